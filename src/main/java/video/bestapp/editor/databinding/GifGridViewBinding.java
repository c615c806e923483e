/*
 * Holds the views of a layout tagged "layout/gifgridview_0" with a CoordinatorLayout root. The
 * layout has a toolbar, a spinner area with an order label and an AppCompatSpinner, a
 * RecyclerView, a floating button, and an option row with sequence and reverse texts. The
 * constructor maps 11 slots, casts them into final fields, clears the root's plain tag and marks
 * the binding dirty. No variables or observed fields are bound, so each rebind only resets the
 * flags.
 */
package video.bestapp.editor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import video.bestapp.editor.R;

public class GifGridViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot. Slot 0 is the root, and the ids fill slots 1 through 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final FloatingActionButton fabRight;

    @NonNull
    public final LinearLayout llOption;
    /**
     * Rebind flags, read and written only under synchronized(this).
     */
    private long mDirtyFlags;

    @NonNull
    private final CoordinatorLayout rootLayout;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final RelativeLayout relSpinner;

    @NonNull
    public final AppCompatSpinner spnOrder;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView txtOrder;

    @NonNull
    public final TextView txtReverse;

    @NonNull
    public final TextView txtSequence;

    static {
        sIncludes = null;
        // Slot numbers here drive the constructor's casts. For example, R.id.spnorder at 5 becomes
        // spnOrder from mapBindings[5].
        sViewsWithIds = new SparseIntArray();
        GifGridViewBinding.sViewsWithIds.put(R.id.toolbar, 1);
        GifGridViewBinding.sViewsWithIds.put(R.id.adView, 2);
        GifGridViewBinding.sViewsWithIds.put(R.id.relspinner, 3);
        GifGridViewBinding.sViewsWithIds.put(R.id.txtorder, 4);
        GifGridViewBinding.sViewsWithIds.put(R.id.spnorder, 5);
        GifGridViewBinding.sViewsWithIds.put(R.id.recycleview, 6);
        GifGridViewBinding.sViewsWithIds.put(R.id.fabright, 7);
        GifGridViewBinding.sViewsWithIds.put(R.id.lloption, 8);
        GifGridViewBinding.sViewsWithIds.put(R.id.txtsequence, 9);
        GifGridViewBinding.sViewsWithIds.put(R.id.txtreverse, 10);
    }

    public GifGridViewBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 11 slots: the root plus the 10 ids listed above.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 11, GifGridViewBinding.sIncludes, GifGridViewBinding.sViewsWithIds);
        // Slot 2 holds the view with id adView. It is read into a local only, and no field of this
        // binding exposes it.
        final Object adView = mapBindings[2];
        this.fabRight = (FloatingActionButton) mapBindings[7];
        this.llOption = (LinearLayout) mapBindings[8];
        this.rootLayout = (CoordinatorLayout) mapBindings[0];
        // Clears the root's plain tag, so bind on the same view afterwards throws.
        this.rootLayout.setTag(null);
        this.recycleView = (RecyclerView) mapBindings[6];
        this.relSpinner = (RelativeLayout) mapBindings[3];
        this.spnOrder = (AppCompatSpinner) mapBindings[5];
        this.toolbar = (Toolbar) mapBindings[1];
        this.txtOrder = (TextView) mapBindings[4];
        this.txtReverse = (TextView) mapBindings[10];
        this.txtSequence = (TextView) mapBindings[9];
        // Stores the binding on the root under its keyed tag.
        this.setRootTag(root);
        this.markDirty();
    }

    @NonNull
    public static GifGridViewBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // The view's plain tag must equal "layout/gifgridview_0"; a null or different tag leads to
        // a RuntimeException that includes that tag.
        if ("layout/gifgridview_0".equals(view.getTag())) {
            return new GifGridViewBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock; nothing in the views is updated.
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
     * Stores 1 in place of any earlier value, then requests a rebind outside the lock.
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
     * Returns false for every id because the layout declares no variables.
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
