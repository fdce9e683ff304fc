package net.elbelor.cwkoch;

import app.prefs.PrefsHandler;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.ActionBar;

import actions.ActionCallback;

import support.TouchHandler;

import androidx.core.content.ContextCompat;

import app.billing.ActivityRunnable;
import app.billing.CwBaseActivity;
import app.billing.PlaybackListener;

import dialog.StatsOrReadback;

import generator.CharIndex;
import app.pribevo.SoundGenerator;
import app.pribevo.TextGenerator;

public class AudioReadbackActivity extends CwBaseActivity implements PlaybackListener {

    /**
     * Static so it outlives this activity. highlightRange records the buffer position here, and
     * loadReadbackText resumes from it.
     */
    public static int readbackPosition = 0;
    public CwApplication app;

    /** Text field with the readback buffer content. */
    public EditText readbackText;
    /** Highlighted range of the readback text. */
    public BackgroundColorSpan highlightSpan;
    public Menu menu;
    /** Buffer for readback. */
    public StatsOrReadback readbackBuffer = null;

    /**
     * Maximum number of exercise chars read back: unlimited in the pro version, otherwise 100, or
     * 10 when the debug setting is on.
     */
    public static int readbackLimit() {
        int limit;
        if (CwApplication.isProVersion()) {
            limit = Integer.MAX_VALUE;
        } else {
            // Limit the amount of text that can be uttered for demo purposes
            limit = 100;

            // But allow developers to test the limit by means of a debug setting
            boolean shortLimit = false;
            // If the preference cannot be read, the 100-char limit stays.
            try {
                shortLimit = ((SharedPreferences) CwApplication.prefStore.target).getBoolean("debug_short_readback_limit", false);
            } catch (final RuntimeException ignored) {
            }
            limit = shortLimit ? 10 : limit;
        }
        return limit;
    }

    /**
     * Moves the highlight to [pos, pos+len) of the readback text and, if checkLayout is set,
     * scrolls so that the line after the one holding pos is visible.
     */
    public final void highlightRange(int pos, int len, boolean checkLayout) {
        // Manage the span for the highlight
        if (highlightSpan != null) {
            readbackText.getText().removeSpan(highlightSpan);
            highlightSpan = null;
        }
        highlightSpan = new BackgroundColorSpan(ContextCompat.getColor(this, R.color.buttons_darkgreen));
        // A range past the end of the text throws; the highlight is then dropped instead of left
        // pointing at stale text.
        try {
            readbackText.getText().setSpan(highlightSpan, pos, pos + len,0);
        } catch (final IndexOutOfBoundsException ignored) {
            highlightSpan = null;
        }
        // Set position to resume the play if the text playback is paused
        if (readbackBuffer != null) {
            readbackPosition = readbackBuffer.position;
        }
        // Scroll the readback text to show the current content
        final Layout readbackTextLayout = readbackText.getLayout();
        if (checkLayout && readbackTextLayout != null) {
            try {
                // Scrolls by the bottom of the line after pos minus the view height. For example,
                // a bottom of 400 px in a 300 px view gives a scroll of 100. A value of zero or
                // less means the line already fits.
                final int scroll = readbackTextLayout.getLineBottom(readbackTextLayout.getLineForOffset(pos) + 1) - readbackText.getHeight();
                if (scroll > 0) {
                    readbackText.scrollTo(0, scroll);
                } else {
                    readbackText.scrollTo(0, 0);
                }
            } catch (final IndexOutOfBoundsException ignored) {
            }
        }
    }

    /**
     * Rebuilds the readback buffer from the display buffer. Blanks, line feeds and overspeed chars
     * are trimmed at both ends, the result is capped at readbackLimit(), and one index entry is
     * made per kept char.
     */
    public final void loadReadbackText() {
        // Initialize the readback text; store only from position 0
        readbackBuffer = new StatsOrReadback(4);
        readbackBuffer.position = 0;
        final String displText = CwApplication.displayBuffer.toString();
        int readbackStart = readbackLimit();

        // Fill the readback buffer with the exercise chars
        final StringBuilder readbackTextTmp = new StringBuilder();
        int i = 0;
        // skip the leading LFs, spaces, and overspeed chars
        while (i < displText.length()) {
            final char ch = displText.charAt(i);
            if (ch != '\n'  &&  ch != ' '  &&  ch != (char)187) {
                break;
            }
            i++;
        }
        // skip the trailing LFs, spaces, and overspeed chars
        int iEnd = displText.length() - 1;
        // On all-blank text, i has already reached the length and iEnd ends at -1.
        while (iEnd >= 0) {
            final char ch = displText.charAt(iEnd);
            if (ch != '\n'  &&  ch != ' '  &&  ch != (char)187) {
                break;
            }
            iEnd--;
        }
        // iEnd becomes exclusive: one past the last kept char.
        iEnd++;
        // use only readbackStart chars for the readback
        if (iEnd - i > readbackStart) {
            iEnd = readbackStart + i;
        }
        // Keeps the array length at zero or more. All-blank text otherwise gives iEnd = 0 while i
        // equals the length.
        if (iEnd < i) {
            iEnd = i;
        }
        // Allocate the readback buffer
        readbackBuffer.entries = new CharIndex[iEnd - i];
        readbackBuffer.position = 0;
        // Fill the readback buffer
        int pos = 0;
        // j indexes entries, and i indexes displText. Every kept char gets an entry, so the two
        // advance together.
        for (int j = 0; i < iEnd; i++, j++) {
            char ch = displText.charAt(i);

            // Set the index
            ((CharIndex[]) readbackBuffer.entries)[j] = new CharIndex();
            // An overspeed char gets a zero-length entry at the current offset, so entries stay
            // aligned with the source chars.
            if (ch == (char)187) {
                // Overspeed char adds no text
                ((CharIndex[]) readbackBuffer.entries)[j].start = pos;
                ((CharIndex[]) readbackBuffer.entries)[j].length = 0;
                ((CharIndex[]) readbackBuffer.entries)[j].code = 0;

            } else {
                // Get the string that represents this char
                final String chStr = TextGenerator.displayText(ch);
                // Append this string to the text we are going to send to the generator
                readbackTextTmp.append(chStr);

                // Add the index for the ch
                ((CharIndex[]) readbackBuffer.entries)[j].start = pos;
                ((CharIndex[]) readbackBuffer.entries)[j].length = chStr.length();
                ((CharIndex[]) readbackBuffer.entries)[j].code = TextGenerator.charToCode(ch);

                // pos is the offset in the generated text, so start and length address what is
                // shown and highlighted. Example: if the first char yields a 3-char string, the
                // next entry starts at 3.
                pos += chStr.length();
            }
        }
        // Always append one terminating \n
        readbackTextTmp.append('\n');
        // Get the string we are going to send to the generator
        final String genText = readbackTextTmp.toString();
        // Set startCharIndex to resume the playback
        readbackBuffer.setStartCharIndex(readbackPosition);

        // Add characters from readbackTextTmp to readbackText field
        final SpannableString displTextSpan = new SpannableString(genText);
        readbackText.setText(displTextSpan, TextView.BufferType.SPANNABLE);
        readbackText.setTextSize(CwApplication.prefStore.getFontsize());

        // Start the playback in app states 3 and 4
        if (app.state == 3 || app.state == 4) {
            app.startPlayback(this, readbackBuffer);
        } else {
            // Set the range change callback
            app.setListener(this);
        }
    }

    @Override
    public final void onStateChanged(final int state, final int pos) {
        if (this.menu != null) {
            if (state == 1) {
                this.menu.findItem(R.id.action_readback_play).setIcon(R.drawable.ic_pause_white_24dp);
            } else {
                this.menu.findItem(R.id.action_readback_play).setIcon(R.drawable.ic_play_arrow_white_24dp);
            }
        }

        switch (androidx.fragment.app.StateCodes.ordinal(state)) {
            case 0: {
                if (this.menu != null) {
                    this.menu.findItem(R.id.action_readback_play).setIcon(R.drawable.ic_pause_white_24dp);
                }
                // The screen is kept on only if the preference is set. A preference that cannot be
                // read leaves it off.
                boolean keepScreenOn = false;
                try {
                    keepScreenOn = ((SharedPreferences) CwApplication.prefStore.target).getBoolean("keep_screen_on", false);
                } catch (final RuntimeException ignored) {
                }
                if (keepScreenOn) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                break;
            }
            case 1:
            case 2:
            case 3: {
                if (this.menu != null) {
                    this.menu.findItem(R.id.action_readback_play).setIcon(R.drawable.ic_play_arrow_white_24dp);
                }
                // Cleared unconditionally, so a stopped or paused playback never holds the screen
                // on.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                break;
            }
        }
    }

    @Override
    public final void onHighlightRange(final int start, final int len) {
        highlightRange(start, len, true);
    }

    @Override
    public final void onTextOutput(final String text, final boolean scrollText) {
    }

    @Override
    public final void setupContent(final Bundle savedInstanceState) {
        synchronized (this) {
        }
        app = CwApplication.instance;

        // Inflate the layout for this activity
        setContentView(R.layout.activity_audio_readback);
        // Retrieve the toolbar from layout
        final Toolbar toolbar = findViewById(R.id.readback_toolbar);
        // Set toolbar as the ActionBar for this Activity window
        setSupportActionBar(toolbar);

        // Get the support action bar
        final ActionBar supportActionBar = getSupportActionBar();
        // Continuing without an action bar would fail later, so this stops setup here.
        if (supportActionBar == null) {
            throw new IllegalStateException("AudioReadbackActivity.onCreate, getSupportActionBar() returned null");
        }
        // Enable the support action bar to have the home-button function as up-button
        supportActionBar.setDisplayShowTitleEnabled(true);
        supportActionBar.setDisplayHomeAsUpEnabled(true);

        readbackText = findViewById(R.id.readback_text);
        // Explicitly make the field not focusable
        readbackText.setFocusable(false);
        highlightSpan = null;
        readbackText.setOnTouchListener(new TouchHandler(1, this));

        // Enable the content
        if (!CwApplication.isProVersion()) {
            // In the non-pro version the limit message is shown first, and the text is not loaded
            // in this method.
            final String msg = getResources().getString(R.string.gopro_readback_limit, Integer.valueOf(readbackLimit()));
            final ActivityRunnable okCallback = new ActivityRunnable(this, 0);
            ActionCallback.showMessage(this, msg, okCallback);
        } else {
            loadReadbackText();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Playback is stopped only when the activity is finishing; a pause that is not finishing
        // leaves it running.
        if (isFinishing()) {
            // Stop the playback regardless the app.state
            app.keyer.stop();
        }

        // Remove the span for the highlight
        if (this.highlightSpan != null) {
            this.readbackText.getText().removeSpan(highlightSpan);
            this.highlightSpan = null;
        }
    }

    ////////////////////////// Action bar handling //////////////////////////
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        final Toolbar toolbar = findViewById(R.id.readback_toolbar);
        this.menu = menu;
        toolbar.inflateMenu(R.menu.readback_menu);
        toolbar.setOnMenuItemClickListener(new PrefsHandler(22, this));
        // Brings the play/pause icon and the keep-screen-on flag in line with the current state.
        // onStateChanged ignores the pos argument.
        onStateChanged(app.state, 1);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.action_readback_play) {
            switch (androidx.fragment.app.StateCodes.ordinal(app.state)) {
                case 0:
                {
                    // Pause the playing
                    app.pausePlayback();
                } break;
                case 1:
                {
                    // Resume the playing
                    final SoundGenerator gen = app.keyer;
                    // audioOutput may be null; the playback state is set to 1 either way.
                    if (gen.audioOutput != null) {
                        gen.audioOutput.audioTrack.play();
                    }
                    gen.setPlaybackState(1);
                    break;
                }
                default:
                {
                    // Start the playing
                    readbackBuffer.position = 0;
                    app.startPlayback(this, readbackBuffer);
                }
            }
            return true;
        }
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}// class
