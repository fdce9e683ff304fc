package radio;

import androidx.emoji2.text.QsoContext;

/**
 * The empty alternative of a choice: writes nothing.
 */
public final class VariantNode implements ResultListener {
    @Override public final void onResult(QsoContext result) {
    }
}
