/*
 * Returns the input array itself when the rates match or it is empty, otherwise a new array.
 */
package soundLib;

/**
 * Sample-rate conversion of 16-bit mono audio by linear interpolation.
 */
public final class Resample {
    public static short[] resampleAudio(short[] samples, int fromRate, int toRate) {
        if (fromRate == toRate || samples.length == 0) {
            return samples;
        }
        // Computed in long so length times rate cannot overflow; 100 samples from 8000 to 22050 Hz
        // give 275.
        int length = (int) ((long) samples.length * toRate / fromRate);
        short[] result = new short[length];
        for (int i = 0; i < length; i++) {
            double pos = (double) i * fromRate / toRate;
            int index = (int) pos;
            double frac = pos - index;
            // The last input sample has no right neighbour, so it is blended with itself.
            int next = index + 1 < samples.length ? index + 1 : index;
            result[i] = (short) Math.round(samples[index] * (1 - frac) + samples[next] * frac);
        }
        return result;
    }
}
