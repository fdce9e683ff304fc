package radio;

import androidx.emoji2.text.QsoContext;

import java.util.TreeMap;

/**
 * Expands catalog entry key afresh each time it is reached.
 */
public final class VariableNode implements ResultListener {
    public final int key;

    public VariableNode(int key) {
        this.key = key;
    }

    @Override public final void onResult(QsoContext result) {
        ((RadioCatalog)((TreeMap<?, ?>)result.catalog.target).get(key)).process(result);
    }
}
