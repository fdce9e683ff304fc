/*
 * Shows the roots of the device's storage volumes as the starting point of a file list, once read
 * access to external storage is granted. setupContent asks for the permission, or calls the result
 * callback itself when the permission is already held. The callback builds a sorted list of
 * FileEntry roots and gives it to a FileListAdapter, or shows a denial message.
 */
package net.elbelor.cwkoch;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import filelist.FileListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.billing.FileEntry;
import app.billing.CwBaseActivity;

public class SelectFileActivity extends CwBaseActivity {

    @Override
    public final void setupContent(Bundle savedInstanceState) {
        setContentView(R.layout.filesel);

        // Permission is asked with request code 3, and the list is only filled in the callback for
        // that code; a permission already held goes to the callback at once.
        int permission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    3);
        } else {
            // The layout is already set, so the callback can find its views even though it runs
            // before the toolbar is set up.
            onRequestPermissionsResult(3, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }

        Toolbar widgetToolbar = (Toolbar)findViewById(R.id.filesel_toolbar);
        setSupportActionBar(widgetToolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null)
            throw new IllegalStateException("SelectFileActivity.onCreate, getSupportActionBar() returned null");

        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home :
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 3 is handled; other codes do nothing.
        switch (requestCode) {
            case 3: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    {
                    TextView fileText = (TextView) findViewById(R.id.filesel_text);
                    ListView fileList = (ListView) findViewById(R.id.filesel_list);

                    ArrayList fileEntries = new ArrayList();
                    fileText.setText(getResources().getText(R.string.file_list_root));
                    // One directory per storage volume. An entry is null when its volume isn't
                    // available, and such entries are skipped.
                    File[] availableUnits = getExternalFilesDirs(null);
                    if ((availableUnits != null) && (availableUnits.length > 0)) {
                        // strips the app specific part to get the storage root
                        for (File removableUnit : availableUnits) {
                            if (removableUnit != null) {
                                // Cuts the app's own folder off the path, so
                                // "/storage/emulated/0/Android/data/net.elbelor.cwkoch/files"
                                // becomes "/storage/emulated/0".
                                String removableFilepath = removableUnit.getAbsolutePath().replaceAll("/Android/data/([a-zA-Z_][.\\w]*)/files", "");
                                fileEntries.add(new FileEntry(new File(removableFilepath), false));
                            }
                        }
                    } else
                        fileEntries.add(new FileEntry(Environment.getExternalStorageDirectory(), false));

                    // Sorting relies on FileEntry's natural ordering.
                    Collections.sort(fileEntries);

                    FileListAdapter rootFileListAdapter = new FileListAdapter(this,
                            0,
                            fileEntries);
                    fileList.setAdapter(rootFileListAdapter);
                } else {
                    TextView fileText = (TextView) findViewById(R.id.filesel_text);
                    fileText.setText(getResources().getText(R.string.file_permission_denied));
                }
            }
        }
    }
}
