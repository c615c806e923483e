/*
 * Gives field access to a two-view row: the root RelativeLayout and a CircleImageView mapped from
 * R.id.imgview. The constructor fills both from one mapBindings pass and then marks the binding
 * dirty; with no variables, rebinding only clears the flags.
 */
package video.bestapp.editor.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import video.bestapp.editor.R;

public class RowJoinHomeHorizontalBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imgview, 1);
    }

    // views
    public final video.bestapp.editor.Common.CircleImageView imgView;
    public final android.widget.RelativeLayout root;

    private long mDirtyFlags = -1;

    public RowJoinHomeHorizontalBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: slot 0 for the root, slot 1 for the image view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.imgView = (video.bestapp.editor.Common.CircleImageView) bindings[1];
        this.root = (android.widget.RelativeLayout) bindings[0];
        // Here root is the field, so the root's layout tag is cleared and bind would reject the
        // same view afterwards.
        this.root.setTag(null);
        // Inside the constructor this root is the View parameter, which shadows the field of the
        // same name; both refer to the view in slot 0.
        setRootTag(root);
        invalidateAll();
    }


    public static RowJoinHomeHorizontalBinding bind(android.view.View view, android.databinding.DataBindingComponent component) {
        if (!"layout/row_join_home_horizontal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowJoinHomeHorizontalBinding(component, view);
    }

    @Override
    protected void executeBindings() {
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
            // Any nonzero value keeps hasPendingBindings true until executeBindings zeroes it.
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
