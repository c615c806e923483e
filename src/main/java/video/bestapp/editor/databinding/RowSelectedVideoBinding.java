/*
 * Maps the nine views of a selected-item row, a RelativeLayout root plus a card, two nested
 * layouts, three images and two text views, into fields through one mapBindings pass. Every view
 * but the root is public; the root stays private and is only used to clear its tag. No data is
 * bound, so invalidateAll and executeBindings just set and clear the dirty flags.
 */
package video.bestapp.editor.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import video.bestapp.editor.R;

public class RowSelectedVideoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot numbers must match the constructor's casts; for example R.id.imgclose gets slot 8,
        // which is read into closeImage as an ImageView.
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.rlvideo, 2);
        sViewsWithIds.put(R.id.imgview, 3);
        sViewsWithIds.put(R.id.linear_bottom, 4);
        sViewsWithIds.put(R.id.txtresolution, 5);
        sViewsWithIds.put(R.id.imgdrage, 6);
        sViewsWithIds.put(R.id.txtaddvideo, 7);
        sViewsWithIds.put(R.id.imgclose, 8);
    }

    // views
    public final android.support.v7.widget.CardView cardView;
    /**
     * Field names follow the constructor, not the id order: closeImage is slot 8 from imgclose and
     * dragImage is slot 6 from imgdrage.
     */
    public final android.widget.ImageView closeImage;
    public final android.widget.ImageView dragImage;
    public final android.widget.ImageView imageView;
    public final android.widget.LinearLayout linearBottom;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.RelativeLayout rlvideo;
    public final android.widget.TextView txtaddvideo;
    public final android.widget.TextView txtresolution;

    private long mDirtyFlags = -1;

    public RowSelectedVideoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root in slot 0 and the eight mapped ids in slots 1 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cardView = (android.support.v7.widget.CardView) bindings[1];
        this.closeImage = (android.widget.ImageView) bindings[8];
        this.dragImage = (android.widget.ImageView) bindings[6];
        this.imageView = (android.widget.ImageView) bindings[3];
        this.linearBottom = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the layout tag means a second bind on this view throws, since its tag is then
        // null.
        this.mboundView0.setTag(null);
        this.rlvideo = (android.widget.RelativeLayout) bindings[2];
        this.txtaddvideo = (android.widget.TextView) bindings[7];
        this.txtresolution = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }


    public static RowSelectedVideoBinding bind(android.view.View view, android.databinding.DataBindingComponent component) {
        // Only a view tagged with this exact layout string passes; any other tag, null included,
        // throws RuntimeException.
        if (!"layout/row_selected_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowSelectedVideoBinding(component, view);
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
