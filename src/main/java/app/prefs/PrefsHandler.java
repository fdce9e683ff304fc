/*
 * Wraps one object and reinterprets it by cast, depending on which method is called. As
 * SharedPreferences, typed getters read numbers as strings and fall back to a fixed default on any
 * RuntimeException, and setters write through PrefsHelper. As a String[] of eight entries, it
 * caches save-slot descriptions read from the shared CwApplication.prefStore. As a map it holds
 * catalog entries or voice samples. As an activity or BillingManager it forwards toolbar clicks or
 * billing callbacks. Each caller must pair the methods it uses with the matching target type, or
 * the cast throws ClassCastException.
 */
package app.prefs;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClientStateListener;

import com.google.android.gms.internal.play_billing.PrefsHelper;

import app.billing.BillingManager;
import app.pribevo.SampleBuffer;

import radio.RadioCatalog;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.TreeMap;

import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.R;

// Preference store and assorted callbacks; "kind" selects the role and "target" the wrapped object.
public class PrefsHandler implements Toolbar.OnMenuItemClickListener, BillingClientStateListener {
    /**
     * Only onMenuItemClick reads this: 22, 23, 26 and 28 pick a specific activity cast, and every
     * other value falls through to MasterActivity.
     */
    public final int kind;
    public Object target;

    public PrefsHandler (int kind_in, Object target_in) {
        kind = kind_in;
        target = target_in;
    }

    /**
     * The target stays null here, so it must be assigned before any method dereferences it, or
     * that method throws NullPointerException.
     */
    public PrefsHandler (int kind_in) {
        kind = kind_in;
    }

    // LCWO level
    public int getLcwoLevel () {
	try {
	    // A value stored as a non-string makes getString throw ClassCastException, and non-numeric
	    // text makes parseInt throw NumberFormatException; both are RuntimeExceptions, so either
	    // one yields 1. The other numeric getters follow the same pattern.
	    String currentLevel = ((SharedPreferences) target).getString ("level_lcwo", "1");
	    return (Integer.parseInt (currentLevel));
	} catch (RuntimeException e) {
	    return (1);
	}
    }

    public void setLcwoLevel (int lev) {
	// A fresh editor is taken on each call; commitInt takes value, editor, key, while commitString
	// below takes prefs, key, value.
	PrefsHelper.commitInt (lev, ((SharedPreferences) target).edit (), "level_lcwo");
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
	PrefsHelper.commitInt (lev, ((SharedPreferences) target).edit (), "kochlevel");
    }

 public void setLevelChars (int levelChars) {
     PrefsHelper.commitInt (levelChars, ((SharedPreferences) target).edit (), "level_chars");
 }

    // app-wide preferred Koch method
    //
    public void setPreferredKochMethod (int thisKochMethod) {
	PrefsHelper.commitInt (thisKochMethod, ((SharedPreferences)target).edit (), "preferred_koch_method");
    }

 public void setLinesFromCustomString (String value) {
     PrefsHelper.commitString((SharedPreferences) target, "current_lines_from_custom_string", value);
 }

 public String getCustomsetText () {
     String value = "";
     try {
         // A missing key or a non-string value leaves the default in place.
         value = ((SharedPreferences) target).getString ("customset_text", "");
     } catch (RuntimeException e) {
     }
     return value;
 }

 public void setCustomsetText (String value) {
     PrefsHelper.commitString((SharedPreferences) target, "customset_text", value);
 }

    // debug menu
    public boolean debugMenu () {
	boolean debugEnabled = false;
	try {
	    // If the flag is missing or stored as a non-boolean, it reads as off.
	    debugEnabled = ((SharedPreferences) target).getBoolean ("debug_menu", false);
	} catch (RuntimeException e) {
	}
	return (debugEnabled);
    }

    // font size
    public int getFontsize () {
	try {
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
	PrefsHelper.commitInt (sg, ((SharedPreferences) target).edit (), "speech_group");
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
	PrefsHelper.commitInt (sm, ((SharedPreferences) target).edit (), "speech_mode");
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
     PrefsHelper.commitInt (rw, ((SharedPreferences) target).edit (), "repeat_words");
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
  * In characters per minute the bound is scaled by 5, one word being five characters, so it stays
  * consistent with getWpmMax.
  */
 public int getWpmMin () {
     // Any unit other than 0, including an unparseable one read as 0 first, counts as characters
     // per minute.
     if (getSpeedUnit () == 0) {
         return (CwApplication.instance.getResources().getInteger (R.integer.cfg_wpm_min));
     } else {
         return (CwApplication.instance.getResources().getInteger (R.integer.cfg_wpm_min) * 5);
     }
 }

 /**
  * Without large_speedbar the cap is 50 wpm or 250 cpm (50 × 5). With it, the cap is the
  * cfg_wpm_max resource, multiplied by 5 in cpm.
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
             return (CwApplication.instance.getResources().getInteger (R.integer.cfg_wpm_max) * 5);
         }
         return (250);
     }
 }

 public void setWpm (int wpm) {
     PrefsHelper.commitInt (wpm, ((SharedPreferences) target).edit (), "wpm");
 }

 // speedUnit
 // 0 = wpm
 // 1 = cpm
 public int getSpeedUnit () {
     // Stored text such as "1" gives cpm; anything unreadable gives 0, which is wpm.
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
	PrefsHelper.commitInt (charset, ((SharedPreferences) target).edit (), "charset");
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

 public boolean isSlotEmpty (int slot) {
     // Slots are 1-based, so slot 1 reads index 0, and slot 0 or above the array length throws
     // ArrayIndexOutOfBoundsException. A slot saved without a description holds a blank string and
     // so counts as occupied.
     if (((String[]) target)[slot-1] == null) {
         return (true);
     } else {
         return (false);
     }
 }

 /**
  * Returns null both for an empty slot and for an occupied slot with a blank description, so only
  * isSlotEmpty tells the two apart.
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

 /**
  * Raw TreeMap: entries stay sorted by Integer key, and putting an existing idx replaces its
  * value.
  */
 public void putEntry (Integer idx, RadioCatalog value) {
     ((TreeMap) target).put (idx, value);
 }

 public void loadSaveSlots () {
     // Covers slots 1 to 8, so target must be a String[] of at least 8. The %02d format pads the
     // keys to save01 through save08.
     for (int idx=1; idx<=8; idx++) {
         String slotName = String.format ("save%02d", idx);
         int realIdx = idx-1;
         // Resetting each entry first means a slot whose key has gone since the last load reads as
         // empty.
         String slotDesc = null;
         ((String[]) target)[realIdx] = null;
         // Presence is read from the app-wide prefStore, not from this handler's target, which
         // here is the array.
         if (((SharedPreferences) CwApplication.prefStore.target).contains (slotName)) {
             PrefsHandler prefStore = CwApplication.prefStore;
             String slotDescKey = String.format ("savedesc%02d", idx);
             try {
                 // If the value is not a string, getString throws, the catch leaves slotDesc null,
                 // and the slot is still marked occupied.
                 slotDesc = ((SharedPreferences) prefStore.target).getString (slotDescKey, null);
             } catch (RuntimeException e) {
             }
             // A blank string means occupied without a description, as distinct from null, which
             // means empty.
             if (slotDesc == null) {
                 ((String[]) target)[realIdx] = new String ();
             } else {
                 ((String[]) target)[realIdx] = slotDesc;
             }
         }
     }
 }

 // empties a slot: drops its saved settings and description
 public void clearSlot (int slot) {
     // Both keys are removed in one editor and written synchronously by commit, so the save and
     // its description disappear together.
     SharedPreferences.Editor editor = ((SharedPreferences) CwApplication.prefStore.target).edit ();
     editor.remove (String.format ("save%02d", slot));
     editor.remove (String.format ("savedesc%02d", slot));
     editor.commit ();
     ((String[]) target)[slot-1] = null;
 }

 // reads a 4-byte little-endian int; the end of the stream throws EOFException
 public static int readLittleEndianInt (InputStream mInit) throws IOException {
     byte[] buffer = new byte[4];
     // DataInputStream does not read ahead, so wrapping the stream on each call consumes exactly
     // these 4 bytes.
     new DataInputStream (mInit).readFully (buffer, 0, 4);
     int value = 0;
     for (int byteNum = 0; byteNum < 4; byteNum++) {
         // Bytes go from the last to the first, so 01 02 03 04 gives 0x04030201. The & 0xFF stops
         // negative bytes from sign-extending over the higher bits.
         value = value << 8 | buffer[3 - byteNum] & 0xFF;
     }
     return value;
 }

 // VoiceSample
 //
 public SampleBuffer getVoiceSample (int symNum_in) {
     // Unchecked cast; the int key is autoboxed for the lookup.
     HashMap<Integer, SampleBuffer> vsx = ((HashMap<Integer, SampleBuffer>) target);
     
     // A missing symbol returns null, and both outcomes are logged at error level.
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
     // A target whose type does not match the case throws ClassCastException.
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
     * Marks the manager as disconnected with state 1, while a successful setup sets 3.
     */
    public void onBillingServiceDisconnected() {
        Log.d("ELBELOR_CW", "DEBUG_BILLING - onBillingServiceDisconnected OK");
        ((BillingManager) target).connectionState = 1;
    }

    @Override
    public void onBillingSetupFinished(s0.e result) {
        BillingManager billingManagerTmp = ((BillingManager) target);
        int responseCode = result.a;

        // Only code 0 changes connectionState. Code 3 reports E001 and every other code reports
        // E002, leaving the state as it was.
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

    /**
     * Writes a fixed diagnostic line under the ProfileInstaller tag.
     */
    public void logProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * The body is empty, so a call has no effect and both arguments are ignored.
     */
    public void k(int what, float arg2) {
    }

    /**
     * The body is empty, so the argument is ignored.
     */
    public void b(int result) {
    }

    /**
     * The body is empty, so the argument is ignored.
     */
    public void j(int result) {
    }
}
