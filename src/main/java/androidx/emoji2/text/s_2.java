package androidx.emoji2.text;

/**
 * Small holder: text is the saved output text of the practice screen. As billing params, b is the
 * product id or the purchase token.
 */
public final class s_2 {
    public String text;
    public String b;
}
