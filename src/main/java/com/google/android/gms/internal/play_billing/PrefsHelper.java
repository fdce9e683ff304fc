package com.google.android.gms.internal.play_billing;

import android.content.SharedPreferences;

/**
 * Preference helpers: each writes one value and commits at once.
 */
public final class PrefsHelper {
    // Ints are stored as strings.
    public static void commitInt(int value, SharedPreferences.Editor editor, String key) {
        editor.putString(key, String.valueOf(value));
        editor.commit();
    }

    public static void commitString(SharedPreferences prefs, String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void commitBoolean(SharedPreferences prefs, String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /** The name of a group level: 1 character, 2 word, 3 line, 4 end of the text. */
    public static String groupName(int group) {
        switch (group) {
            case 1:
                return "GROUP_CHAR";
            case 2:
                return "GROUP_WORD";
            case 3:
                return "GROUP_LINE";
            case 4:
                return "GROUP_TEXT";
            default:
                return "null";
        }
    }
}
