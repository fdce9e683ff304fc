package app.prefs;

import android.content.ClipDescription;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.internal.play_billing.q2_2;

import app.billing.BillingManager;
import app.pribevo.SampleBuffer;

import i.f0_2;
import i.y_2;

import j.b3;
import j.g2_2;
import j.x2;
import j.z0_2;

import radio.RadioCatalog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.R;

// Preference store and assorted callbacks; "kind" selects the role and "target" the wrapped object.
public class PrefsHandler implements g2_2, y_2, i.l_2, z0_2, m0.e, b3 {
    /**
     * kind selects which cast each method applies to target, so a method called on a handler built
     * for another kind fails with ClassCastException.
     */
    public final int kind;
    public Object target;

    public PrefsHandler (int kind_in, Object target_in) {
        kind = kind_in;
        target = target_in;
    }

    public PrefsHandler (int kind_in) {
        kind = kind_in;
    }

    public PrefsHandler (TextView view) {
        kind = 9;
        target = new h0.g_2 (view);
    }

    public PrefsHandler (EditText text) {
        kind = 8;
        target = new androidx.emoji2.text.q_2 (text);
    }

    /**
     * API 25 and newer wraps the URIs in d0.f_2; older releases use a2.h_2 with an extra argument
     * 6.
     */
    public PrefsHandler (Uri contentUri, ClipDescription description, Uri linkUri) {
        kind = 6;
        if (Build.VERSION.SDK_INT >= 25) {
            target = new d0.f_2 (contentUri, description, linkUri);
        } else {
            target = new a2.h_2 (contentUri, description, linkUri, 6);
        }
    }

    public void refreshFragment () {
        ((androidx.fragment.app.p_2) target).o.K();
    }

    // LCWO level
    public int getLcwoLevel () {
	// Levels are stored as strings. A non-numeric value or a non-string entry under the key throws
	// a RuntimeException and yields 1.
	try {
	    String currentLevel = ((SharedPreferences) target).getString ("level_lcwo", "1");
	    return (Integer.parseInt (currentLevel));
	} catch (RuntimeException e) {
	    return (1);
	}
    }

    public void setLcwoLevel (int lev) {
	q2_2.f (lev, ((SharedPreferences) target).edit (), "level_lcwo");
    }

    // Koch level
    public int getKochLevel () {
        try {
            String currentLevel = ((SharedPreferences) target).getString ("kochlevel", "1");
            return (Integer.parseInt (currentLevel));
        } catch (RuntimeException e) {
            return (1);
        }
    }

    public void setKochLevel (int lev) {
	q2_2.f (lev, ((SharedPreferences) target).edit (), "kochlevel");
    }

 public void setLevelChars (int levelChars) {
     q2_2.f (levelChars, ((SharedPreferences) target).edit (), "level_chars");
 }

    // app-wide preferred Koch method
    //
    public void setPreferredKochMethod (int thisKochMethod) {
	q2_2.f (thisKochMethod, ((SharedPreferences)target).edit (), "preferred_koch_method");
    }

 public void setLinesFromCustomString (String value) {
     q2_2.g((SharedPreferences) target, "current_lines_from_custom_string", value);
 }

 public String getCustomsetText () {
     String value = "";
     try {
         value = ((SharedPreferences) target).getString ("customset_text", "");
     } catch (RuntimeException e) {
     }
     return value;
 }

 public void setCustomsetText (String value) {
     q2_2.g((SharedPreferences) target, "customset_text", value);
 }

    // debug menu
    public boolean debugMenu () {
	boolean debugEnabled = false;
	try {
	    debugEnabled = ((SharedPreferences) target).getBoolean ("debug_menu", false);
	} catch (RuntimeException e) {
	}
	return (debugEnabled);
    }

    // font size
    public int getFontsize () {
	try {
	    // The fallback 18 matches the stored default, so a missing or unparsable entry gives the
	    // same size.
	    String fontsize = ((SharedPreferences) target).getString ("fontsize", "18");
	    return (Integer.parseInt (fontsize));
	} catch (RuntimeException e) {
	    return (18);
	}
    }

    // speechGroup
    public int getSpeechGroup () {
	try {
	    String speechGroup = ((SharedPreferences) target).getString ("speech_group", "0");
	    return (Integer.parseInt (speechGroup));
	} catch (RuntimeException e) {
	    return (0);
	}
    }

    public void setSpeechGroup (int sg) {
	q2_2.f (sg, ((SharedPreferences) target).edit (), "speech_group");
    }

    // speechMode
    public int getSpeechMode () {
	try {
	    String speechMode = ((SharedPreferences) target).getString ("speech_mode", "0");
	    return (Integer.parseInt (speechMode));
	} catch (RuntimeException e) {
	    return (0);
	}
    }

    public void setSpeechMode (int sm) {
	q2_2.f (sm, ((SharedPreferences) target).edit (), "speech_mode");
   }

 // repeatWords
 public int getRepeatWords () {
     try {
         String repeatWords = ((SharedPreferences) target).getString ("repeat_words", "1");
         return (Integer.parseInt (repeatWords));
     } catch (RuntimeException e) {
         return (1);
     }
 }

 public void setRepeatWords (int rw) {
     q2_2.f (rw, ((SharedPreferences) target).edit (), "repeat_words");
 }

 // WPM / speed
 public int getWpm () {
     try {
         String wpm = ((SharedPreferences) target).getString ("wpm", "20");
         return (Integer.parseInt (wpm));
     } catch (RuntimeException e) {
         return (20);
     }
 }

 /**
  * In cpm mode the resource minimum is scaled by 5. For example, a resource value of 10 gives 50.
  */
 public int getWpmMin () {
     if (getSpeedUnit () == 0) {
         return (CwApplication.instance.getResources().getInteger (R.integer.cfg_wpm_min));
     } else {
         return ((int) (CwApplication.instance.getResources().getInteger (R.integer.cfg_wpm_min) * 5));
     }
 }

 /**
  * Without large_speedbar the cap is a fixed 50 wpm, or 250 cpm (50 × 5). With it, the cap comes
  * from the resource value, scaled the same way.
  */
 public int getWpmMax () {
     if (getSpeedUnit () == 0) {
         boolean needIt;
         try {
             needIt = ((SharedPreferences) target).getBoolean ("large_speedbar", false);
         } catch (RuntimeException e) {
             needIt = false;
         }
         if (needIt) {
             return (CwApplication.instance.getResources().getInteger (R.integer.cfg_wpm_max));
         }
         return (50);
     } else {
         boolean needIt;
         try {
             needIt = ((SharedPreferences) target).getBoolean ("large_speedbar", false);
         } catch (RuntimeException e) {
             needIt = false;
         }
         if (needIt) {
             return ((int) (CwApplication.instance.getResources().getInteger (R.integer.cfg_wpm_max) * 5));
         }
         return (250);
     }
 }

 public void setWpm (int wpm) {
     q2_2.f (wpm, ((SharedPreferences) target).edit (), "wpm");
 }

 // speedUnit
 // 0 = wpm
 // 1 = cpm
 public int getSpeedUnit () {
     try {
         String speedMode = ((SharedPreferences) target).getString ("speed_unit", "0");
         return (Integer.parseInt (speedMode));
     } catch (RuntimeException e) {
         return (0);
     }
 }

    // charset
    public int getCharset () {
	try {
	    String charset = ((SharedPreferences) target).getString ("charset", "1");
	    return (Integer.parseInt (charset));
	} catch (RuntimeException e) {
	    return (1);
	}
    }

    public void setCharset (int charset) {
	q2_2.f (charset, ((SharedPreferences) target).edit (), "charset");
    }

    // Pro key
    public String getProKey () {
     String x = "";
     try {
         x = ((SharedPreferences) target).getString ("pro_key", "");
     } catch (RuntimeException e) {
     }
     return x;
 }

 /**
  * slot is 1-based over the String[] target. Slot 0, or a slot past the array length, throws
  * ArrayIndexOutOfBoundsException.
  */
 public boolean isSlotEmpty (int slot) {
     if (((String[]) target)[slot-1] == null) {
         return (true);
     } else {
         return (false);
     }
 }

 /**
  * Both a never-saved slot and a saved slot without a description return null. Use isSlotEmpty to
  * tell them apart.
  */
 public String getSlotDescription (int slot) {
     String tmp = ((String[]) target)[slot-1];
     if (tmp == null) {
         return (null);
     } else {
         if (tmp.length() == 0) {
             return (null);
         } else {
             return (tmp);
         }
     }
 }

 public void putEntry (Integer idx, RadioCatalog value) {
     ((TreeMap) target).put (idx, value);
 }

 /**
  * Slots 1..8 map to keys save01..save08 and savedesc01..savedesc08, so target must hold at least
  * 8 entries. Presence is checked in CwApplication.prefStore, not in this handler's target.
  */
 public void loadSaveSlots () {
     for (int idx=1; idx<=8; idx++) {
         String slotName = String.format ("save%02d", idx);
         int realIdx = idx-1;
         String slotDesc = null;
         ((String[]) target)[realIdx] = null;
         if (((SharedPreferences) CwApplication.prefStore.target).contains (slotName)) {
             PrefsHandler prefStore = CwApplication.prefStore;
             String slotDescKey = String.format ("savedesc%02d", idx);
             try {
                 slotDesc = ((SharedPreferences) prefStore.target).getString (slotDescKey, null);
             } catch (RuntimeException e) {
             }
             // A save with no description still becomes non-null (""), so isSlotEmpty reports it
             // as filled.
             if (slotDesc == null) {
                 ((String[]) target)[realIdx] = new String ();
             } else {
                 ((String[]) target)[realIdx] = slotDesc;
             }
         }
     }
 }

 // reads a 4-byte little-endian int
 public static int readLittleEndianInt (InputStream mInit) throws IOException {
     // buffer[3] ends up most significant. Bytes 01 00 00 00 give 1, and 00 00 00 80 give
     // Integer.MIN_VALUE.
     byte[] buffer = new byte[4];
     mInit.read (buffer, 0, 4);
     int value = 0;
     for (int byteNum = 0; byteNum < 4; byteNum++) {
         // Masking with 0xFF stops negative bytes from sign-extending over the higher bits.
         value = value << 8 | buffer[3 - byteNum] & 0xFF;
     }
     return value;
 }

 // VoiceSample
 //
 public SampleBuffer getVoiceSample (int symNum_in) {
     HashMap<Integer, SampleBuffer> vsx = ((HashMap<Integer, SampleBuffer>) target);
     
     // An unknown symbol returns null, so callers must check before using the sample. Both
     // outcomes log at error level.
     if (vsx.containsKey (symNum_in)) {
         SampleBuffer sampleBuffer = vsx.get (symNum_in);
         Log.e ("ELBELOR_CW", "VOICE_SAMPLE getSample (" + symNum_in + ") return valid sample (len=" + sampleBuffer.samples.length + ")");
         return (sampleBuffer);
     } else {
         Log.e ("ELBELOR_CW", "VOICE_SAMPLE getSample (" + symNum_in + ") not found");
         return (null);
     }
 }

 // forwards toolbar menu clicks to the owning activity
 //
 @Override
 public boolean onMenuItemClick (final MenuItem item) {
     // Kinds 22, 23, 26 and 28 pick their activity. Every other kind is cast to MasterActivity, so
     // a non-matching target throws.
     switch (kind) {
         case 22:
             return ((net.elbelor.cwkoch.AudioReadbackActivity) target).onOptionsItemSelected (item);
         case 23:
             return ((net.elbelor.cwkoch.ChooseExerciseActivity) target).onOptionsItemSelected (item);
         case 26:
             return ((net.elbelor.cwkoch.DownloadTextActivity) target).onOptionsItemSelected (item);
         case 28:
             return ((net.elbelor.cwkoch.LoadCustomTextActivity) target).onOptionsItemSelected (item);
         default:
             return ((net.elbelor.cwkoch.MasterActivity) target).onOptionsItemSelected (item);
     }
 }

    /**
     * A disconnect always moves the manager to connectionState 1.
     */
    public void onBillingDisconnected() {
        Log.d("ELBELOR_CW", "DEBUG_BILLING - onBillingServiceDisconnected OK");
        BillingManager billingManagerTmp = ((BillingManager) target);
        billingManagerTmp.connectionState = 1;
    }

    public void onBillingSetupFinished(s0.e result) {
        BillingManager billingManagerTmp = ((BillingManager) target);
        int responseCode = result.a;

        // Only response 0 sets connectionState 3. Response 3 reports E001 and all other codes
        // report E002, leaving connectionState unchanged.
        switch (responseCode) {
            case 0:
                billingManagerTmp.connectionState = 3;
                break;
            case 3:
                Log.d("ELBELOR_CW", "DEBUG_BILLING - onBillingSetupFinished missing GooglePlay? result=" + BillingManager.describeResult(result));
                billingManagerTmp.showError("E001", result);
                break;
            default:
                Log.d("ELBELOR_CW", "DEBUG_BILLING - onBillingSetupFinished result=" + BillingManager.describeResult(result));
                billingManagerTmp.showError("E002", result);
                break;
        }
    }

    @Override
    public void h() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void i(int code, Object data) {
        String str = "";
        switch (code) {
            case 1:
                str += "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str += "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str += "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str += "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str += "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str += "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str += "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str += "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str += "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str += "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Only codes 6, 7 and 8 log with data cast to Throwable. Codes outside the switch log an
        // empty string, and the code reaches the receiver in every case.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", str);
        } else {
            Log.e("ProfileInstaller", str, (Throwable) data);
        }
        ((ProfileInstallReceiver) target).setResultCode(code);
    }

    /**
     * Left empty, so these callbacks have no effect.
     */
    @Override
    public void k(int what, float arg2) {
    }

    @Override
    public void b(int result) {
    }

    @Override
    public void j(int result) {
    }

    @Override
    public void c(i.n_2 menu, i.p_2 item) {
        i.h_2 menuHelper = ((i.h_2) target);
        Handler handler = menuHelper.g;
        // A null token removes every pending callback and message on the handler, not only those
        // for this menu.
        handler.removeCallbacksAndMessages(null);
        ArrayList menuEntries = menuHelper.i_3;
        int menuIndex = -1;
        int index = 0;
        // Identity comparison finds the entry whose b is this menu. An unknown menu ends the
        // method with nothing scheduled.
        for (Object entry2 : menuEntries) {
            if (menu == ((i.g_2) entry2).b) {
                menuIndex = index;
                break;
            }
            ++index;
        }
        if (menuIndex == -1) {
            return;
        }
        int nextIndex = menuIndex + 1;
        i.g_2 nextEntry = null;
        // For the last entry nextEntry stays null and is passed on as such.
        if (nextIndex < menuEntries.size()) {
            nextEntry = (i.g_2) menuEntries.get(nextIndex);
        }
        // Posting with menu as the token lets g() cancel just this delayed action, which runs 200
        // ms later on the uptime clock.
        handler.postAtTime(new i.f_2(this, nextEntry, item, menu, 0), menu, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public void g(i.n_2 menu, MenuItem item) {
        ((i.h_2) target).g.removeCallbacksAndMessages(menu);
    }

    @Override
    public void a(i.n_2 menu, boolean allMenusAreClosing) {
        if (menu instanceof f0_2) {
            ((f0_2) menu).z.k().c(false);
        }
        // Closing is forwarded only when a callback is set; otherwise it ends here.
        y_2 callback = ((j.l_2) target).f;
        if (callback != null) {
            callback.a(menu, allMenusAreClosing);
        }
    }

    @Override
    public boolean d(i.n_2 menu, MenuItem item) {
        // With no listener set, the click is reported as unhandled.
        j.o_2 listener = ((ActionMenuView) target).B;
        if (listener == null) {
            return false;
        }
        Toolbar toolbar = ((x2) listener).b;
        // Registered entries are tried first, in list order, and the first whose check returns
        // true consumes the click. The copy-on-write list lets iteration proceed while entries
        // change.
        Iterator it = ((CopyOnWriteArrayList) toolbar.H.e_2).iterator();
        boolean retval;
        while (true) {
            if (!it.hasNext()) {
                // The toolbar's own click listener is consulted only when no entry consumed the
                // click.
                b3 onMenuItemClickListenerTmp = toolbar.J;
                if (onMenuItemClickListenerTmp != null) {
                    retval = onMenuItemClickListenerTmp.onMenuItemClick(item);
                } else {
                    retval = false;
                }
                break;
            }
            if (((androidx.fragment.app.v_2) it.next()).a.o()) {
                retval = true;
                break;
            }
        }
        if (retval) {
            return (true);
        } else {
            return (false);
        }
    }

    @Override
    public void e(i.n_2 menu) {
        // Open notifications are dropped when no callback is registered.
        i.l_2 callback = ((ActionMenuView) target).w;
        if (callback != null) {
            callback.e(menu);
        }
    }

    @Override
    public boolean f(i.n_2 subMenu) {
        j.l_2 actionMenuPresenter = (j.l_2) target;
        // The presenter's own menu d is never forwarded and always returns false.
        if (subMenu == actionMenuPresenter.d) {
            return false;
        }
        y_2 callback = actionMenuPresenter.f;
        if (callback != null) {
            return callback.f(subMenu);
        }
        return false;
    }
}
