package app.pribevo;

import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.SuperscriptSpan;

import java.util.ArrayList;

import net.elbelor.cwkoch.R;
import net.elbelor.cwkoch.TypeBackCheckActivity;

public final class TypeBackChecker {
    public String referenceText;
    public boolean complete;
    public TypeBackCheckActivity activity;
    public ArrayList spaceIndices;
    public String typedText;
    public int nextSpaceIndex;
    public ArrayList errorList;
    public int spaceCursor;

    /**
     * Strips all whitespace. For each whitespace run after some text, it records the index in the
     * result of the last character before it. Example: "ab  cd\n" gives "abcd" and indices [1, 3].
     * Leading whitespace records nothing, and a null list skips recording.
     */
    public static String compactText(String str, ArrayList arrayList) {
        StringBuilder stringBuilder = new StringBuilder();
        int i = 0;
        for (int i2 = 0; i2 < str.length(); i2++) {
            char charAt = str.charAt(i2);
            if (charAt == ' ' || charAt == '\t' || charAt == '\n' || charAt == '\r') {
                if (i == 0) {
                    i = 1;
                    if (arrayList != null && stringBuilder.length() > 0) {
                        arrayList.add(Integer.valueOf(stringBuilder.length() - 1));
                    }
                }
            } else {
                stringBuilder.append(charAt);
                i = 0;
            }
        }
        return stringBuilder.toString();
    }

    /**
     * A negative nextSpaceIndex means the next recorded index must be loaded first. Once the list
     * runs out it becomes Integer.MAX_VALUE, so no later index matches. Indices are consumed in
     * order, so callers must pass increasing reference positions. A match prints a space after
     * that reference character.
     */
    public final void checkSpace(int referenceIndex) {
        ArrayList spaceIndices = this.spaceIndices;
        if (this.nextSpaceIndex < 0) {
            if (this.spaceCursor >= spaceIndices.size()) {
                this.nextSpaceIndex = Integer.MAX_VALUE;
            } else {
                this.nextSpaceIndex = ((Integer) spaceIndices.get(this.spaceCursor)).intValue();
                this.spaceCursor++;
            }
        }
        if (referenceIndex == this.nextSpaceIndex) {
            this.nextSpaceIndex = -1;
            this.activity.appendMorse(' ');
        }
    }

    /**
     * Each character appended here adds exactly one to errorCount.
     */
    public final void appendComparison(int referenceIndex, int referenceLength, int typedIndex, int typedLength) {
        TypeBackCheckActivity typeBackCheckActivity = this.activity;
        int min = referenceLength > typedLength ? typedLength : referenceLength;
        // mismatched characters: typed one in red, reference one as a small superscript
        for (int i = 0; i < min; i++) {
            char charAt = this.typedText.charAt(typedIndex + i);
            char charAt2 = this.referenceText.charAt(referenceIndex + i);
            int length = typeBackCheckActivity.outputBuilder.length();
            typeBackCheckActivity.appendMorse(charAt);
            typeBackCheckActivity.outputBuilder.setSpan(new ForegroundColorSpan(-65536), length, typeBackCheckActivity.outputBuilder.length(), 0);
            // A zero-width no-break space separates the typed character from the superscript
            // reference character.
            typeBackCheckActivity.outputBuilder.append('\ufeff');
            length = typeBackCheckActivity.outputBuilder.length();
            typeBackCheckActivity.appendMorse(charAt2);
            typeBackCheckActivity.outputBuilder.setSpan(new SuperscriptSpan(), length, typeBackCheckActivity.outputBuilder.length(), 0);
            typeBackCheckActivity.outputBuilder.setSpan(new RelativeSizeSpan(0.75f), length, typeBackCheckActivity.outputBuilder.length(), 0);
            typeBackCheckActivity.outputBuilder.setSpan(new ForegroundColorSpan(typeBackCheckActivity.getResources().getColor(R.color.text_comparator_ref_string)), length, typeBackCheckActivity.outputBuilder.length(), 0);
            typeBackCheckActivity.errorCount++;
            checkSpace(referenceIndex + i);
        }
        // reference characters that were not typed
        for (int i = min; i < referenceLength; i++) {
            char charAt3 = this.referenceText.charAt(referenceIndex + i);
            int length2 = typeBackCheckActivity.outputBuilder.length();
            typeBackCheckActivity.appendMorse(charAt3);
            typeBackCheckActivity.outputBuilder.setSpan(new ForegroundColorSpan(typeBackCheckActivity.getResources().getColor(R.color.text_comparator_ref_string)), length2, typeBackCheckActivity.outputBuilder.length(), 0);
            typeBackCheckActivity.errorCount++;
            checkSpace(referenceIndex + i);
        }
        // extra typed characters, struck through
        for (; min < typedLength; min++) {
            char charAt4 = this.typedText.charAt(typedIndex + min);
            int length3 = typeBackCheckActivity.outputBuilder.length();
            typeBackCheckActivity.appendMorse(charAt4);
            typeBackCheckActivity.outputBuilder.setSpan(new ForegroundColorSpan(-65536), length3, typeBackCheckActivity.outputBuilder.length(), 0);
            typeBackCheckActivity.outputBuilder.setSpan(new StrikethroughSpan(), length3, typeBackCheckActivity.outputBuilder.length(), 0);
            typeBackCheckActivity.errorCount++;
        }
    }
}
