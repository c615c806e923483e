/*
 * Binds a layout tagged "layout/fragment_video_service_0" made of a PercentRelativeLayout root
 * with a single RecyclerView, which is exposed as recycleView. The constructor maps two slots,
 * clears the root's plain tag, records the binding on the root and schedules a rebind. No
 * variables or observed fields are bound, so each rebind only resets the dirty flags.
 */
package video.bestapp.editor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import video.bestapp.editor.R;

public class VideoServiceFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Rebind flags, guarded by synchronized(this). Any nonzero value counts as pending.
     */
    private long mDirtyFlags;

    @NonNull
    private final PercentRelativeLayout rootLayout;

    @NonNull
    public final RecyclerView recycleView;

    static {
        sIncludes = null;
        // R.id.recycleview takes slot 1, which becomes recycleView; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        VideoServiceFragmentBinding.sViewsWithIds.put(R.id.recycleview, 1);
    }

    public VideoServiceFragmentBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Two slots are requested: the root and the RecyclerView.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 2, VideoServiceFragmentBinding.sIncludes, VideoServiceFragmentBinding.sViewsWithIds);
        this.rootLayout = (PercentRelativeLayout) mapBindings[0];
        // Removes the layout tag from the root, so bind on the same view would throw afterwards.
        this.rootLayout.setTag(null);
        this.recycleView = (RecyclerView) mapBindings[1];
        // Records this binding on the root under its keyed tag.
        this.setRootTag(root);
        this.markDirty();
    }

    @NonNull
    public static VideoServiceFragmentBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Builds the binding only for a view whose plain tag is "layout/fragment_video_service_0";
        // any other tag, null included, leads to a RuntimeException naming it.
        if ("layout/fragment_video_service_0".equals(view.getTag())) {
            return new VideoServiceFragmentBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        // Takes and resets the flags under the lock; no view changes.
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
     * Overwrites the flags with 1 and requests a rebind outside the lock.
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
     * Returns false for any id because the layout declares no variables.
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
