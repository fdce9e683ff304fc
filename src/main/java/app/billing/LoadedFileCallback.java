/*
 * Receives a loaded file's text and hands it to the owner chosen by kind. Kind 0 puts it in
 * LoadCustomTextActivity's text field and counts a "LOAD" statistic. Other kinds store it as the
 * MasterActivity's custom text and report the loaded URI in its output.
 */
package app.billing;

import android.net.Uri;
import android.util.Log;

import fileio.FileLoader;
import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.LoadCustomTextActivity;
import net.elbelor.cwkoch.MasterActivity;
import net.elbelor.cwkoch.R;

public final class LoadedFileCallback extends FileLoader {
    public final int kind;
    public final CwBaseActivity owner;

    /**
     * activity becomes the owner that receives the text, while parent goes only to FileLoader.
     */
    public LoadedFileCallback(CwBaseActivity activity, CwBaseActivity parent, int kind) {
        super(parent);
        this.kind = kind;
        this.owner = activity;
    }

    @Override
    public final void onFileLoaded(Uri uri, String text) {
        switch (this.kind) {

            case 0:
                Log.d("CW_TRAINER", "DEBUG_FILE LoadCustomTextActivity::loadedFile uri=" + uri.toString());
                CwApplication.instance.statistics.incrementCount("LOAD");
                ((LoadCustomTextActivity) this.owner).textField.setText(text);
                break;

            default:
                MasterActivity activity = (MasterActivity) this.owner;
                Log.d("CW_TRAINER", "DEBUG_FILE MasterActivity::loadedFile uri=" + uri.toString());
                int charset = CwApplication.prefStore.getCharset();
                CwApplication.prefStore.setCustomsetText(text);
                // Only charset 1 or 4 switches to 3; any other charset keeps its value, though the
                // new text still replaces the stored one.
                if (charset == 1 || charset == 4) {
                    CwApplication.prefStore.setCharset(3);
                }
                activity.app.appendText(activity.getString(R.string.k_loaded) + " " + uri.toString(), true, false);

                break;
        }
    }
}
