/*
 * A node whose mode decides how it adds to the context's text; the constructor used sets either
 * text or child, and the other stays null, so mode 1 needs the text and modes 0 and 2 need the
 * child.
 */
package radio;

import androidx.emoji2.text.QsoContext;

/**
 * Mode 1 writes a fixed text; mode 0 writes one character picked at random from the child's
 * text; mode 2 expands the child or nothing, with even odds.
 */
public final class TextNode implements ResultListener {
    public final int mode;
    public final String text;
    public final ResultListener child;

    public TextNode(int mode, String text) {
        this.mode = mode;
        this.text = text;
        this.child = null;
    }

    public TextNode(int mode, ResultListener child) {
        this.mode = mode;
        this.text = null;
        this.child = child;
    }

    @Override public final void onResult(QsoContext result) {
        switch (mode) {
            case 0:
                // The child's output is diverted into a private pool by swapping result.text, and
                // the caller's builder is restored before picking; a child writing "ABC" adds one
                // of A, B or C.
                final StringBuilder out = result.text;
                final StringBuilder pool = new StringBuilder();
                result.text = pool;
                child.onResult(result);
                result.text = out;
                // An empty pool adds nothing, avoiding nextInt(0).
                if (pool.length() > 0) {
                    out.append(pool.charAt(result.random.nextInt(pool.length())));
                }
                break;
            case 1:
                result.text.append(text);
                break;
            default:
                if (result.random.nextBoolean()) {
                    child.onResult(result);
                }
                break;
        }
    }
}
