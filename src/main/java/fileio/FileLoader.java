/*
 * Reads a document picked through an activity-result launcher and hands its text to the subclass's
 * onFileLoaded. The constructor registers this object as the launcher's callback. When a result
 * arrives, a RESULT_OK with a data URI is opened through the content resolver and read as UTF-8 in
 * 4096-character blocks, and the whole text goes to onFileLoaded with the URI.
 */
package fileio;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.billing.CwBaseActivity;

/**
 * Starts a document picker through launcher and reads the picked document as UTF-8 text, which
 * goes to onFileLoaded. A cancelled pick or an unreadable document loads nothing.
 */
public abstract class FileLoader implements ActivityResultCallback<ActivityResult> {
    public final CwBaseActivity activity;
    public final ActivityResultLauncher<Intent> launcher;

    public FileLoader(CwBaseActivity activity) {
        this.activity = activity;
        // Registered while the activity is being built, before it is created.
        this.launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);
    }

    public abstract void onFileLoaded(Uri uri, String text);

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        // A cancelled pick or a result without a URI returns before anything is opened, and
        // onFileLoaded is not called.
        if (result.getResultCode() != Activity.RESULT_OK || data == null || data.getData() == null)
            return;
        Uri uri = data.getData();
        StringBuilder text = new StringBuilder();
        try {
            InputStream stream = activity.getContentResolver().openInputStream(uri);
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            char[] buffer = new char[4096];
            int count;
            while ((count = reader.read(buffer)) != -1)
                text.append(buffer, 0, count);
            reader.close();
        } catch (IOException | RuntimeException e) {
            Log.e("CW_TRAINER", "DEBUG_FILE cannot read " + uri + ": " + e);
            return;
        }
        // Called only after the whole document has been read, never with partial text.
        onFileLoaded(uri, text.toString());
    }
}
