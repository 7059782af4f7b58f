// Stand-in for the PianoKeyBoard library's keyboard view: not the real library; own code written
// from the app's callers (PianoActivity).
package tech.oom.library.keyBoard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tech.oom.library.sound.SoundPlayUtils;

/**
 * An 88-key piano keyboard (A0 to C8) wider than the screen. A finger down on a key sounds it and
 * reports it; sliding to another key plays that one; several fingers play together. The keyboard
 * is moved with {@link #moveToPosition(int)} (position = pixels scrolled from the left end). Note names are
 * drawn on the keys when shown.
 */
public class PianoKeyBoard extends View {

    /** Told about presses, releases and moves of the keyboard. */
    public interface KeyListener {
        /** A key went down. */
        void onKeyPressed(Key key);

        /** A key came up. */
        void onKeyUp(Key key);

        /** The keyboard moved; totalMoveCount is its position, 0 ... {@link #getMaxMovePosition()}. */
        void onKeyboardMoved(int totalMoveCount);
    }

    public static final int KEY_COUNT = 88;
    private static final String[] NOTE_NAMES = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};

    private final Key[] keys = new Key[KEY_COUNT];
    private final List<Key> whiteKeys = new ArrayList<>();
    private final List<Key> blackKeys = new ArrayList<>();
    // The key each finger (pointer id) holds.
    private final SparseArray<Key> pointerKeys = new SparseArray<>();
    private final Paint keyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float whiteWidth;
    private int position;
    private boolean showPronunc;
    private KeyListener keyListener;

    public PianoKeyBoard(Context context) {
        this(context, null);
    }

    public PianoKeyBoard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PianoKeyBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        whiteWidth = dp(40);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(dp(1));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        for (int i = 0; i < KEY_COUNT; i++) {
            int midi = 21 + i;
            String name = NOTE_NAMES[midi % 12] + (midi / 12 - 1);
            Key key = new Key(i, name, name.indexOf('#') > 0);
            keys[i] = key;
            (key.isBlack() ? blackKeys : whiteKeys).add(key);
        }
    }

    /** Moves the keyboard to this position (clamped to 0 ... {@link #getMaxMovePosition()}). */
    public void moveToPosition(int position) {
        int clamped = Math.max(0, Math.min(position, getMaxMovePosition()));
        if (clamped != this.position) {
            this.position = clamped;
            invalidate();
            if (keyListener != null) {
                keyListener.onKeyboardMoved(clamped);
            }
        }
    }

    /** How far the keyboard can move: its whole width less the part on screen. */
    public int getMaxMovePosition() {
        return Math.max(0, (int) (whiteKeys.size() * whiteWidth) - getWidth());
    }

    /** Shows the note names on the keys. */
    public void showPronunciation() {
        showPronunc = true;
        invalidate();
    }

    /** Hides the note names. */
    public void hidePronunciation() {
        showPronunc = false;
        invalidate();
    }

    /** Size of the note names, in pixels. */
    public void setPronuncTextDimension(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    public void setKeyListener(KeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (whiteKeys.size() * whiteWidth), widthMeasureSpec),
                resolveSize((int) dp(180), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int white = 0;
        for (Key key : keys) {
            if (key.isBlack()) {
                // A black key sits on the line between the white keys left and right of it.
                float center = white * whiteWidth;
                key.rect.set(center - whiteWidth * 0.3f, 0, center + whiteWidth * 0.3f, h * 0.6f);
            } else {
                key.rect.set(white * whiteWidth, 0, (white + 1) * whiteWidth, h);
                white++;
            }
        }
        // A new size changes how far the keyboard can move: keep it in range and tell the listener.
        position = Math.max(0, Math.min(position, getMaxMovePosition()));
        invalidate();
        if (keyListener != null) {
            keyListener.onKeyboardMoved(position);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(-position, 0);
        float left = position - whiteWidth;
        float right = position + getWidth() + whiteWidth;
        for (Key key : whiteKeys) {
            if (key.rect.right >= left && key.rect.left <= right) {
                keyPaint.setColor(key.isPressed() ? Color.parseColor("#90CAF9") : Color.WHITE);
                canvas.drawRect(key.rect, keyPaint);
                canvas.drawRect(key.rect, borderPaint);
                drawName(canvas, key, Color.parseColor("#333333"));
            }
        }
        for (Key key : blackKeys) {
            if (key.rect.right >= left && key.rect.left <= right) {
                keyPaint.setColor(key.isPressed() ? Color.parseColor("#1565C0") : Color.BLACK);
                canvas.drawRect(key.rect, keyPaint);
                drawName(canvas, key, Color.WHITE);
            }
        }
        canvas.restore();
    }

    private void drawName(Canvas canvas, Key key, int color) {
        if (showPronunc) {
            textPaint.setColor(color);
            canvas.drawText(key.getName(), key.rect.centerX(), key.rect.bottom - textPaint.getTextSize() * 0.8f, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                press(event.getPointerId(index), keyAt(event.getX(index), event.getY(index)));
                return true;
            case MotionEvent.ACTION_MOVE:
                // Sliding a finger onto another key lets go of the old one and plays the new one.
                for (int i = 0; i < event.getPointerCount(); i++) {
                    int id = event.getPointerId(i);
                    Key key = keyAt(event.getX(i), event.getY(i));
                    if (key != pointerKeys.get(id)) {
                        release(id);
                        press(id, key);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                release(event.getPointerId(index));
                return true;
            case MotionEvent.ACTION_CANCEL:
                while (pointerKeys.size() > 0) {
                    release(pointerKeys.keyAt(0));
                }
                return true;
            default:
                return true;
        }
    }

    private void press(int pointerId, Key key) {
        if (key == null) {
            return;
        }
        pointerKeys.put(pointerId, key);
        key.holders++;
        SoundPlayUtils.play(key.getIndex());
        invalidate();
        if (keyListener != null) {
            keyListener.onKeyPressed(key);
        }
    }

    private void release(int pointerId) {
        Key key = pointerKeys.get(pointerId);
        if (key == null) {
            return;
        }
        pointerKeys.remove(pointerId);
        key.holders--;
        invalidate();
        if (!key.isPressed() && keyListener != null) {
            keyListener.onKeyUp(key);
        }
    }

    // Black keys lie on top, so they are looked at first.
    private Key keyAt(float x, float y) {
        float kx = x + position;
        for (Key key : blackKeys) {
            if (key.rect.contains(kx, y)) {
                return key;
            }
        }
        for (Key key : whiteKeys) {
            if (key.rect.contains(kx, y)) {
                return key;
            }
        }
        return null;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
