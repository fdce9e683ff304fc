package radio;

import androidx.emoji2.text.QsoContext;

/**
 * Expands the child a random number of times between min and max (both included).
 */
public final class OptionalNode implements ResultListener {
    public final int min;
    public final int max;
    public final ResultListener child;

    public OptionalNode(int min, int max, ResultListener child) {
        this.min = min;
        this.max = max;
        this.child = child;
    }

    @Override public final void onResult(QsoContext result) {
        final int count = min + result.random.nextInt(max - min + 1);
        for (int i = 0; i < count; i++) {
            child.onResult(result);
        }
    }
}
