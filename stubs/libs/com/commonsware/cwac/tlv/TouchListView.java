// Stand-in for CommonsWare's cwac TouchListView (com.commonsware.cwac.tlv), which no registry
// serves: a ListView whose rows can be dragged to another place or, dragged sideways past half
// the width, removed. A long press picks the row up; the listeners get the positions on release.
package com.commonsware.cwac.tlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class TouchListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    private DropListener dropListener;
    private RemoveListener removeListener;
    private int dragPosition = INVALID_POSITION;
    private float dragStartX;

    public TouchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (dropListener == null && removeListener == null) {
                    return false;
                }
                dragPosition = position;
                dragStartX = view.getX() + view.getWidth() / 2f;
                return true;
            }
        });
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        removeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            int from = dragPosition;
            dragPosition = INVALID_POSITION;
            if (removeListener != null && Math.abs(event.getX() - dragStartX) > getWidth() / 2f) {
                removeListener.remove(from);
            } else if (dropListener != null) {
                int to = pointToPosition((int) event.getX(), (int) event.getY());
                if (to == INVALID_POSITION) {
                    // Soltado por debajo de la ultima fila: va al final
                    to = event.getY() > 0 ? getCount() - 1 : 0;
                }
                dropListener.drop(from, to);
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            dragPosition = INVALID_POSITION;
        }
        return true;
    }
}
