/*
 * Hands a touched row's holder to the code that starts its drag.
 */
package video.bestapp.editor.VideoJoiner.helper;

import android.support.v7.widget.RecyclerView;

/**
 * SelectedVideoAdapter asks for a drag when a row's drag handle is touched.
 */
public interface StartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
