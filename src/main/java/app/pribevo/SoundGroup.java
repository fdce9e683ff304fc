/*
 * Holds one group setting, made of a group value, a position code and delays before and after in
 * milliseconds, with copying, field-by-field equality and a printable dump.
 */
package app.pribevo;

import com.google.android.gms.internal.play_billing.PrefsHelper;

public final class SoundGroup {
    public int position;
    public int delayBeforeMs;
    public int delayAfterMs;
    public int group;

    /**
     * A new setting starts with position 1, which toString names POSITION_DISABLED, and with zero
     * delays.
     */
    public SoundGroup(int group) {
        this.position = 1;
        this.delayBeforeMs = 0;
        this.delayAfterMs = 0;
        this.group = group;
    }

    public final void copyFrom(SoundGroup soundGroup) {
        this.group = soundGroup.group;
        this.position = soundGroup.position;
        this.delayBeforeMs = soundGroup.delayBeforeMs;
        this.delayAfterMs = soundGroup.delayAfterMs;
    }

    /**
     * All four fields must be equal; the sound generator relies on this when deciding whether a
     * chunk must carry a fresh configuration.
     */
    public final boolean matches(SoundGroup soundGroup) {
        return this.group == soundGroup.group && this.position == soundGroup.position && this.delayBeforeMs == soundGroup.delayBeforeMs && this.delayAfterMs == soundGroup.delayAfterMs;
    }

    @Override
    public final String toString() {
        String str;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("cwGroup..............:").append(PrefsHelper.groupName(this.group)).append("\n");
        stringBuilder.append("position.............:");
        // Codes 1, 2 and 3 print as disabled, before and after; any other value prints the word
        // null.
        switch (this.position) {
            case 1:
                str = "POSITION_DISABLED";
                break;
            case 2:
                str = "POSITION_BEFORE";
                break;
            case 3:
                str = "POSITION_AFTER";
                break;
            default:
                str = "null";
                break;
        }
        stringBuilder.append(str).append("\n");
        stringBuilder.append("positionDelayBeforeMs:").append(this.delayBeforeMs).append("\n");
        stringBuilder.append("positionDelayAfterMs.:").append(this.delayAfterMs).append("\n");
        return stringBuilder.toString();
    }

    /**
     * Field defaults are set first, then all four fields are overwritten from soundGroup.
     */
    public SoundGroup(SoundGroup soundGroup) {
        this.group = 1;
        this.position = 1;
        this.delayBeforeMs = 0;
        this.delayAfterMs = 0;
        copyFrom(soundGroup);
    }
}
