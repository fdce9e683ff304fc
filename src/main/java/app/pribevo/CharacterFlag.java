package app.pribevo;

/** An object of this type is passed to TextSynthesizer.nextSymbol() to obtain additional
 * information on characters. */

public final class CharacterFlag {
    /**
     * True for every repetition of a text except the last.
     */
    public boolean muted;

    @Override
    public final String toString() {
        return "muteRepeatedCharacter=" + muted;
    }
}
