package callback;

import androidx.emoji2.text.QsoContext;

/**
 * A catalog entry that writes its part of a generated QSO into the context.
 */
public abstract class ResultCallback {
    public abstract void process(QsoContext result);
}
