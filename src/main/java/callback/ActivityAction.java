package callback;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * Dialog button action on an activity. Mode 3: ask for the phone state permission (request code 1).
 */
public final class ActivityAction implements DialogInterface.OnClickListener {
    public final int mode;
    public final Activity activity;

    public ActivityAction(int mode, Activity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 3:
                ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                return;
        }
    }
}
