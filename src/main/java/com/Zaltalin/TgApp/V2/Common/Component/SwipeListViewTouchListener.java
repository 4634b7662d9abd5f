/*
 * Watches touches on a ListView and reports a horizontal swipe over one row to a callback, with
 * that row's position. ACTION_DOWN records the start point and row; ACTION_UP decides whether the
 * movement was a swipe and in which direction. The scroll listener from makeScrollListener must be
 * set on the same list for swipes to be ignored while it scrolls. onTouch returns false, so the
 * list still handles scrolling and clicks.
 */
package com.Zaltalin.TgApp.V2.Common.Component;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Detecta que una fila del ListView se desliza en horizontal y avisa con su posicion. No mueve la
 * fila: quien recibe el aviso decide que hacer con ella.
 */
public class SwipeListViewTouchListener implements View.OnTouchListener {

    private final ListView listView;
    private final OnSwipeCallback callback;
    private final boolean swipeLeft;
    private final boolean swipeRight;
    /**
     * Touch slop in pixels for this device; a swipe must move farther than this.
     */
    private final int slop;
    private float downX, downY;
    /**
     * INVALID_POSITION means no row is a swipe candidate.
     */
    private int downPosition = ListView.INVALID_POSITION;
    private boolean paused = false;

    public interface OnSwipeCallback {

        /**
         * The array holds exactly one position, the row where the touch began.
         */
        void onSwipeLeft(ListView listView, int[] reverseSortedPositions);

        void onSwipeRight(ListView listView, int[] reverseSortedPositions);
    }

    /**
     * swipeLeft y swipeRight activan cada sentido.
     */
    public SwipeListViewTouchListener(ListView listView, OnSwipeCallback callback, boolean swipeLeft, boolean swipeRight) {
        this.listView = listView;
        this.callback = callback;
        this.swipeLeft = swipeLeft;
        this.swipeRight = swipeRight;
        slop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
    }

    /**
     * Mientras la lista se desplaza en vertical no se detectan deslizamientos.
     */
    public AbsListView.OnScrollListener makeScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paused only while the finger scrolls the list; fling or idle clears it.
                paused = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        };
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // A touch that starts while paused, or outside any row, gets INVALID_POSITION and
                // can never become a swipe.
                downPosition = paused ? ListView.INVALID_POSITION : listView.pointToPosition((int) downX, (int) downY);
                break;
            case MotionEvent.ACTION_UP:
                float deltaX = event.getX() - downX;
                // Deslizamiento: mas de un tercio del ancho y mas horizontal que vertical
                if (downPosition != ListView.INVALID_POSITION && Math.abs(deltaX) > Math.max(slop, listView.getWidth() / 3)
                        && Math.abs(deltaX) > Math.abs(event.getY() - downY)) {
                    int[] positions = new int[]{downPosition};
                    // Example: list 900 px wide and slop 16 give a 300 px threshold; moving -320
                    // px across and 40 px down is a left swipe.
                    if (deltaX < 0 && swipeLeft) {
                        callback.onSwipeLeft(listView, positions);
                    } else if (deltaX > 0 && swipeRight) {
                        callback.onSwipeRight(listView, positions);
                    }
                }
                // Cleared after every release so a later ACTION_UP cannot reuse this row.
                downPosition = ListView.INVALID_POSITION;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the candidate row.
                downPosition = ListView.INVALID_POSITION;
                break;
        }
        // Not consuming events lets the ListView keep its own scrolling and item clicks.
        return false;
    }
}
