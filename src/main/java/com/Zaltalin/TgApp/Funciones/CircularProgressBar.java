/*
 * Draws a ring whose arc covers a percentage of the circle, and animates that percentage between
 * two values over one second. Each animation step writes into progress and invalidates the view,
 * so onDraw repaints the arc from that value, while the caller's listener hears the start, every
 * step and the end. Subclasses change only the arc colour, through colorProgreso.
 */
package com.Zaltalin.TgApp.Funciones;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.Zaltalin.TgApp.R;

/**
 * Ring that fills up to a percentage (0 to 100), moved from one value to another with an
 * animation. Used by the food detail for its protein, carbohydrate and fat charts.
 */
public class CircularProgressBar extends View {

    /**
     * animateProgressTo calls every callback on the listener it is given, so that listener must
     * not be null.
     */
    public interface ProgressAnimationListener {
        void onAnimationStart();

        void onAnimationProgress(int progress);

        void onAnimationFinish();
    }

    private final Paint paintFondo = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintProgreso = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Holds the last animated value, which may lie outside 0..100 because onDraw clamps it when
     * painting.
     */
    private int progress;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintFondo.setStyle(Paint.Style.STROKE);
        paintProgreso.setStyle(Paint.Style.STROKE);
        paintFondo.setColor(getResources().getColor(R.color.circular_fondo));
        // colorProgreso runs inside this constructor, so an override runs before its own subclass
        // constructor and should only return a constant.
        paintProgreso.setColor(getResources().getColor(colorProgreso()));
    }

    // Color del arco de progreso.
    protected int colorProgreso() {
        return R.color.circular_progreso;
    }

    // Anima el progreso desde start hasta end avisando al listener.
    public void animateProgressTo(int start, int end, final ProgressAnimationListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Integer) animation.getAnimatedValue();
                invalidate();
                listener.onAnimationProgress(progress);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationFinish();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke width is a tenth of the shorter side, and the arc rectangle is inset by that
        // width; for example, a 100x100 view gives a stroke of 10 and a rectangle of
        // (10,10,90,90).
        float grosor = Math.min(getWidth(), getHeight()) / 10f;
        paintFondo.setStrokeWidth(grosor);
        paintProgreso.setStrokeWidth(grosor);
        rect.set(grosor, grosor, getWidth() - grosor, getHeight() - grosor);
        // The full background track is drawn first, and the progress arc is painted over it from
        // -90 degrees (the top). A progress of 75 sweeps 270 degrees, and negative values sweep
        // nothing.
        canvas.drawArc(rect, 0, 360, false, paintFondo);
        // Por encima del 100% el anillo queda completo.
        canvas.drawArc(rect, -90, 360f * Math.max(0, Math.min(progress, 100)) / 100f, false, paintProgreso);
    }
}
