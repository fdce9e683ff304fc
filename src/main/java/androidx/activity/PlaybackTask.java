package androidx.activity;

import android.media.AudioTrack;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.billing.AudioPlayer;
import app.pribevo.Label;
import app.pribevo.SoundGenerator;
import data.DataHolder;
import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.MasterActivity;

/**
 * mode 12: the audio thread, pulling samples from the player's source into its AudioTrack (and
 * into the raw audio file when one is open).
 * mode 13: the application's update task while an exercise plays: time limit, text shown as it
 * is heard, end of the audio.
 * mode 15: the practice screen's tick (subtitle and statistics line).
 */
public final class PlaybackTask implements Runnable {
    public final int mode;
    public final Object target;

    public PlaybackTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 12:
                pumpAudio((AudioPlayer) this.target);
                return;
            case 13:
                update((CwApplication) this.target);
                return;
            case 15: {
                MasterActivity activity = (MasterActivity) this.target;
                activity.updateRuntimeInfo();
                if (activity.app.state == 1) {
                    activity.tickHandler.postDelayed(this, 1000L);
                }
                return;
            }
        }
    }

    private static void pumpAudio(AudioPlayer player) {
        while (true) {
            int count = 0;
            AudioTrack track;
            FileOutputStream file;
            synchronized (player) {
                track = player.audioTrack;
                file = player.outputStream;
                // a paused track takes no samples
                if (player.running && player.source != null && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                    count = player.source.read(player.samples, 0, player.samples.length);
                }
                // 16-bit little-endian, as the track and the raw file take them
                for (int i = 0; i < count; i++) {
                    player.buffer[i * 2] = (byte) player.samples[i];
                    player.buffer[i * 2 + 1] = (byte) (player.samples[i] >> 8);
                }
                player.sampleCount = count;
                player.sampleIndex = 0;
            }
            if (count <= 0) {
                try {
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                    return;
                }
                continue;
            }
            track.write(player.buffer, 0, count * 2);
            if (file != null) {
                try {
                    file.write(player.buffer, 0, count * 2);
                } catch (IOException e) {
                    Log.e("ELBELOR_CW", "AUDIO_FILE Error writing audio file: " + e.toString());
                }
            }
        }
    }

    private void update(CwApplication app) {
        SoundGenerator keyer = app.keyer;
        // the pro-only features play for resumeCount seconds of playing time
        if (app.state == 1 && app.resumeCount > 0
                && System.currentTimeMillis() - app.firstTime - app.lastTapTime >= app.resumeCount * 1000L) {
            app.started = true;
            app.closeAudioFile();
            return;
        }
        AudioPlayer player = keyer.audioOutput;
        if (player == null) {
            return;
        }
        // labels are shown once the track has played up to their sample (plus the print delay)
        ArrayList<Label> due = new ArrayList<>();
        int position;
        boolean finished;
        synchronized (player) {
            position = player.audioTrack.getPlaybackHeadPosition();
            // at the end of the audio every label left is shown
            finished = keyer.finishedAt >= 0 && position >= keyer.finishedAt;
            int rate = player.audioTrack.getSampleRate();
            DataHolder sink = keyer.renderer;
            synchronized (sink) {
                ArrayList entries = (ArrayList) sink.entries;
                for (int i = 0; i < entries.size(); i++) {
                    Label label = (Label) entries.get(i);
                    if (finished || label.samplePosition + (long) label.delayMs * rate / 1000 <= position) {
                        due.add(label);
                        entries.remove(i--);
                    }
                }
            }
        }
        for (Label label : due) {
            if (label.text != null) {
                app.appendText(label.text, false, false);
            } else if (app.listener != null) {
                app.listener.onHighlightRange(label.textStart, label.textLength);
            }
        }
        if (finished) {
            keyer.setPlaybackState(4);
            return;
        }
        if (app.listening) {
            app.handler.removeCallbacks(this);
            app.handler.postDelayed(this, 100L);
        }
    }
}
