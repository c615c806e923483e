/*
 * Typed view holder for a gallery grid cell: a card, a thumbnail image and a size label under a
 * root layout. The views are resolved once in the constructor, and because the binding has no
 * variables, a binding pass just clears the dirty flag.
 */
package video.bestapp.editor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import video.bestapp.editor.R;

public class RowGallaryGridBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The static block fills this with the ids for slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CardView cardView;
    public final ImageView imgThumbnail;
    public final TextView txtSize;
    public final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.imgthumbnail, 2);
        sViewsWithIds.put(R.id.txt_size, 3);
    }

    public RowGallaryGridBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the three ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        cardView = (CardView) bindings[1];
        imgThumbnail = (ImageView) bindings[2];
        rootLayout = (RelativeLayout) bindings[0];
        // The root has no id entry, so it is found by its tag, which is then cleared.
        rootLayout.setTag(null);
        txtSize = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the one bit that hasPendingBindings checks; requestRebind then schedules the
            // pass that clears it.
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

    public static RowGallaryGridBinding bind(View view, DataBindingComponent bindingComponent) {
        // Stops a view from another layout being bound; a null tag throws as well.
        if (!"layout/row_gallary_grid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowGallaryGridBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
