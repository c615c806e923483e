/*
 * Holds the three views of the row layout checked by bind: a root RelativeLayout in slot 0, a
 * CardView in slot 1 and an ImageView in slot 2, all filled by one mapBindings pass in the
 * constructor. Nothing is bound to data, so the binding methods only track and clear the dirty
 * flags.
 */
package video.bestapp.editor.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import video.bestapp.editor.R;

public class RowGifGridBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cardview, 1);
        sViewsWithIds.put(R.id.imgcover, 2);
    }

    // views
    public final android.support.v7.widget.CardView cardView;
    public final android.widget.ImageView coverImage;
    public final android.widget.RelativeLayout rootLayout;

    private long mDirtyFlags = -1;

    public RowGifGridBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cardView = (android.support.v7.widget.CardView) bindings[1];
        this.coverImage = (android.widget.ImageView) bindings[2];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag makes a later bind on this same root throw, because its tag no longer
        // equals the expected layout string.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    /**
     * Throws RuntimeException unless the view carries the exact layout tag, so a view from any
     * other layout is rejected.
     */
    public static RowGifGridBinding bind(android.view.View view, android.databinding.DataBindingComponent component) {
        if (!"layout/rowgifgrid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowGifGridBinding(component, view);
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed under the lock; with nothing to evaluate, zeroing them is
        // the whole effect.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
