package generator;

/**
 * One readback entry: where a sent character stands in the shown text (start, length) and its
 * code for the sound generator.
 */
public final class CharIndex {
    public int start;
    public int length;
    public int code;
}
