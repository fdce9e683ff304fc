package net.elbelor.cwkoch;

import android.content.res.Resources;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;

/**
 * Generates the Morse audio and streams it to an AudioTrack. Nothing sounds unless run() is
 * running on a thread.
 */
public class SequencePlayer implements Runnable {
	static final int SAMPLE_RATE = 11025;
	static final int STREAM_BUFFER_SIZE = 2048;
	static final int SINE_TAB_SIZE = 64;
	static final int executionDone = -1;

	// 1200 / wpm = dotLengthInMs
	// 1200ms at 1WPM, 60ms at 20WPM
	public double lettersWPM = 25;
	public double spaceWPM = 25;
	public double wordSpacingWPM = 25;
	public double cwSpeechSpaceMs = 2000;
	public double speechCwSpaceMs = 200;
	
	private short[] streamBuffer = new short[STREAM_BUFFER_SIZE];
	private short[] sineTable = new short[SINE_TAB_SIZE];
	private double currentPhase = 0;
	private double frequencyInHz = 700;
	private double relativeDotPitch = 1.0;
	// sine table steps per sample for each Hz
	private double FREQ_RATIO = (double) SINE_TAB_SIZE / (double) SAMPLE_RATE;
	private AudioTrack atrk;
	private boolean active = false;
	private boolean paused = false;
	private long terminationTimeInMs = 0;
	private long pauseStartInMs = 0;
	private StateMachine stateMachine;
	private StateMachine.Action stateMachineAction;
	private Handler eventTarget;

	//playback parameters
	private int queuedFramesCount;
	private boolean queuedIsSilence;
	private short[] queuedSample;
	private int queuedSampleLen;
	private double queuedFrequencyRatio = 1.0;

	private int printedSoFar = 0;
	private short lastPlayedLevel = 0;

	SequencePlayer(Resources resources) {
		int i = 0;
		double sinusStep = (2.0 * Math.PI) / (double) SINE_TAB_SIZE;
		setFreqInHz(700, 1);

		// 11025 Hz matches SAMPLE_RATE. 4096 bytes hold 2048 16-bit mono frames, which is one
		// STREAM_BUFFER_SIZE buffer.
		atrk = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE,
				AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT, 4096, AudioTrack.MODE_STREAM);

		for (i = 0; i < SINE_TAB_SIZE; i++) {
			// The table holds one full sine cycle at near full 16-bit amplitude.
			sineTable[i] = (short) (Math.sin(i * sinusStep) * 32767);
		}

		stateMachine = new StateMachine(resources);
	}

	public void setTarget(Handler pEventTarget) {
		eventTarget = pEventTarget;
	}

	public boolean isPlaying() {
		return active;
	}

	public boolean isPaused() {
		return paused;
	}

	public void updateWpm() {
		// The arguments are durations in ms: at 25 WPM a dot lasts 1200 / 25 = 48 ms.
		stateMachine.changeSpeed(1200 / lettersWPM, 1200 / spaceWPM, 1200 / wordSpacingWPM);
	}
	
	public synchronized void playString(String text, int playSeconds, final boolean useSpeech) {
		stateMachineAction = stateMachine.startSequence(text, 1200 / lettersWPM, 1200 / spaceWPM,
			1200 / wordSpacingWPM, useSpeech, cwSpeechSpaceMs, speechCwSpaceMs);

		// playSeconds * 1000 is int arithmetic, so it stays exact only up to 2,147,483 seconds.
		terminationTimeInMs = 0;

		// Dropping the queued frames makes the next fillBuffer fetch the first step of the new
		// sequence at once.
		queuedFramesCount = 0;
		printedSoFar = 0;
		queuedIsSilence = true;

		// calculate task termination time, if needed
		if (playSeconds > 0)
			terminationTimeInMs = System.currentTimeMillis() + playSeconds * 1000;

		active = true;
		paused = false;
		atrk.flush();
		atrk.play();
	}

	public synchronized void pausePlaying() {
		if (active && !paused && atrk != null) {
			paused = true;
			atrk.pause();
			pauseStartInMs = System.currentTimeMillis();
		}
	}

	public synchronized void unpausePlaying() {
		if (active && paused && atrk != null) {
			paused = false;
			// Pushes the deadline back by the pause length, so paused time is not counted against
			// playSeconds; 0, no time limit, stays.
			if (terminationTimeInMs > 0)
				terminationTimeInMs += System.currentTimeMillis() - pauseStartInMs;
			atrk.play();
		}
	}

	public synchronized void stopPlaying() {
		active = false;
		paused = false;

		if (atrk != null)
			atrk.stop();
	}

	public void setFreqInHz(double _frequencyInHz, double _relativeDotPitch) {
		frequencyInHz = _frequencyInHz;
		relativeDotPitch = _relativeDotPitch;
	}

	/**
	 * Fills streamBuffer and returns the number of frames written. A result below
	 * STREAM_BUFFER_SIZE means the sequence ended or the time limit was hit, and run() treats it
	 * as the end.
	 */
	private int fillBuffer() {
		int bufferOffset  = 0;

		do {
			// Recomputed on each pass so a newly fetched action's pitch ratio applies from its
			// first frame. At 700 Hz this is 64 * 700 / 11025 ≈ 4.06 table steps per frame.
			double phaseStep = FREQ_RATIO * frequencyInHz * queuedFrequencyRatio;

			while (queuedFramesCount > 0 && bufferOffset  < STREAM_BUFFER_SIZE) {
				if (queuedSample != null) {
					// if we are playing a sample, continue
					streamBuffer[bufferOffset] = queuedSample[queuedSampleLen];
					queuedSampleLen++;
					// Zero, so silence after speech starts from zero rather than from a fading
					// tone level.
					lastPlayedLevel = 0;
				} else if (queuedIsSilence) {
					// halve the end value (i.e. end constant at zero when tone
					// ended)
					streamBuffer[bufferOffset] = lastPlayedLevel;
					lastPlayedLevel = (short) (lastPlayedLevel / 2);
					// The next tone then starts at sine zero.
					currentPhase = 0;
				} else {
					// generate another frame of sound
					streamBuffer[bufferOffset] = sineTable[(int) currentPhase];
					lastPlayedLevel = streamBuffer[bufferOffset];
					currentPhase += phaseStep;

					// with a look-up table, we just need to wrap round as the
					// sine table covers the full cycle
					while ((int) currentPhase >= SINE_TAB_SIZE)
						currentPhase -= SINE_TAB_SIZE;
				}

				// finished with this frame
				queuedFramesCount--;
				bufferOffset++;
			}

			// current buffer completed
			if (queuedFramesCount <= 0) {
				// make sure current sample completed
				queuedSample = null;

				// calculate next CW action
				if (!stateMachine.calculateStep(stateMachineAction)) {
					// nothing to play any longer!
					break;
				}

				if (stateMachineAction.letterToBePlayed != 0) {
					// stop once the playing time, if any, is over
					if (terminationTimeInMs > 0 && System.currentTimeMillis() >= terminationTimeInMs) {
						break;
					}

					printedSoFar++;
					// The message code is the running letter count, from 1 upward, so it never
					// collides with executionDone (-1).
					eventTarget.sendEmptyMessage(printedSoFar);
				}
				
				// now see what our current instruction is
				if (stateMachineAction.action == StateMachine.Actions.PLAY_SAMPLE) {
					assert stateMachineAction.speechSample != null;
					queuedSample = stateMachineAction.speechSample;
					queuedFramesCount = queuedSample.length;
					queuedSampleLen = 0;
				} else {
					// relativeDotPitch applies only to dots. Dashes and everything else use the
					// base frequency.
					queuedIsSilence = (stateMachineAction.action == StateMachine.Actions.SILENCE);
					queuedFrequencyRatio = stateMachineAction.action == StateMachine.Actions.SOUND_FOR_DOT ? relativeDotPitch	: 1.0;
					// Example: a 48 ms dot is 48 * 11025 / 1000 = 529 frames, truncated.
					queuedFramesCount = (int)(stateMachineAction.durationMs * (double) SAMPLE_RATE / 1000.0);
				}
			}
		} while (bufferOffset  < STREAM_BUFFER_SIZE);

		return bufferOffset ;
	}

	@Override
	public void run() {
		int bufferLen;

		try {
			while (true) {
				if (!active || paused) {
					// Polls every 100 ms while idle or paused. The loop ends only when the thread
					// is interrupted.
					Thread.sleep(100);
				} else {
					bufferLen = fillBuffer();

					if (bufferLen > 0) {
						atrk.write(streamBuffer, 0, bufferLen);
					}

					if (bufferLen < STREAM_BUFFER_SIZE) {
						// end already reached. No more buffers to send
						eventTarget.sendEmptyMessage(executionDone);
						atrk.stop();

						// Sends the loop back to polling until playString is called again.
						active = false;
					}
				}
			}
		} catch (InterruptedException e) {
			// thread stopped
		}

		atrk.stop();
		atrk.release();
	}
}
