/*
 * ImageView that draws its image into an offscreen layer and then erases everything outside the
 * largest centred circle. onSizeChanged rebuilds that outer path whenever the view's size changes.
 */
package video.bestapp.editor.Common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn as a circle: the image is drawn as usual, then everything outside the
 * largest circle centred in the view is cleared.
 */
public class CircleImageView extends ImageView {
    private final Path outside = new Path();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An inverse fill makes the path cover everything outside the circle.
        outside.setFillType(Path.FillType.INVERSE_WINDING);
        // CLEAR erases whatever this paint is drawn over.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        outside.reset();
        // A 200 by 100 view gets centre (100, 50) and radius 50.
        outside.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The offscreen layer makes CLEAR erase only the image's pixels, leaving what lies behind
        // the view visible once the layer is restored.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        canvas.drawPath(outside, clearPaint);
        canvas.restoreToCount(layer);
    }
}
