package radio;

import androidx.emoji2.text.x_2;

/**
 * A template node: appends its expansion to the context's text.
 */
public interface ResultListener {
    void onResult(x_2 result);
}
