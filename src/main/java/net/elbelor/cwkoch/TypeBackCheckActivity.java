/*
 * Shows the result of comparing CwApplication.outputText with the static referenceText, which must
 * be set before the activity starts. setupContent first runs runComparison, which rebuilds
 * outputBuilder and resets errorCount. It then shows that builder in a scrolling black TextView
 * and puts the error count in the toolbar title. runComparison normalizes and compacts both texts
 * through a TypeBackChecker that holds this activity, and aligns them with TextGenerator.align
 * into Span matches. It walks those matches in order: the checker handles the stretches between
 * matches, and appendMorse writes each matched character.
 */
package net.elbelor.cwkoch;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;

import app.billing.CwBaseActivity;

import app.pribevo.TextGenerator;
import app.pribevo.TypeBackChecker;
import app.pribevo.Span;

public class TypeBackCheckActivity extends CwBaseActivity {
    public static String referenceText;

    public TextView outputView;
    /**
     * Reset to zero by runComparison; the title shows whatever value it holds once the comparison
     * has finished.
     */
    public int errorCount;
    public SpannableStringBuilder outputBuilder;

    @Override
    public final void setupContent(Bundle savedInstanceState) {
        synchronized (this) {}
        setContentView(R.layout.activity_type_back_check);
        outputView = (TextView) findViewById(R.id.typeback_check_text);
        outputView.setMovementMethod(new ScrollingMovementMethod());
        // The argument order matters: outputText becomes runComparison's sentText (the reference)
        // and the static referenceText becomes its typedText.
        runComparison(CwApplication.outputText.toString(),
                    referenceText);

        outputView.setTextColor(0xFF000000);
        outputView.setText(outputBuilder);
        outputView.setTextSize(CwApplication.prefStore.getFontsize());

        Toolbar toolbar = (Toolbar) findViewById(R.id.typeback_check_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The layout must supply the toolbar, otherwise there is no action bar for the Up button
        // and title.
        if(actionBar == null) {
            throw new IllegalStateException("TypeBackCheckActivity.onCreate, getSupportActionBar() returned null");
        }
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Set only after runComparison has run, so the count covers the whole comparison.
        setTitle(getResources().getString(R.string.numberOfErrors, errorCount));
    }

    @Override
    public final boolean onOptionsItemSelected(final android.view.MenuItem item) {
        final int itemId = item.getItemId();
        // The Up arrow enabled in setupContent just closes this screen; any other item goes to the
        // superclass.
        if(itemId == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Appends the display form of one character to outputBuilder; for a three-character display
     * string "abc" it appends a, U+FEFF, b, U+FEFF, c, five characters in all.
     */
    public final void appendMorse(char c) {
        String morseText = TextGenerator.displayText(c);
        for (int i = 0; i < morseText.length(); ++i) {
            // Separate the characters with a zero width no-break space so that
            // the sequence is not broken across lines
            if (i > 0) {
                outputBuilder.append('\uFEFF');
            }
            outputBuilder.append(morseText.charAt(i));
        }
    }

    /**
     * Compares the two texts and builds the output text, counting the errors.
     *
     * @param sentText The reference text
     * @param typedText The typed text
     */
    private void runComparison(String sentText, String typedText) {
        // Both outputs are rebuilt from scratch, so a second run does not add to earlier text or
        // counts.
        outputBuilder = new SpannableStringBuilder();
        errorCount = 0;

        TypeBackChecker typeBackChecker = new TypeBackChecker();
        typeBackChecker.spaceIndices = new ArrayList<>();
        typeBackChecker.referenceText = sentText;
        typeBackChecker.typedText = typedText;
        // The checker keeps this activity, so it can reach outputBuilder and errorCount while it
        // appends the comparison.
        typeBackChecker.activity = this;
        typeBackChecker.complete = true;
        typeBackChecker.nextSpaceIndex = -1;
        typeBackChecker.spaceCursor = 0;
        // This replaces the raw value set above, so only the normalized typed text reaches
        // compactText and align.
        typeBackChecker.typedText = TextGenerator.convertText(typedText, true, false, true);

        // Skip leading blanks and '\u00bb' markers of the reference text
        String untrimmed = typeBackChecker.referenceText;
        int first;
        // Stops at the first other character; if the text is only blanks and markers, first equals
        // the length and the trimmed reference is empty. Example: " »\nABC" gives first = 3 and
        // "ABC".
        for (first = 0; first < untrimmed.length(); first++) {
            char c = untrimmed.charAt(first);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n' && c != '\u00bb') {
                break;
            }
        }
        String trimmed = typeBackChecker.referenceText = untrimmed.substring(first);
        // complete was set to true above, so both texts are always compacted before alignment.
        if (typeBackChecker.complete) {
            // Only the reference passes spaceIndices; the typed text passes null.
            typeBackChecker.referenceText = TypeBackChecker.compactText(trimmed, typeBackChecker.spaceIndices);
            typeBackChecker.typedText = TypeBackChecker.compactText(typeBackChecker.typedText, null);
        }

        ArrayList<Span> errorList = typeBackChecker.errorList = new ArrayList<>();
        String reference = typeBackChecker.referenceText;
        String typed = typeBackChecker.typedText;
        // Aligns the whole of both strings; each Span found gives a reference start (start), a
        // typed-text start (end) and a shared length.
        TextGenerator.align(errorList, reference, 0, reference.length(), typed, 0, typed.length());

        int lastRefEnd = 0;
        int lastAnsEnd = 0;
        // Example: with both ends at 0 and a span start = 3, end = 2, length = 4, the gap call is
        // appendComparison(0, 3, 0, 2), reference characters 3 to 6 are appended, and the ends
        // become 7 and 6.
        for (Span span : errorList) {
            int beforeRef = span.start - lastRefEnd;
            int beforeAns = span.end - lastAnsEnd;
            typeBackChecker.appendComparison(lastRefEnd, beforeRef, lastAnsEnd, beforeAns);
            int offset = span.start;
            for (int i = 0; i < span.length; ++i) {
                appendMorse(typeBackChecker.referenceText.charAt(offset + i));
                typeBackChecker.checkSpace(offset + i);
            }
            lastRefEnd = span.start + span.length;
            lastAnsEnd = span.end + span.length;
        }
        // Covers the tail after the last match; with no spans at all, both whole texts go through
        // this single call.
        int end = typeBackChecker.referenceText.length() - lastRefEnd;
        typeBackChecker.appendComparison(lastRefEnd, end, lastAnsEnd, typeBackChecker.typedText.length() - lastAnsEnd);
    }
}
