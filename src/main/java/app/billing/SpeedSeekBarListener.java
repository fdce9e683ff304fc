/*
 * Responds to the speed seek bar by working out the speed from its position and applying it at
 * once to the exercise that is playing and to the one waiting in the queue. The preference is
 * written only once the drag ends, using the last position seen.
 */
package app.billing;

import android.widget.SeekBar;

import app.pribevo.ExerciseConfig;
import app.pribevo.SoundGenerator;
import app.pribevo.Synthesizer;
import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.MasterActivity;

public final class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MasterActivity activity;
    /**
     * Holds the position after the minimum is added, which is what the preference receives.
     */
    public int lastProgress;

    public SpeedSeekBarListener(MasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The bar starts at zero, so the minimum speed is added; with a minimum of 5, a bar value
        // of 15 becomes 20.
        progress += CwApplication.prefStore.getWpmMin();
        // Speed unit 0 uses the value as it is, and any other unit divides it by 5, so 20 becomes
        // 4.0.
        double speed = CwApplication.prefStore.getSpeedUnit() == 0 ? progress : progress / 5.0;

        // Apply the new speed to the running exercise and the queued one
        SoundGenerator generator = activity.app.keyer;
        Synthesizer synthesizer = generator.synth;
        ExerciseConfig activeConfig;
        // The running synthesizer is updated only when both it and its active settings exist.
        if (synthesizer != null && (activeConfig = generator.activeSettings) != null)
            synthesizer.setWpm(activeConfig, speed);
        ExerciseConfig queuedConfig = generator.settings;
        // The pending settings also get the speed, so the next exercise starts at the new value.
        if (queuedConfig != null)
            queuedConfig.wpm = speed;

        activity.updateWpmLabel(progress);
        lastProgress = progress;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Writing only here keeps a drag from saving the preference at every step.
        CwApplication.prefStore.setWpm(lastProgress);
    }
}
