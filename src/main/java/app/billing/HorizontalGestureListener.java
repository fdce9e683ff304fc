/*
 * Turns gestures detected on a HorizontalListView into scrolling and item events. Drags change the
 * view's scroll position nextX directly, and flings change it through the view's scroller. Both
 * run under the view's lock and then request a layout. A touch down stops any running fling. Taps
 * and long presses are hit-tested against the visible children and reported to the view's
 * listeners with an adapter position offset by leftViewIndex + 1.
 */
package app.billing;

import android.view.View;

import net.elbelor.cwkoch.HorizontalListView;

public final class HorizontalGestureListener extends android.view.GestureDetector.SimpleOnGestureListener {

    public final HorizontalListView view;

    public HorizontalGestureListener(final HorizontalListView _view) {
        super();
        view = _view;
    }

    @Override
    public boolean onDown(final android.view.MotionEvent e) {
        // A new touch halts an ongoing fling at once. Returning true lets GestureDetector deliver
        // the scroll and fling events that follow.
        view.scroller.forceFinished(true);
        return true;
    }

    @Override
    public boolean onFling(final android.view.MotionEvent e1, final android.view.MotionEvent e2, float velocityX, float velocityY) {
        synchronized(view){
            // Velocity is negated because content moves against the finger: a left fling has a
            // negative velocityX and gives a positive velocity that increases x. The fling is
            // bounded to 0..maxX horizontally and fixed at 0 vertically.
            view.scroller.fling(view.nextX, 0, (int) -velocityX, 0, 0, view.maxX, 0, 0);
        }
        view.requestLayout();

        return true;
    }

    @Override
    public void onLongPress(final android.view.MotionEvent e) {
        final android.graphics.Rect rect = new android.graphics.Rect();
        final int childCount = view.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = view.getChildAt(i);
            int cLeft = child.getLeft();
            int cRight = child.getRight();
            int cTop = child.getTop();
            int cBottom = child.getBottom();
            rect.set(cLeft, cTop, cRight, cBottom);
            // The point is tested against each visible child's bounds in the view's own
            // coordinates.
            if (rect.contains((int) e.getX(), (int) e.getY())) {
                if (view.onItemLongClickListener != null) {
                    // Child i sits at adapter position leftViewIndex + 1 + i. For example, with
                    // leftViewIndex 4 the third child (i = 2) is position 7.
                    view.onItemLongClickListener.onItemLongClick(view, child,
                        view.leftViewIndex + 1 + i, view.adapter.getItemId(view.leftViewIndex + 1 + i));
                }
                // Stops at the first child that contains the point, even when no listener is set.
                break;
            }
        }
    }

    @Override
    public boolean onScroll(final android.view.MotionEvent e1, final android.view.MotionEvent e2, float distanceX, float distanceY) {
        // Asks the parents not to intercept the touch stream, so an enclosing scroll container
        // does not take over the horizontal drag.
        view.getParent().requestDisallowInterceptTouchEvent(true);

        synchronized(view) {
            // distanceX is the previous x minus the current x, so dragging left gives a positive
            // value and advances nextX further along the list.
            view.nextX += (int) distanceX;
        }
        view.requestLayout();

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(final android.view.MotionEvent e) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            int cLeft = child.getLeft();
            int cRight = child.getRight();
            int cTop = child.getTop();
            int cBottom = child.getBottom();
            final android.graphics.Rect rect = new android.graphics.Rect();
            rect.set(cLeft, cTop, cRight, cBottom);
            if (rect.contains((int) e.getX(), (int) e.getY())) {
                if (view.onItemClickListener != null) {
                    view.onItemClickListener.onItemClick(view, child, view.leftViewIndex + 1 + i, view.adapter.getItemId(view.leftViewIndex + 1 + i));
                }
                // A confirmed tap fires both the click listener and the selected listener for the
                // same child and position.
                if (view.onItemSelectedListener != null) {
                    view.onItemSelectedListener.onItemSelected(view, child, view.leftViewIndex + 1 + i, view.adapter.getItemId(view.leftViewIndex + 1 + i));
                }
                break;
            }
        }
        return true;
    }
}
