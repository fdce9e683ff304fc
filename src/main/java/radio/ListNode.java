/*
 * Children added with addItem are expanded against the same QsoContext, so they append to one
 * shared text and draw from one random source; any mode other than 0 or 1 shuffles.
 */
package radio;

import androidx.emoji2.text.QsoContext;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Mode 0 expands one item picked at random, 1 all items in order, 2 all items in random order.
 */
public final class ListNode implements ResultListener {
    public final int mode;
    public final ArrayList<ResultListener> items = new ArrayList<>();

    public ListNode(int mode) {
        this.mode = mode;
    }

    public final void addItem(ResultListener item) {
        items.add(item);
    }

    @Override public final void onResult(QsoContext result) {
        switch (mode) {
            case 0:
                // An empty list writes nothing, since nextInt rejects a bound of 0.
                if (items.size() > 0) {
                    items.get(result.random.nextInt(items.size())).onResult(result);
                }
                break;
            case 1:
                for (ResultListener item : items) {
                    item.onResult(result);
                }
                break;
            default:
                // A copy is shuffled so the stored order stays fixed for later expansions.
                final ArrayList<ResultListener> shuffled = new ArrayList<>(items);
                Collections.shuffle(shuffled, result.random);
                for (ResultListener item : shuffled) {
                    item.onResult(result);
                }
                break;
        }
    }
}
