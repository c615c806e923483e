/*
 * value is package-private, so RangeSeekBarView moves and clamps it directly; width is fixed at
 * construction.
 */
package video.bestapp.editor.Video_Trimmer.view;

/**
 * One thumb of RangeSeekBarView: its value in percent of the video and its width in pixels.
 */
public class ThumbView {
    float value;
    private final int width;

    ThumbView(float value, int width) {
        this.value = value;
        this.width = width;
    }

    public int getThumbWidth() {
        return width;
    }
}
