/*
 * Gives each RecyclerView item equal left, right and bottom gaps, and the first item a top gap as
 * well, so items sit one spacing apart vertically instead of two.
 */
package video.bestapp.editor.Common;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpaceItemDecoration(int space) {
        this.spacing = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;


        // Add top margin only for the first item
        if (parent.getChildPosition(view) == 0)
            outRect.top = spacing;
    }
}
