/*
 * Typed view holder for a selectable grid cell used when joining: a card with an image and a
 * progress bar, a selection overlay, and a bottom bar with name and size texts. The constructor
 * resolves all eight slots, and with no variables or listeners each binding pass only resets the
 * dirty flag.
 */
package video.bestapp.editor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import video.bestapp.editor.R;

public class RowGallaryGridJoinBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the ids for slots 1 to 7 and is filled by the static block below; the imageView field
     * comes from slot 2, whose id has a different name from the field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CardView cardView;
    public final ImageView imageView;
    public final LinearLayout linearBottom;
    public final RelativeLayout rlSelect;
    public final TextView txtName;
    public final TextView txtSize;
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;
    public final ProgressBar albumPhotoPagerPb;
    public RowGallaryGridJoinBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 plus the seven ids registered in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        albumPhotoPagerPb = (ProgressBar) bindings[3];
        cardView = (CardView) bindings[1];
        imageView = (ImageView) bindings[2];
        linearBottom = (LinearLayout) bindings[5];
        rootLayout = (RelativeLayout) bindings[0];
        // Only the root is found by tag, and its tag is cleared after lookup.
        rootLayout.setTag(null);
        rlSelect = (RelativeLayout) bindings[4];
        txtName = (TextView) bindings[6];
        txtSize = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the lock shared with invalidateAll and executeBindings, so the read is consistent.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag to 1, so the binding reports pending work until the scheduled pass
            // clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.imageViewFromMediaChooserGridItemRowView, 2);
        sViewsWithIds.put(R.id.album_photo_pager_pb, 3);
        sViewsWithIds.put(R.id.rlselect, 4);
        sViewsWithIds.put(R.id.linear_bottom, 5);
        sViewsWithIds.put(R.id.txt_name, 6);
        sViewsWithIds.put(R.id.txt_size, 7);
    }

    public static RowGallaryGridJoinBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for a mismatched or null tag instead of mapping the wrong view tree.
        if (!"layout/row_gallary_grid_join_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowGallaryGridJoinBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, as no variables exist.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
