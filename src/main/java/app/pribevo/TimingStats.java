/*
 * Counters and summed durations for characters, inter-character gaps and inter-word gaps, printed
 * by toString as count/time pairs.
 */
package app.pribevo;

public final class TimingStats {
    public int interWordCount;
    public double interWordTime;
    public int charCount;
    public double charTime;
    public int interCharCount;
    public double interCharTime;

    @Override
    public final String toString() {
        return "ch=" + this.charCount + "/" + this.charTime + " ics=" + this.interCharCount + "/" + this.interCharTime + " iws=" + this.interWordCount + "/" + this.interWordTime;
    }
}
