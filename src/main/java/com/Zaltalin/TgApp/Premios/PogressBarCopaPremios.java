package com.Zaltalin.TgApp.Premios;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.Zaltalin.TgApp.R;

/**
 * Progress of a reward drawn as a cup that fills from the bottom: the cup in gray, the part
 * reached (0..100) in the accent colour.
 */
public class PogressBarCopaPremios extends View {

    private int progress = 0;
    private final Paint paintCup = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintProgress = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PogressBarCopaPremios(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintCup.setColor(ContextCompat.getColor(context, R.color.bg_cup_empty_loyalti));
        paintProgress.setColor(ContextCompat.getColor(context, R.color.bg_cup_progress_loyalti));
    }

    public void setProgress(int progress) {
        // Values out of range are drawn as an empty or full cup.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float radius = width / 4;
        // Cup
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paintCup);
        // Part reached, from the bottom up
        if (progress > 0) {
            rect.set(0, height - height * progress / 100f, width, height);
            canvas.drawRoundRect(rect, radius, radius, paintProgress);
        }
    }
}
