/*
 * Holds the views of a layout tagged "layout/gallery_view_merge_0" and carries a
 * MergeGalleryFragment reference. The views are a vertical RecyclerView with an empty-list message
 * and a progress row, a panel with a horizontal RecyclerView, and a temporary area holding a card
 * and an image. The constructor maps 9 slots into final fields and marks the binding dirty. The
 * listener arrives through setListener, or through setVariable with BR.listener, and is only
 * stored; executeBindings neither reads it nor updates any view, and just resets the flags.
 */
package video.bestapp.editor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import video.bestapp.editor.BR;
import video.bestapp.editor.R;
import video.bestapp.editor.VideoJoiner.Home.MergeGalleryFragment;

public class GalleryViewMergeBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imgView;

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * May be null. setListener writes it without touching mDirtyFlags and without requesting a
     * rebind.
     */
    @Nullable
    private MergeGalleryFragment mListener;
    /**
     * Pending-rebind flags, guarded by synchronized(this).
     */
    private long mDirtyFlags;

    @NonNull
    public final LinearLayout linearProgress;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final RecyclerView recycleViewHorizontal;

    @NonNull
    public final RelativeLayout rlSelectedVList;

    @NonNull
    public final RelativeLayout tempView;

    @NonNull
    public final TextView tvEmptyListMsg;

    public GalleryViewMergeBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 9 slots: the root in slot 0 plus the 8 ids in sViewsWithIds at slots 1 through 8.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 9, GalleryViewMergeBinding.sIncludes, GalleryViewMergeBinding.sViewsWithIds);
        this.cardView = (CardView) mapBindings[7];
        this.imgView = (ImageView) mapBindings[8];
        this.linearProgress = (LinearLayout) mapBindings[3];
        this.rootLayout = (RelativeLayout) mapBindings[0];
        // Clearing the root's plain tag means a later bind on this view no longer matches the
        // layout string.
        this.rootLayout.setTag(null);
        this.recycleView = (RecyclerView) mapBindings[1];
        this.recycleViewHorizontal = (RecyclerView) mapBindings[5];
        this.rlSelectedVList = (RelativeLayout) mapBindings[4];
        this.tempView = (RelativeLayout) mapBindings[6];
        this.tvEmptyListMsg = (TextView) mapBindings[2];
        // Records this binding on the root under a keyed tag that is separate from the plain tag.
        this.setRootTag(root);
        this.markDirty();
    }

    @NonNull
    public static GalleryViewMergeBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Returns a new binding only when the view's plain tag is "layout/gallery_view_merge_0",
        // and throws a RuntimeException otherwise.
        if ("layout/gallery_view_merge_0".equals(view.getTag())) {
            return new GalleryViewMergeBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Only stores the reference. No dirty bit is set and no rebind follows.
     */
    public void setListener(@Nullable final MergeGalleryFragment mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags under the lock; no bound view depends on them.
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
     * Overwrites the flags with 2, then schedules a rebind outside the lock.
     */
    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    static {
        sIncludes = null;
        // Slot numbers must match the constructor's casts. For example, R.id.imgview maps to 8,
        // and mapBindings[8] becomes imgView.
        sViewsWithIds = new SparseIntArray();
        GalleryViewMergeBinding.sViewsWithIds.put(R.id.recycleview, 1);
        GalleryViewMergeBinding.sViewsWithIds.put(R.id.tv_empty_list_msg, 2);
        GalleryViewMergeBinding.sViewsWithIds.put(R.id.linear_progress, 3);
        GalleryViewMergeBinding.sViewsWithIds.put(R.id.rlselectedvlist, 4);
        GalleryViewMergeBinding.sViewsWithIds.put(R.id.recycleviewhorrizontal, 5);
        GalleryViewMergeBinding.sViewsWithIds.put(R.id.tempview, 6);
        GalleryViewMergeBinding.sViewsWithIds.put(R.id.cardView, 7);
        GalleryViewMergeBinding.sViewsWithIds.put(R.id.imgview, 8);
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    /**
     * Accepts only BR.listener. The value is cast to MergeGalleryFragment, so an object of another
     * type throws ClassCastException, while null is stored as is. Any other id returns false,
     * meaning the variable was not applied.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.listener == variableId) {
            setListener((MergeGalleryFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
