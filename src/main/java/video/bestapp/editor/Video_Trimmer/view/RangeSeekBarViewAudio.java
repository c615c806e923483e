/*
 * Adds nothing to RangeSeekBarView except the two-argument constructor that inflation uses, so
 * drawing and touch handling are inherited unchanged.
 */
package video.bestapp.editor.Video_Trimmer.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The audio trimmer's range bar (activity_audio_trimmer): RangeSeekBarView's thumbs, values and
 * listeners, over the screen's own background instead of a frame strip.
 */
public class RangeSeekBarViewAudio extends RangeSeekBarView {

    public RangeSeekBarViewAudio(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
