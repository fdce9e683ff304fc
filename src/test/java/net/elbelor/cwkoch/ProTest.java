/*
 * Robolectric tests of PurchaseProActivity against a local StubServer. They check that a typed
 * key, a store purchase the server refuses and a buy with no purchase each leave the app without
 * pro. Before each test a temp JSON file with an empty infoText is served, and the preferences
 * point the app's debug host at the port the server reports. After each test the store's given
 * purchase is cleared and the server is stopped, so neither carries into the next test.
 */
package net.elbelor.cwkoch;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import server.StubServer;
import store.StoreClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ProTest {
    private HttpServer server;
    private SharedPreferences prefs;

    @Before
    public void localServer() throws Exception {
        File info = File.createTempFile("masterinfo", ".json");
        info.deleteOnExit();
        Files.write(info.toPath(), "{\"infoText\":\"\"}".getBytes("UTF-8"));
        server = StubServer.start(0, info, null);
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putBoolean("debug_local_info", true)
                .putString("debug_local_host", "127.0.0.1:" + server.getAddress().getPort()).commit();
    }

    @After
    public void stop() {
        // Clears any purchase given to the store client, so later tests start without one.
        StoreClient.give(null);
        server.stop(0);
    }

    private PurchaseProActivity openPurchaseScreen() {
        Robolectric.buildActivity(WelcomeActivty.class).setup();
        return Robolectric.buildActivity(PurchaseProActivity.class).setup().get();
    }

    private static void waitForText(TextView view, String part) throws InterruptedException {
        // Idles the main looper before each check so results posted by background work are
        // applied. It gives up after 1500 rounds of 20 ms, about 30 s, and fails with the text it
        // last saw.
        for (int i = 0; i < 1500; i++) {
            ShadowLooper.idleMainLooper();
            if (view.getText().toString().contains(part)) {
                return;
            }
            Thread.sleep(20);
        }
        fail("no \"" + part + "\" in \"" + view.getText() + "\"");
    }

    @Test
    public void emptyAndTypedKeysShowStatusAndAppStaysNotPro() {
        PurchaseProActivity activity = openPurchaseScreen();
        activity.licenseOkButton.performClick();
        // With the key field empty, OK shows only the empty-key message.
        assertEquals(activity.getString(R.string.purchase_pro_validation_empty), activity.licenseStatusView.getText().toString());

        activity.licenseField.setText("ABCD-EFGH-1234");
        assertTrue(activity.licenseOkButton.isEnabled());
        activity.licenseOkButton.performClick();
        // The button stays disabled while the key is checked; one second of looper time lets the
        // failed check report its error.
        assertFalse(activity.licenseOkButton.isEnabled());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.error_invalid_key), activity.licenseStatusView.getText().toString());
        // The typed key is stored even though it failed.
        assertEquals("ABCD-EFGH-1234", prefs.getString("pro_key", null));
        assertFalse(CwApplication.isProVersion());
    }

    @Test
    public void givenPurchaseIsRefusedByTheValidationServer() throws Exception {
        // The given purchase is unacknowledged with purchaseState 1, and the screen's status must
        // come to show the server's 403.
        StoreClient.give(new Purchase("{\"productId\":\"trainer_pro\",\"purchaseToken\":\"t1\",\"purchaseState\":1,\"acknowledged\":false}", "s1"));
        PurchaseProActivity activity = openPurchaseScreen();
        waitForText(activity.inAppStatusView, "403");
        assertFalse(CwApplication.isProVersion());
        // The refused purchase leaves pro_key unset.
        assertEquals("", prefs.getString("pro_key", ""));
    }

    @Test
    public void buyButtonWithoutPurchaseReportsStoreAnswer() {
        PurchaseProActivity activity = openPurchaseScreen();
        ShadowLooper.idleMainLooper();
        // One idle lets the store's product details load before the buy button is tapped.
        assertNotNull(activity.skuDetails);
        activity.inAppButton.performClick();
        ShadowLooper.idleMainLooper();
        // With no purchase given, the store's answer to the buy shows as purchase_pro_cancelled.
        assertEquals(activity.getString(R.string.purchase_pro_cancelled), activity.inAppStatusView.getText().toString());
        assertFalse(CwApplication.isProVersion());
    }
}
