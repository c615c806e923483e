/*
 * A blank View that draws nothing of its own; its two-argument constructor is the one layout
 * inflation calls.
 */
package video.bestapp.editor.Video_Trimmer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view that activity_trimmer (ActivityTrimmerBinding.timeVideoView) holds. No screen uses that
 * binding or calls this view, so it has only what inflation needs.
 */
public class ProgressBarView extends View {

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
