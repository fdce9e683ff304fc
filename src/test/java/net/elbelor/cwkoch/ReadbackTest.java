/*
 * Robolectric tests of the screens used after an exercise. AudioReadbackActivity plays back the
 * text stored by CwApplication.appendText, highlights each character as it sounds and limits the
 * length for users without pro. TypeBackActivity and TypeBackCheckActivity compare a typed copy
 * with the sent text and count the errors. Each test seeds the app's text with appendText before
 * building the activity that reads it.
 */
package net.elbelor.cwkoch;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpanWatcher;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReadbackTest {

    @Test
    public void readbackPlaysTheSentCharactersInOrderAndHighlightsThem() throws Exception {
        CwApplication app = (CwApplication) RuntimeEnvironment.getApplication();
        // The two leading marks are part of the stored text but not of the readback, which starts
        // at K.
        app.appendText("\u00bb\u00bbKM R\n", true, false);
        AudioReadbackActivity readback = Robolectric.buildActivity(AudioReadbackActivity.class).setup().get();
        // not pro: the readback limit is told first, and its OK loads the text and plays it
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String limit = app.getString(R.string.gopro_readback_limit, 100);
        assertEquals(limit, ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Back doesn't dismiss the limit dialog; only its OK goes on.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("KM R\n", readback.readbackText.getText().toString());
        List<String> highlighted = new ArrayList<>();
        // A SpanWatcher over the whole text is told of every span added later, so each
        // BackgroundColorSpan records the characters it covers, in playing order.
        readback.readbackText.getText().setSpan(new SpanWatcher() {
            public void onSpanAdded(Spannable text, Object what, int start, int end) {
                if (what instanceof BackgroundColorSpan) {
                    highlighted.add(text.subSequence(start, end).toString());
                }
            }
            public void onSpanRemoved(Spannable text, Object what, int start, int end) {
            }
            public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) {
            }
        }, 0, readback.readbackText.getText().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Waits up to about 20 s for the playback to reach state 4.
        for (int i = 0; i < 1000 && app.state != 4; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(4, app.state);
        // The newline gets no highlight.
        assertEquals(Arrays.asList("K", "M", " ", "R"), highlighted);
        // the readback leaves the exercise's text as it was
        assertEquals("\u00bb\u00bbKM R\n", CwApplication.displayBuffer.toString());
    }

    @Test
    public void readbackOfALongExerciseStopsAtTheLimit() {
        CwApplication app = (CwApplication) RuntimeEnvironment.getApplication();
        // 150 E's, fifty past the readback limit of 100.
        app.appendText(new String(new char[150]).replace('\0', 'E'), true, false);
        AudioReadbackActivity readback = Robolectric.buildActivity(AudioReadbackActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After OK the readback holds 101 characters, not 150.
        assertEquals(101, readback.readbackText.getText().length());
    }

    @Test
    public void typeBackCountsOneWrongAndOneMissingCharacter() {
        CwApplication app = (CwApplication) RuntimeEnvironment.getApplication();
        // a first lesson's K and M, where a shifted run is longer than the true one
        app.appendText("MKKMMKKMKKMKKK MK", true, false);
        TypeBackActivity typeBack = Robolectric.buildActivity(TypeBackActivity.class).setup().get();
        ((EditText) typeBack.findViewById(R.id.typeback_text)).setText("mkkmmkmmkkmkkk m");
        // The check item starts TypeBackCheckActivity, and the test builds it from that intent.
        shadowOf(typeBack).clickMenuItem(R.id.action_typeback_check);
        Intent next = shadowOf(typeBack).getNextStartedActivity();
        TypeBackCheckActivity check = Robolectric.buildActivity(TypeBackCheckActivity.class, next).setup().get();
        // Case is ignored: every typed letter is lower case, yet only the wrong M in seventh place
        // and the missing final K count.
        assertEquals(2, check.errorCount);
        // the copy is shown as text: the wrong M with the sent K after it, the group's space, the missing K
        assertEquals("MKKMMKM\uFEFFKMKKMKKK MK", check.outputView.getText().toString());
        assertEquals(app.getString(R.string.numberOfErrors, 2), check.getSupportActionBar().getTitle().toString());
    }
}
