package radio;

import androidx.emoji2.text.QsoContext;

/**
 * A template node: appends its expansion to the context's text.
 */
public interface ResultListener {
    void onResult(QsoContext result);
}
