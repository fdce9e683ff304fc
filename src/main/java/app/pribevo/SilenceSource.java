package app.pribevo;

/**
 * An implementation of SampleSource that generates a given number of zero samples.
 */

public class SilenceSource implements SampleSource {
    public SilenceSource(int length) {
        remaining = length;
    }

    public SilenceSource() {}

        public int read(short[] samples, int offset, int max) {
            // Writes zeros for min(max, remaining). The no-argument constructor leaves remaining
            // at 0, so it reads 0 at once.
            int count = (max < remaining)? max : remaining;
            for (int i = 0; i < count; i ++) {
                samples[i + offset] = 0;
            }
            remaining -= count;
            return count;
        }

        // The number of remaining samples of silence.
        public int remaining;
    }
