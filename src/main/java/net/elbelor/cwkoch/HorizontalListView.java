/*
 * Lays every adapter item side by side in one row and shifts the whole row left by nextX pixels to
 * scroll. The first layout after setAdapter creates one child per adapter item; later layouts only
 * remeasure the children, clamp nextX to the range 0 to maxX and place them again. Touch events go
 * to the children first and then to a gesture detector whose listener gets this view. While the
 * scroller runs, each layout takes its current offset and posts another layout.
 */
package net.elbelor.cwkoch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import app.billing.HorizontalGestureListener;

/**
 * A row of adapter views that scrolls sideways. Every item is added once; scrolling moves them by
 * nextX, which HorizontalGestureListener changes. Child i shows item leftViewIndex + 1 + i.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    public ListAdapter adapter;
    public Scroller scroller;
    public int leftViewIndex = -1;
    public int nextX;
    /**
     * Starts at MAX_VALUE so nothing is clamped before the first layout computes the real
     * overflow.
     */
    public int maxX = Integer.MAX_VALUE;
    public OnItemClickListener onItemClickListener;
    public OnItemSelectedListener onItemSelectedListener;
    public OnItemLongClickListener onItemLongClickListener;
    private final GestureDetector gestureDetector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new HorizontalGestureListener(this));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // With no children left, the next onLayout rebuilds them from the new adapter.
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // No item is ever selected, and setSelection below ignores its argument.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured only in onLayout, so on the first pass this loop sees none and the
        // superclass size stays; later the tallest child sets the height unless the parent fixed
        // it exactly.
        int height = 0;
        for (int i = 0; i < getChildCount(); i++)
            height = Math.max(height, getChildAt(i).getMeasuredHeight());
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && height > 0)
            setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null)
            return;
        // Children are created only when none exist, so adapter changes show up only after
        // setAdapter clears them.
        if (getChildCount() == 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null)
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                addViewInLayout(child, -1, params, true);
            }
        }
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Width is left unconstrained and height is capped at the view's own height.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.AT_MOST));
            width += child.getMeasuredWidth();
        }
        // Example: children 120 + 200 + 180 = 500 px wide in a 300 px view give maxX 200; a row
        // narrower than the view gives 0, so it cannot scroll.
        maxX = Math.max(0, width - (right - left));
        if (scroller.computeScrollOffset())
            nextX = scroller.getCurrX();
        // With the widths above, nextX -40 becomes 0 and 260 becomes 200.
        nextX = Math.max(0, Math.min(nextX, maxX));
        // Children follow each other from -nextX with no gaps, all at the top edge.
        int x = -nextX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // While the scroll animation is unfinished, another layout is posted so the row keeps
        // moving frame by frame.
        if (!scroller.isFinished())
            post(this::requestLayout);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // The detector sees every event even when a child handled it, and the event counts as
        // handled if either did.
        return gestureDetector.onTouchEvent(ev) || handled;
    }
}
