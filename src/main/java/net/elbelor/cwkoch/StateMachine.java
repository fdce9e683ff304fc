package net.elbelor.cwkoch;

import android.content.res.Resources;

/**
 * Produces Morse playback one step at a time: each calculateStep call fills an Action with one
 * tone, silence or speech sample, with no timing of its own.
 */
public class StateMachine {

	/**
	 * The string to be played is read character by character and the Codes class provides a
	 * coded version of the corresponding Morse Code.
	 * - the first 2 bits represent the Morse item to be played: 1=dot, 2=dash, 3=word pause
	 * - shifting right by two bits gives the next encoded item
	 * The pause between two symbols of the same char is one unit long.
	 */
	private int sequenceToBePlayed;

	double lettersDotLenMs;
	double charSpacingDotLenMs;
	double wordSpacingDotLenMs;
	boolean speechMode;

	/**
	 * cwSpeechSpaceMs is the silence between the CW and the following speech.
	 */
	double cwSpeechSpaceMs;
	double speechCwSpaceMs;

	/**
	 * cwInterSpeechMs is the silence interval between two spoken words.
	 */
	double cwInterSpeechMs = 200.0;

	private int positionInQueue;

	/*
	 * The same string being played is read by means of another position
	 * pointer for reading the text-to-speech samples.
	 */
	private int nextPositionInQueueToBeSpoken;
	private String queuedString;

	private SamplesManager samplesManager;

	public enum State {
		NEW_CHAR,
		INTERCHAR_GAP,
		INTERSYMBOL_GAP,
		NEXT_SYMBOL,
		SPEECH_NEXT_WORD,
		SPEECH_SPACE_INTER_WORD,
		SPEECH_SPACE_AFTER_WORDS
	}

	private State state = State.NEW_CHAR;

	public static enum Actions {
		SILENCE,
		SOUND_FOR_DOT,
		SOUND_FOR_DASH,
		PLAY_SAMPLE
	}

	public class Action {
		public int letterToBePlayed; // code point of the letter being played, 0 if none
		public Actions action;
		public double durationMs;
		public short[] speechSample;
	}

	public StateMachine(Resources resources) {
		samplesManager = new SamplesManager(resources);
	}

	/**
	 * Only the stored lengths change, so a call during a sequence takes effect from the next step
	 * on.
	 */
	public void changeSpeed(double _lettersDotLenMs, double _charSpacingDotLenMs,
                            double _wordSpacingDotLenMs) {
			lettersDotLenMs = _lettersDotLenMs;
			charSpacingDotLenMs = _charSpacingDotLenMs;
			wordSpacingDotLenMs = _wordSpacingDotLenMs;
	}

	/**
	 * Restarts from the first character and returns an Action meant to be reused on every
	 * calculateStep call.
	 */
	public Action startSequence(final String _queuedString, final double _lettersDotLenMs,
                                final double _charSpacingDotLenMs, final double _wordSpacingDotLenMs,
                                final boolean _speechMode, final double _cwSpeechSpaceMs,
                                final double _speechCwSpaceMs) {

		changeSpeed(_lettersDotLenMs, _charSpacingDotLenMs, _wordSpacingDotLenMs);

		queuedString = _queuedString;
		cwSpeechSpaceMs = _cwSpeechSpaceMs;
		speechCwSpaceMs = _speechCwSpaceMs;


		state = State.NEW_CHAR;
		positionInQueue = 0;
		nextPositionInQueueToBeSpoken = 0;
		sequenceToBePlayed = 0;
		speechMode = _speechMode;
		if (speechMode) {
			samplesManager.loadSamplesIfNotLoaded();
		}
		return new Action();
	}

	/**
	 * Returns false when there is nothing more to play; letterToBePlayed and speechSample are
	 * cleared first so stale values never carry over.
	 */
	public boolean calculateStep(Action action) {
		boolean changes = false;
		int cwItem;
		action.letterToBePlayed = 0;
		action.speechSample = null;
		steps:
		switch (state) {
			case NEW_CHAR:
				// Characters whose encoding is 0 have no Morse form and are skipped by looping to
				// the next one.
				do {
					// Handling speech
					if (speechMode &&
							(positionInQueue >= queuedString.length()
									|| queuedString.codePointAt(positionInQueue) == ' ')
							&& hasValidSampleInQueue()) {
						state = State.SPEECH_NEXT_WORD;
						action.letterToBePlayed = 0;
						action.action = StateMachine.Actions.SILENCE;
						action.durationMs = cwSpeechSpaceMs;
						changes = true;
						break steps;
					}
					if (positionInQueue >= queuedString.length()) {
						break steps;
					}
					final int uc = queuedString.codePointAt(positionInQueue);
					/* Code point 187 (0xBB, right-pointing double angle quotation mark) is
					 * played as 1000 ms of silence, the same no matter what the CW and/or
					 * speech speed are.
					 */
					if ( uc == Codes.cwOneSecondPause) {
						state = State.NEW_CHAR;
						action.letterToBePlayed = uc;
						action.action = StateMachine.Actions.SILENCE;
						action.durationMs = 1000.0;
						positionInQueue++;
						changes = true;
						break steps;
					}
					sequenceToBePlayed = Codes.getEncodedCw(uc);
					positionInQueue++;

				} while (sequenceToBePlayed == 0);

				// positionInQueue was already advanced past the current character, hence the minus
				// one.
				action.letterToBePlayed = queuedString.codePointAt(positionInQueue-1);
				cwItem = sequenceToBePlayed & 0x03;
				sequenceToBePlayed >>= 2;
				switch (cwItem) {
					case Codes.cwDot:
						// When no items remain, the character is over and the longer
						// inter-character gap follows.
						state = sequenceToBePlayed != 0 ? State.INTERSYMBOL_GAP : State.INTERCHAR_GAP;
						action.action = StateMachine.Actions.SOUND_FOR_DOT;
						action.durationMs = lettersDotLenMs * 1;
						changes = true;
						break;

					case Codes.cwDash:
						state = sequenceToBePlayed != 0 ? State.INTERSYMBOL_GAP : State.INTERCHAR_GAP;
						action.action = StateMachine.Actions.SOUND_FOR_DASH;
						// A dash is three dots; at 60 ms per dot it lasts 180 ms.
						action.durationMs = lettersDotLenMs * 3;
						changes = true;
						break;

					case Codes.cwGap:
						state = State.NEW_CHAR;
						action.action = StateMachine.Actions.SILENCE;
						// A word pause is a whole character, so it goes straight back to NEW_CHAR
						// without an inter-character gap.
						action.durationMs = wordSpacingDotLenMs * 7;
						changes = true;
						break;

					default:
						assert false;
						break;
				}
				break;

			case NEXT_SYMBOL:
				cwItem = sequenceToBePlayed & 0x03;
				sequenceToBePlayed >>= 2;
				switch (cwItem) {
					case Codes.cwDot:
						state = sequenceToBePlayed != 0 ? State.INTERSYMBOL_GAP : State.INTERCHAR_GAP;
						action.action = StateMachine.Actions.SOUND_FOR_DOT;
						action.durationMs = lettersDotLenMs * 1;
						changes = true;
						break;

					case Codes.cwDash:
						state = sequenceToBePlayed != 0 ? State.INTERSYMBOL_GAP : State.INTERCHAR_GAP;
						action.action = StateMachine.Actions.SOUND_FOR_DASH;
						action.durationMs = lettersDotLenMs * 3;
						changes = true;
						break;

					default:
						assert false;
						break;
				}
				break;

			case INTERCHAR_GAP:
				// After the last character no trailing gap is produced, so the call returns false,
				// unless words are still to be spoken.
				if (positionInQueue >= queuedString.length() && !(speechMode && hasValidSampleInQueue())) {
					break;
				}
				state = State.NEW_CHAR;
				action.action = Actions.SILENCE;
				// Uses the character-spacing dot, not the letters dot: at 100 ms this gap is 300
				// ms.
				action.durationMs = 3 * charSpacingDotLenMs;
				changes = true;
				break;

			case INTERSYMBOL_GAP:
				state = State.NEXT_SYMBOL;
				action.action = Actions.SILENCE;
				action.durationMs = lettersDotLenMs * 1;
				changes = true;
				break;

			case SPEECH_NEXT_WORD:
				// The sound is carried in speechSample, so durationMs is left at zero.
				action.durationMs = 0.0;
				action.action = Actions.PLAY_SAMPLE;
				action.speechSample = getNextSampleToBeSpoken();
				assert(action.speechSample != null);
				state = hasValidSampleInQueue() ? State.SPEECH_SPACE_INTER_WORD : State.SPEECH_SPACE_AFTER_WORDS;
				changes = true;
				break;

			case SPEECH_SPACE_INTER_WORD:
				action.durationMs = cwInterSpeechMs;
				action.action = Actions.SILENCE;
				state = State.SPEECH_NEXT_WORD;
				changes = true;
				break;

			case SPEECH_SPACE_AFTER_WORDS:
				action.durationMs = cwInterSpeechMs;
				action.action = Actions.SILENCE;
				state = State.NEW_CHAR;
				changes = true;
				break;
		}

		return changes;
	}

	/**
	 * Looks only at characters already played in CW but not yet spoken.
	 */
	private boolean hasValidSampleInQueue() {
		for (int i=nextPositionInQueueToBeSpoken; i<positionInQueue; i++) {
			if (samplesManager.getSample(Codes.getCharId(queuedString.codePointAt(i))) != null) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Skips characters without audio data; each call consumes them up to and including the one
	 * returned.
	 */
	private short[] getNextSampleToBeSpoken() {
		while (nextPositionInQueueToBeSpoken < positionInQueue) {
			final SamplesManager.Sample sample = samplesManager.getSample(Codes.getCharId(queuedString.codePointAt(nextPositionInQueueToBeSpoken)));
			if (sample != null && sample.rawData != null) {
				nextPositionInQueueToBeSpoken++;
				return sample.rawData;
			}
			nextPositionInQueueToBeSpoken++;
		}
		return null;
	}

}
