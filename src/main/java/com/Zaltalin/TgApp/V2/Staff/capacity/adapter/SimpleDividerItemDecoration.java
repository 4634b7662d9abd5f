/*
 * Paints a line one density pixel thick in the divider color just below every visible row of a
 * RecyclerView. The line spans the list's width inside its horizontal padding.
 */
package com.Zaltalin.TgApp.V2.Staff.capacity.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Zaltalin.TgApp.R;

/**
 * A thin line under each row of a staff list.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    public SimpleDividerItemDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.staff_divider));
        // Density is truncated and never drops under 1 px: a density of 1.5 gives 1 and 3.0 gives
        // 3.
        height = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            // No offsets are reserved, so the line is painted over whatever lies just below each
            // row.
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }
}
