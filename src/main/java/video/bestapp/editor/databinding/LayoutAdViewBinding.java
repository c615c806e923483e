/*
 * Binds a layout tagged "layout/layout_adview_0" whose RelativeLayout root contains a view with id
 * adView. The constructor maps two slots, the root and that view, but keeps neither in a public
 * field, so the root is reached through the base class's root accessor. Rebinds only reset the
 * dirty flags, since nothing is bound.
 */
package video.bestapp.editor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import video.bestapp.editor.R;

public class LayoutAdViewBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    @NonNull
    private final RelativeLayout rootLayout;

    static {
        sIncludes = null;
        // A single entry: adView takes slot 1, next to the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        LayoutAdViewBinding.sViewsWithIds.put(R.id.adView, 1);
    }

    public LayoutAdViewBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Two slots are requested: the root and adView.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 2, LayoutAdViewBinding.sIncludes, LayoutAdViewBinding.sViewsWithIds);
        // adView is read into a local and not stored on the binding.
        final Object adView = mapBindings[1];
        this.rootLayout = (RelativeLayout) mapBindings[0];
        // After the plain tag is cleared, a second bind on this view fails the tag check.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.markDirty();
    }

    @NonNull
    public static LayoutAdViewBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Matches the view's plain tag against "layout/layout_adview_0"; a mismatch, including
        // null, throws a RuntimeException.
        if ("layout/layout_adview_0".equals(view.getTag())) {
            return new LayoutAdViewBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock so hasPendingBindings turns false.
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
     * Overwrites the flags with 1 and schedules a rebind.
     */
    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    /**
     * Every id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
