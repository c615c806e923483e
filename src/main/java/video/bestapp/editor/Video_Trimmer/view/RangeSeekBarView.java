/*
 * Keeps two ThumbView values in percent and maps them to x through lineX, which spreads 0 to 100
 * over the width minus two thumb widths. onDraw shades the parts outside the range and paints each
 * thumb on the outer side of its line, so the thumbs frame the selection. On ACTION_DOWN a thumb
 * is picked. Each move is converted back to a percent, clamped against the other thumb and against
 * 0 or 100, and reported to every listener. When no thumb is grabbed, the gesture is declined.
 */
package video.bestapp.editor.Video_Trimmer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import video.bestapp.editor.Video_Trimmer.interfaces.OnRangeSeekBarListener;

/**
 * A range bar with two thumbs over the frame strip. A thumb's value is a percentage of the video.
 * The strip lies between the bar's edges inset by one thumb width (the screens give TimeLineView
 * those margins); thumb 0 hangs left of its value's line and thumb 1 right of it, and the start
 * thumb never passes the end thumb. Listeners hear both thumbs on the first layout, and the
 * dragged thumb on seek start, seek and seek stop.
 */
public class RangeSeekBarView extends View {
    private final List<ThumbView> thumbs = new ArrayList<>();
    private final List<OnRangeSeekBarListener> listeners = new ArrayList<>();
    private final Paint shadowPaint = new Paint();
    private final Paint thumbPaint = new Paint();
    /**
     * -1 while no thumb is held; otherwise the index of the thumb being dragged.
     */
    private int dragged = -1;
    /**
     * The distance from the touch to the thumb's line at ACTION_DOWN, subtracted on each move so
     * the thumb doesn't jump to the finger.
     */
    private float grabOffset;
    /**
     * Lets onRangeInit fire once, on the first non-zero width; listeners added later miss it.
     */
    private boolean laidOut;

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both thumbs get this width; thumbWidth() reads thumb 0's.
        int thumbWidth = (int) (16 * getResources().getDisplayMetrics().density);
        thumbs.add(new ThumbView(0, thumbWidth));
        thumbs.add(new ThumbView(100, thumbWidth));
        shadowPaint.setColor(0xB1000000);
        thumbPaint.setColor(0xFFFFC107);
    }

    public void addOnRangeSeekBarListener(OnRangeSeekBarListener listener) {
        listeners.add(listener);
    }

    public List<ThumbView> getThumbs() {
        return thumbs;
    }

    /** Places a thumb at a percentage of the video; refresh() redraws. Listeners are not told. */
    public void setThumbValue(int index, float percent) {
        thumbs.get(index).value = percent;
    }

    public void refresh() {
        invalidate();
    }

    private int thumbWidth() {
        return thumbs.get(0).getThumbWidth();
    }

    /** The x of a thumb's value on the strip. */
    private float lineX(int index) {
        // With a width of 1000 and a thumb width of 48, a value of 50 gives 48 + 904 × 0.5 = 500.
        return thumbWidth() + (getWidth() - 2 * thumbWidth()) * thumbs.get(index).value / 100f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!laidOut && w > 0) {
            laidOut = true;
            for (int i = 0; i < thumbs.size(); i++) {
                for (OnRangeSeekBarListener listener : listeners) {
                    listener.onRangeInit(this, i, thumbs.get(i).value);
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = lineX(0), end = lineX(1);
        int w = thumbWidth(), h = getHeight();
        // Shades from the left inset to the start line and from the end line to the right inset.
        canvas.drawRect(w, 0, start, h, shadowPaint);
        canvas.drawRect(end, 0, getWidth() - w, h, shadowPaint);
        // Thumb 0 fills the band just left of its line and thumb 1 the band just right of its
        // line.
        canvas.drawRect(start - w, 0, start, h, thumbPaint);
        canvas.drawRect(end, 0, end + w, h, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The touch takes the thumb whose middle is nearer, if within a thumb width of it.
            float w = thumbWidth();
            // With thumb width 48 and lines at 100 and 500, a touch at 90 is 14 from the start
            // middle (76), so thumb 0 is taken; a touch at 300 is more than 48 from both middles,
            // so none is taken.
            float toStart = Math.abs(x - (lineX(0) - w / 2)), toEnd = Math.abs(x - (lineX(1) + w / 2));
            dragged = Math.min(toStart, toEnd) > w ? -1 : toStart <= toEnd ? 0 : 1;
            if (dragged < 0) return false;
            grabOffset = x - lineX(dragged);
            for (OnRangeSeekBarListener listener : listeners) {
                listener.onRangeSeekStart(this, dragged, thumbs.get(dragged).value);
            }
            return true;
        }
        // Moves after a missed ACTION_DOWN are declined.
        if (dragged < 0) return false;
        ThumbView thumb = thumbs.get(dragged);
        if (action == MotionEvent.ACTION_MOVE) {
            // The inverse of lineX: with a width of 1000, a thumb width of 48 and no grab offset,
            // x 500 gives (500 − 48) × 100 / 904 = 50.
            float value = (x - grabOffset - thumbWidth()) * 100f / (getWidth() - 2 * thumbWidth());
            // The thumbs may meet but not cross, so the range can shrink to zero length.
            thumb.value = dragged == 0
                    ? Math.max(0, Math.min(value, thumbs.get(1).value))
                    : Math.min(100, Math.max(value, thumbs.get(0).value));
            invalidate();
            for (OnRangeSeekBarListener listener : listeners) {
                listener.onRangeSeek(this, dragged, thumb.value);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            for (OnRangeSeekBarListener listener : listeners) {
                listener.onRangeSeekStop(this, dragged, thumb.value);
            }
            // Clears the grab, so later events wait for a new ACTION_DOWN.
            dragged = -1;
        }
        return true;
    }
}
