/*
 * Binds a layout whose root view is itself a Toolbar; there are no other views with ids, so the
 * table of ids is null and a single slot is filled. As with the other bindings, a rebind only
 * clears the pending flag.
 */
package video.bestapp.editor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

public class ToolbarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child view id is mapped; only the root is captured.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final Toolbar toolbar;
    private long dirtyFlags = -1L;

    public ToolbarBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // One slot: index 0, the root, which is the Toolbar itself.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, ToolbarBinding.sIncludes, ToolbarBinding.sViewsWithIds);
        this.toolbar = (Toolbar) bindings[0];
        // Removes the layout tag string, so a later bind on this view fails its tag check.
        this.toolbar.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ToolbarBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Protects the cast in the constructor; any other tag throws.
        if (!"layout/toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarBinding(dataBindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            // Only resets the flags; the layout has no bound expressions.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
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
