/*
 * Wraps a layout tagged "layout/fragmentstep3_0" whose only tracked view is its RelativeLayout
 * root. The constructor maps one slot, clears the root's plain tag, records the binding on the
 * root and requests a rebind. Because nothing is bound, each rebind only resets the flags and
 * setVariable rejects every id.
 */
package video.bestapp.editor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class FragmentStep3Binding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Null, so the single mapped slot holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    @NonNull
    private final RelativeLayout rootLayout;

    public FragmentStep3Binding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // -1 keeps the binding pending until markDirty sets it to 2 a few lines down.
        this.mDirtyFlags = -1L;
        // Requests one slot, and index 0 is the root itself.
        this.rootLayout = (RelativeLayout) mapBindings(bindingComponent, root, 1, FragmentStep3Binding.sIncludes, FragmentStep3Binding.sViewsWithIds)[0];
        // With the plain tag cleared, a second bind on the same view throws.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.markDirty();
    }

    @NonNull
    public static FragmentStep3Binding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        if ("layout/fragmentstep3_0".equals(view.getTag())) {
            return new FragmentStep3Binding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock; no view changes.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Any nonzero value counts as pending; this stores 2 and schedules a rebind.
     */
    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    public void invalidateAll() {
        markDirty();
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
