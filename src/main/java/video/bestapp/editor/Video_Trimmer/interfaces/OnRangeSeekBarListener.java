package video.bestapp.editor.Video_Trimmer.interfaces;

import video.bestapp.editor.Video_Trimmer.view.RangeSeekBarView;

/**
 * The listener of RangeSeekBarView (addOnRangeSeekBarListener). The value is the
 * thumb's position in percent of the video; thumb 0 is the start of the range, thumb 1 its end.
 */
public interface OnRangeSeekBarListener {
    /** Each thumb's value when the bar is first laid out. */
    void onRangeInit(RangeSeekBarView rangeSeekBar, int index, float value);

    /** A dragged thumb moved. */
    void onRangeSeek(RangeSeekBarView rangeSeekBar, int index, float value);

    /** A thumb was touched: a drag begins. */
    void onRangeSeekStart(RangeSeekBarView rangeSeekBar, int index, float value);

    /** A thumb was released. */
    void onRangeSeekStop(RangeSeekBarView rangeSeekBar, int index, float value);
}
