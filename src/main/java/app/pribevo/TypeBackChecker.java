/*
 * Renders typed text against a reference text into the activity's styled output, counting each
 * differing character as an error. compactText removes whitespace and records where each word
 * ended. checkSpace uses those recorded positions to put a space back into the output as the
 * reference index passes a word end. appendComparison writes one differing stretch as paired
 * characters, then reference-only ones, then typed-only ones, each styled differently.
 */
package app.pribevo;

import android.graphics.Color;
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
     * Drops spaces, tabs, CR and LF. When arrayList is not null, it gets one entry for each
     * whitespace run that follows some kept text: the index in the result of the character just
     * before that run. For example, "ab  c\n" gives "abc" and [1, 2], and leading whitespace adds
     * nothing.
     */
    public static String compactText(String str, ArrayList arrayList) {
        StringBuilder stringBuilder = new StringBuilder();
        int inWhitespace = 0;
        for (int index = 0; index < str.length(); index++) {
            char ch = str.charAt(index);
            if (ch == ' ' || ch == '\t' || ch == '\n' || ch == '\r') {
                if (inWhitespace == 0) {
                    inWhitespace = 1;
                    if (arrayList != null && stringBuilder.length() > 0) {
                        arrayList.add(Integer.valueOf(stringBuilder.length() - 1));
                    }
                }
            } else {
                stringBuilder.append(ch);
                inWhitespace = 0;
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Expects referenceIndex to rise across calls. A negative nextSpaceIndex means the next
     * recorded position must be taken from spaceIndices, and once they run out Integer.MAX_VALUE
     * is used, so no further space is written.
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
        // Resetting to -1 makes the following call advance to the next word end.
        if (referenceIndex == this.nextSpaceIndex) {
            this.nextSpaceIndex = -1;
            this.activity.appendMorse(' ');
        }
    }

    public final void appendComparison(int referenceIndex, int referenceLength, int typedIndex, int typedLength) {
        TypeBackCheckActivity typeBackCheckActivity = this.activity;
        // Every position in the range is counted as an error without comparing characters, so
        // callers pass only stretches that differ. With referenceLength 3 and typedLength 1, one
        // pair, two reference-only characters and no extra typed ones are written, adding 3 to
        // errorCount.
        int min = referenceLength > typedLength ? typedLength : referenceLength;
        // mismatched characters: typed one in red, reference one as a small superscript
        for (int i = 0; i < min; i++) {
            char typed = this.typedText.charAt(typedIndex + i);
            char reference = this.referenceText.charAt(referenceIndex + i);
            int start = typeBackCheckActivity.outputBuilder.length();
            typeBackCheckActivity.appendMorse(typed);
            typeBackCheckActivity.outputBuilder.setSpan(new ForegroundColorSpan(Color.RED), start, typeBackCheckActivity.outputBuilder.length(), 0);
            // The zero-width U+FEFF separates the red typed character from the superscript
            // reference one.
            typeBackCheckActivity.outputBuilder.append('\ufeff');
            start = typeBackCheckActivity.outputBuilder.length();
            typeBackCheckActivity.appendMorse(reference);
            typeBackCheckActivity.outputBuilder.setSpan(new SuperscriptSpan(), start, typeBackCheckActivity.outputBuilder.length(), 0);
            typeBackCheckActivity.outputBuilder.setSpan(new RelativeSizeSpan(0.75f), start, typeBackCheckActivity.outputBuilder.length(), 0);
            typeBackCheckActivity.outputBuilder.setSpan(new ForegroundColorSpan(typeBackCheckActivity.getResources().getColor(R.color.text_comparator_ref_string)), start, typeBackCheckActivity.outputBuilder.length(), 0);
            typeBackCheckActivity.errorCount++;
            checkSpace(referenceIndex + i);
        }
        // reference characters that were not typed
        for (int i = min; i < referenceLength; i++) {
            char reference = this.referenceText.charAt(referenceIndex + i);
            int start = typeBackCheckActivity.outputBuilder.length();
            typeBackCheckActivity.appendMorse(reference);
            typeBackCheckActivity.outputBuilder.setSpan(new ForegroundColorSpan(typeBackCheckActivity.getResources().getColor(R.color.text_comparator_ref_string)), start, typeBackCheckActivity.outputBuilder.length(), 0);
            typeBackCheckActivity.errorCount++;
            checkSpace(referenceIndex + i);
        }
        // extra typed characters, struck through
        for (; min < typedLength; min++) {
            // Extra typed characters have no reference position, so checkSpace is not called for
            // them.
            char typed = this.typedText.charAt(typedIndex + min);
            int start = typeBackCheckActivity.outputBuilder.length();
            typeBackCheckActivity.appendMorse(typed);
            typeBackCheckActivity.outputBuilder.setSpan(new ForegroundColorSpan(Color.RED), start, typeBackCheckActivity.outputBuilder.length(), 0);
            typeBackCheckActivity.outputBuilder.setSpan(new StrikethroughSpan(), start, typeBackCheckActivity.outputBuilder.length(), 0);
            typeBackCheckActivity.errorCount++;
        }
    }
}
