package radio;

import androidx.emoji2.text.x_2;

/**
 * The empty alternative of a choice: writes nothing.
 */
public final class VariantNode implements ResultListener {
    @Override public final void onResult(x_2 result) {
    }
}
