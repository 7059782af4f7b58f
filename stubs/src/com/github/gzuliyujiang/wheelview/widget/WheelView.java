// Stand-in for the WheelView library's widget: not the real library; own code written from the
// app's callers (RhythmActivity's time-signature dialog), keeping their names.
package com.github.gzuliyujiang.wheelview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel: shows a few items around the selected one (centred, between two lines) and
 * selects another by dragging it up or down; on release it settles on the nearest item.
 */
public class WheelView extends View {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    /**
     * Fixed at five visible rows here, while the library's WheelView lets callers change the
     * visible item count.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<Object> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float itemHeight;
    private int selected;
    // Pixels the wheel is turned away from the selected item; positive shows later items.
    private float offset;
    private float lastY;
    private ValueAnimator settle;
    private OnWheelChangedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Nothing is read from attrs, so wheel attributes set in XML have no effect here, whereas the
     * library's WheelView applies its styled attributes.
     */
    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemHeight = dp(40);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        linePaint.setColor(Color.parseColor("#1E88E5"));
        linePaint.setStrokeWidth(dp(1));
    }

    public void setData(List<?> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        selected = Math.max(0, Math.min(selected, items.size() - 1));
        offset = 0;
        requestLayout();
        invalidate();
    }

    /** Selects the item equal to value (or with the same text); unknown values are ignored. */
    public void setDefaultValue(Object value) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item.equals(value) || String.valueOf(item).equals(String.valueOf(value))) {
                selected = i;
                offset = 0;
                invalidate();
                return;
            }
        }
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    /** The selected item, or null while there is no data. */
    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        return items.isEmpty() ? null : (T) items.get(selected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) dp(80), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + (i - selected) * itemHeight - offset;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            boolean centred = Math.abs(y - centerY) < itemHeight / 2;
            textPaint.setColor(centred ? Color.parseColor("#222222") : Color.parseColor("#999999"));
            canvas.drawText(String.valueOf(items.get(i)), centerX, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settle != null) {
                    settle.cancel();
                }
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onWheelScrollStateChanged(this, SCROLL_STATE_DRAGGING);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // The drag is clamped to the first and last items, so the wheel never loops here,
                // unlike the library's WheelView with cyclic scrolling turned on.
                float min = -selected * itemHeight;
                float max = (items.size() - 1 - selected) * itemHeight;
                offset = Math.max(min, Math.min(max, offset + lastY - event.getY()));
                lastY = event.getY();
                if (listener != null) {
                    listener.onWheelScrolled(this, (int) offset);
                }
                invalidate();
                return true;
            // There is no fling here: on release the wheel only settles on the nearest item,
            // whereas the library's WheelView keeps scrolling with the release velocity.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settleOnNearest();
                return true;
            default:
                return true;
        }
    }

    private void settleOnNearest() {
        int target = Math.max(0, Math.min(items.size() - 1, selected + Math.round(offset / itemHeight)));
        if (listener != null) {
            listener.onWheelScrollStateChanged(this, SCROLL_STATE_SETTLING);
        }
        settle = ValueAnimator.ofFloat(offset, (target - selected) * itemHeight);
        settle.setDuration(150);
        settle.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
        settle.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                selected = target;
                offset = 0;
                invalidate();
                if (listener != null) {
                    listener.onWheelSelected(WheelView.this, selected);
                    listener.onWheelScrollStateChanged(WheelView.this, SCROLL_STATE_IDLE);
                    listener.onWheelLoopFinished(WheelView.this);
                }
            }
        });
        settle.start();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
