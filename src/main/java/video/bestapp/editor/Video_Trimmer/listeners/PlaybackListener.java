package video.bestapp.editor.Video_Trimmer.listeners;

import video.bestapp.editor.Video_Trimmer.view.RangeSeekBarView;

/**
 * TrimmerActivity's listener of RangeSeekBarView (addOnRangeSeekBarListener). The value is the
 * thumb's position in percent of the video; thumb 0 is the start of the range, thumb 1 its end.
 */
public interface PlaybackListener {
    /** Each thumb's value when the bar is first laid out. */
    void onRangeStart(RangeSeekBarView rangeSeekBarView, int thumb, float value);

    /** A dragged thumb moved. */
    void onRangeChanged(RangeSeekBarView rangeSeekBarView, int thumb, float value);

    /** A thumb was touched: a drag begins. */
    void onRangeDrag(RangeSeekBarView rangeSeekBarView, int thumb, float value);

    /** A thumb was released. */
    void onRangeEnd(RangeSeekBarView rangeSeekBarView, int thumb, float value);
}
