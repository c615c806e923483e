/*
 * Gives field access to a one-text row: a private RelativeLayout root in slot 0 and a public
 * TextView from R.id.txtoption in slot 1. The constructor maps both, clears the root's layout tag
 * and marks the binding dirty; since no variables are declared, rebinding only zeroes the flags.
 */
package video.bestapp.editor.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import video.bestapp.editor.R;

public class RowUserOptionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txtoption, 1);
    }

    // views
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView optionText;

    private long mDirtyFlags = -1;

    public RowUserOptionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots, matching the root plus the single id in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.optionText = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }


    public static RowUserOptionBinding bind(android.view.View view, android.databinding.DataBindingComponent component) {
        // Rejects with RuntimeException any view whose tag is not this layout string, including a
        // root already bound, whose tag the constructor set to null.
        if (!"layout/row_user_option_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowUserOptionBinding(component, view);
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the lock is the only work, as there is nothing to
        // evaluate.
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
