package audio;

/**
 * A text or speech block placed around a character: the silence before it (lead), the one
 * after it (trail), the list of sources played in order (blocks) and its length in samples.
 */
public final class SoundBlock {
    public Object lead;
    public Object trail;
    public Object blocks;
    public int length;
}
