/*
 * Carries one code symbol and how it joins its neighbours; toString renders its charId readably
 * for logging.
 */
package app.pribevo;

import com.google.android.gms.internal.play_billing.PrefsHelper;

/**
 * A code symbol plus indications of whether it starts or ends a group.
 */

public final class SpeechChunk {
    public int start;
    public int length;
    public int charId;
    public int sampleId;
    public boolean muted;
    public int firstOfGroup;
    public int lastOfGroup;

    /**
     * charId -1 marks no symbol, which toString prints as <INVALID>; both group markers start at
     * 1.
     */
    public SpeechChunk() {
        charId = -1;
        sampleId = 0;
        muted = false;
        firstOfGroup = 1;
        lastOfGroup = 1;
    }

    @Override
    public final String toString() {
        StringBuilder str = new StringBuilder();
        str.append("charId=");
        // Ids 0..63 map to printable ASCII by adding 32, so 0 prints as a space and 33 as 'A'.
        if (charId >= 0 && charId < 64) {
            str.append(Character.toString((char)(charId + 32)));
        }
        else if (charId >= 226 && charId <= 235) {
            // Ids 226..235 are shifted by 286 into chars 512..521 before being passed to
            // displayText.
            str.append(TextGenerator.displayText((char)(charId + 286)));
        }
        else if (charId >= 64 && charId < 226) {
            // Remaining ids from 64 to 225 print with their offset from 64, so 70 gives <ex6-70>.
            str.append("<ex").append(charId - 64).append("-").append(charId).append(">");
        }
        else if (charId == -1) {str.append("<INVALID>");}
        else if (charId == 8192) {str.append(Character.toString((char)0x00bb));}
        else {str.append("<?").append(charId).append(">");}
        str.append(" sampleId=").append(sampleId);
        str.append(" firstOfGroup=").append(PrefsHelper.groupName(firstOfGroup));
        str.append(" lastOfGroup=").append(PrefsHelper.groupName(lastOfGroup));
        return str.toString();
    }
}
