/*
 * Holds typed references to the views of a dialog layout whose root view carries the tag
 * "layout/document_select_layout_dialog_0". The layout has a path card with an arrow image, a path
 * text and an add-directory image, a framed RecyclerView with an empty-state text, a floating
 * button, and OK and Cancel cards. The constructor walks the view tree once into a 12-slot array,
 * casts each slot into a final field and marks the binding dirty. bind is the checked entry point
 * from an inflated view. The layout has no variables or observed fields, so a rebind only resets
 * the dirty flags, and setVariable turns down every id.
 */
package video.bestapp.editor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import video.bestapp.editor.R;

public class DocumentSelectDialogBinding extends ViewDataBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to the slot that view takes in the array from mapBindings. Slot 0 is kept for
     * the root, so these ids use slots 1 through 11.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final CardView cardCancel;

    @NonNull
    public final CardView cardOk;

    @NonNull
    public final CardView cardPath;

    @NonNull
    public final FloatingActionButton fabRight;

    @NonNull
    public final FrameLayout frameRecycle;

    @NonNull
    public final ImageView imgAddDirectory;

    @NonNull
    public final ImageView imgArrowLeft;

    @NonNull
    public final LinearLayout linearButton;
    /**
     * Pending-rebind flags, read and written only under synchronized(this). Any nonzero value
     * makes hasPendingBindings return true.
     */
    private long mDirtyFlags;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final TextView searchEmptyView;

    @NonNull
    public final TextView txtPath;

    static {
        sIncludes = null;
        // Each slot number here must match the index the constructor casts. For example,
        // R.id.cardview_cancel is put at 11, and mapBindings[11] becomes cardCancel.
        sViewsWithIds = new SparseIntArray();
        DocumentSelectDialogBinding.sViewsWithIds.put(R.id.cardview_path, 1);
        DocumentSelectDialogBinding.sViewsWithIds.put(R.id.img_arrow_left, 2);
        DocumentSelectDialogBinding.sViewsWithIds.put(R.id.txt_path, 3);
        DocumentSelectDialogBinding.sViewsWithIds.put(R.id.img_add_directory, 4);
        DocumentSelectDialogBinding.sViewsWithIds.put(R.id.framrecycle, 5);
        DocumentSelectDialogBinding.sViewsWithIds.put(R.id.recycleview, 6);
        DocumentSelectDialogBinding.sViewsWithIds.put(R.id.searchEmptyView, 7);
        DocumentSelectDialogBinding.sViewsWithIds.put(R.id.fab_right, 8);
        DocumentSelectDialogBinding.sViewsWithIds.put(R.id.linear_button, 9);
        DocumentSelectDialogBinding.sViewsWithIds.put(R.id.cardview_ok, 10);
        DocumentSelectDialogBinding.sViewsWithIds.put(R.id.cardview_cancel, 11);
    }

    /**
     * Passing 0 to the superclass means this binding tracks no observable fields, which is
     * consistent with onFieldChange always returning false.
     */
    public DocumentSelectDialogBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // -1 sets every bit, so the binding counts as pending even before markDirty replaces the
        // value with 1.
        this.mDirtyFlags = -1L;
        // Asks for 12 slots: the root plus the 11 ids listed in sViewsWithIds. A view with an id
        // that is not in that map gets no slot.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 12, DocumentSelectDialogBinding.sIncludes, DocumentSelectDialogBinding.sViewsWithIds);
        this.cardCancel = (CardView) mapBindings[11];
        this.cardOk = (CardView) mapBindings[10];
        this.cardPath = (CardView) mapBindings[1];
        this.fabRight = (FloatingActionButton) mapBindings[8];
        this.frameRecycle = (FrameLayout) mapBindings[5];
        this.imgAddDirectory = (ImageView) mapBindings[4];
        this.imgArrowLeft = (ImageView) mapBindings[2];
        this.linearButton = (LinearLayout) mapBindings[9];
        this.rootLayout = (LinearLayout) mapBindings[0];
        // Clears the root's plain tag, which is the one bind checks. A second bind call on the
        // same view therefore sees a null tag and throws.
        this.rootLayout.setTag(null);
        this.recycleView = (RecyclerView) mapBindings[6];
        this.searchEmptyView = (TextView) mapBindings[7];
        this.txtPath = (TextView) mapBindings[3];
        // Stores this binding on the root under a keyed tag, which is separate from the plain tag
        // cleared above.
        this.setRootTag(root);
        // Sets the flags and schedules the first executeBindings pass.
        this.markDirty();
    }

    /**
     * Accepts only a view whose plain tag equals the layout string, using equals so a null tag
     * just fails the test. On a mismatch it throws a RuntimeException; an untagged view gives the
     * message "view tag isn't correct on view:null".
     */
    @NonNull
    public static DocumentSelectDialogBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        if ("layout/document_select_layout_dialog_0".equals(view.getTag())) {
            return new DocumentSelectDialogBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * No view properties depend on the flags, so the pass takes the flags and resets them to 0
     * under the lock. That is enough to make hasPendingBindings return false.
     */
    @Override
    protected void executeBindings() {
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
     * Overwrites the flags with 1 instead of OR-ing, then calls requestRebind outside the lock so
     * the lock is not held while the rebind is scheduled.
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
     * Returns false for any id, which tells the caller the variable was not applied.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * There are no observed fields, so no change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
