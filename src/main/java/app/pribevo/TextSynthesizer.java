package app.pribevo;

import androidx.fragment.app.StateCodes;

    /**
     * Synthesizer that pulls in text from nextText() and converts it to a sequence of SpeechChunks.
     * Each text is repeated config.textRepeats times.
     */
    public abstract class TextSynthesizer implements Synthesizer {
        /** How many times the current text has been repeated. */
        public int repeatIndex = 0;
        /** The text being converted, or null when a new one must be fetched. */
        public String text;
        /** The position in text of the next character to read. */
        public int textPosition;
        public final ExerciseConfig config;
        /** The chunk to be returned by the next nextChunk() call, if any. */
        public SpeechChunk pending;

        /**
         * Reads and returns the next symbol in the text. Returns 3841 for a newline and 3840 for a space
         * unless skipMarkers is true, 8192 for the U+2000 pause marker, or the code of the character.
         * Characters without a code are skipped. flag.muted is set while the text is being repeated.
         * @return the next symbol, or -1 if no more text is available.
         */
        public final int nextSymbol(boolean skipMarkers, CharacterFlag flag) {
            // A textRepeats value below 1 is treated as 1, so each text is sent at least once.
            int limit = (config.textRepeats >= 1)? config.textRepeats : 1;
            while (true) {
                // Empty texts are skipped; a null from nextText() ends the stream with -1.
                if (text == null || text.length() == 0) {
                    repeatIndex = 0;
                    textPosition = 0;
                    text = nextText();
                    if (text == null) {
                        return -1;
                    }
                    continue;
                }
                if (textPosition >= text.length()) {
                    textPosition = 0;
                    // After the last repetition the next text is fetched; otherwise the same text
                    // restarts at position 0.
                    if (++repeatIndex >= limit) {
                        text = nextText();
                        repeatIndex = 0;
                        continue;
                    }
                }
                // Muted on all repetitions but the last; e.g. a limit of 3 mutes repeat indices 0
                // and 1.
                flag.muted = repeatIndex < limit - 1;
                char c = text.charAt(textPosition++);
                if (!skipMarkers) {
                    if (c == '\n') {
                        return 3841;
                    }
                    if (c == ' ') {
                        return 3840;
                    }
                }
                if (c == 8192) {
                    return 8192;
                }
                int charId = TextGenerator.charToCode(c);
                // With skipMarkers set, spaces reach this check and are dropped.
                if (c == ' ' || charId < 0) {
                    continue;  // Skip spaces and unknown characters.
                }
                return charId;
            }
        }

        public TextSynthesizer(ExerciseConfig config) {
            this.config = config;
            text = null;
            textPosition = 0;
            pending = null;
        }

        public final void reset() {
            text = null;
            textPosition = 0;
            pending = null;
        }

        public final void setWpm(ExerciseConfig config, double wpm) {
            config.wpm = wpm;
        }

        /**
         * Returns the next chunk, or null if the text has ended or if the remaining silence is still
         * longer than the lead time.
         */
        public final SpeechChunk nextChunk(ExerciseConfig config, SilenceSource silence) {
            CharacterFlag flag = new CharacterFlag();
            // While more queued silence remains than leadSeconds covers, nothing is produced and
            // the text position does not move.
            if (config.leadSeconds > 0 && config.toSamples(config.leadSeconds * 1000) < silence.remaining) {
                // Too early to produce the next chunk.
                return null;
            }
            if (pending == null) {
                // Only this first read skips markers, so separators before the first character are
                // not reported; the chunk opens a group.
                int symb = nextSymbol(true, flag);
                if (symb == -1) {  // End of text.
                    return null;
                }
                pending = new SpeechChunk();
                pending.charId = symb;
                pending.sampleId = symb;
                pending.firstOfGroup = 4;
                pending.muted = flag.muted;
            }

            SpeechChunk result = pending;
            // Reads one symbol ahead so that result.lastOfGroup reflects the spaces and newlines
            // following it.
            pending = new SpeechChunk();
                for (;;) {
                    int symb = nextSymbol(false, flag);
                    if (symb == -1) {  // End of text.
                        // At the end of text, result closes with lastOfGroup 4 and no chunk is
                        // left pending.
                        result.lastOfGroup = 4;
                        pending = null;
                        break;
                    }
                    if (symb == 8192) {
                        pending.charId = symb;
                        // A pause chunk has no sample, so its sampleId is -1.
                        pending.sampleId = -1;
                        pending.muted = flag.muted;
                        break;
                    }
                    // Separators only adjust result.lastOfGroup and are skipped; they never become
                    // chunks of their own.
                    if (symb == 3840) {  // Space.
                        if (StateCodes.ordinal(result.lastOfGroup) < 1) {
                            result.lastOfGroup = 2;
                        }
                        continue;
                    }
                    if (symb == 3841) {  // Newline.
                        if (StateCodes.ordinal(result.lastOfGroup) < 2) {
                            result.lastOfGroup = 3;
                        }
                        continue;
                    }
                    pending.charId = symb;
                    pending.sampleId = symb;
                    pending.muted = flag.muted;
                    break;
                }
            if (pending != null) {
                // The next chunk opens with the same grouping value that closed this one.
                pending.firstOfGroup = result.lastOfGroup;
            }
            return result;
        }

        /**
         * Returns the next text to convert, or null if there is none.
         */
        public abstract String nextText();
    }
