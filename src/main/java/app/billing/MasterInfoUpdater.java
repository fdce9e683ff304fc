/*
 * Fetches the master info from the server on its own thread and stores the result in the
 * preferences. A debug flag picks a local development host over the public server. The request
 * carries the current statistics and the checksum stored last time. A result of 0 stores the new
 * checksum and info, tells the UI, and then, like result 1, bumps the statistics version. Every
 * result clears the static instance at the end.
 */
package app.billing;

import android.content.SharedPreferences;

import com.google.android.gms.internal.play_billing.PrefsHelper;

import app.prefs.PrefsHandler;
import app.server.ServerRequest;
import dialog.StatsOrReadback;
import net.elbelor.cwkoch.CwApplication;
import runtime.RequestFactory;

public final class MasterInfoUpdater extends Thread {
    /**
     * Cleared when run ends, whatever the result.
     */
    public static MasterInfoUpdater instance;

    @Override
    public final void run() {
        String url;
        PrefsHandler p = CwApplication.prefStore;
        boolean localInfo = false;
        try {
            localInfo = ((SharedPreferences) p.target).getBoolean("debug_local_info", false);
        } catch (RuntimeException e) {
            // unreadable flag: use the public server
        }
        // the development host, 10.0.2.2 as seen from the emulator unless set otherwise
        if (localInfo)
            url = "http://" + ((SharedPreferences) p.target).getString("debug_local_host", "10.0.2.2") + "/cw/cwx.php";
        else
            url = "https://www.cwapp.example/cw/cwx.php";

        ServerRequest request = androidx.emoji2.text.MultiModeHolder.newServerRequest("AppMasterInfo");
        request.stats = (StatsOrReadback) CwApplication.instance.statistics.value;
        p = CwApplication.prefStore;
        // An empty checksum is sent when none has been stored yet.
        String crc = "";
        try {
            crc = ((SharedPreferences) p.target).getString("cwapp_masterinfo_crc", "");
        } catch (RuntimeException e) {
            // unreadable checksum: request the full info
        }
        request.crc = crc;
        RequestFactory factory = new RequestFactory();
        int result = factory.postRequest(url, request, null);
        // The licence data of the response is saved before the result is checked.
        CwApplication.saveLicense(factory);
        switch (androidx.fragment.app.StateCodes.ordinal(result)) {
            case 0:
                p = CwApplication.prefStore;
                // The value saved as the new checksum, which the next request sends.
                String certificates = (String)factory.certificates;
                PrefsHelper.commitString((SharedPreferences) p.target, "cwapp_masterinfo_crc", certificates);
                p = CwApplication.prefStore;
                String identityString = (String)factory.identity;
                PrefsHelper.commitString((SharedPreferences) p.target, "cwapp_masterinfo", identityString);
                // The UI handler is told only after both preferences have been written.
                CwApplication.instance.uiHandler.
                        obtainMessage(2002).sendToTarget();
                // falls through
            case 1:
                CwApplication.instance.statistics.bumpVersion();
                // falls through
            default:
                instance = null;
        }
    }
}
