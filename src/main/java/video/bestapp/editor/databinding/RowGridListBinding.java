/*
 * Keeps typed references to a grid row's card, thumbnail image, size text and duration text,
 * looked up once in the constructor. The static table tells mapBindings which slot each view id
 * fills, and the constructor casts each slot to its field. The binding has no variables, so
 * invalidateAll and executeBindings only set and clear the pending flag.
 */
package video.bestapp.editor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import video.bestapp.editor.R;

public class RowGridListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot index; slots 1 to 4 are used, and 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CardView cardView;
    public final ImageView thumbImage;
    public final RelativeLayout rootLayout;
    public final TextView durationText;
    public final TextView sizeText;
    /**
     * A value of -1 marks the binding as pending from the start.
     */
    private long dirtyFlags = -1L;

    static {
        RowGridListBinding.sViewsWithIds.put(R.id.cardView, 1);
        RowGridListBinding.sViewsWithIds.put(R.id.imgthumbnail, 2);
        RowGridListBinding.sViewsWithIds.put(R.id.txtsize, 3);
        RowGridListBinding.sViewsWithIds.put(R.id.txtduration, 4);
    }

    public RowGridListBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Array size 5 is the highest slot, 4, plus one. An id missing from the layout leaves its
        // slot null, and so its field.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, RowGridListBinding.sIncludes, RowGridListBinding.sViewsWithIds);
        this.cardView = (CardView) bindings[1];
        this.thumbImage = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the layout tag string from the root, so bind on this view fails from now on.
        this.rootLayout.setTag(null);
        this.durationText = (TextView) bindings[4];
        this.sizeText = (TextView) bindings[3];
        this.setRootTag(root);
        // Called after every field is set, so the rebind it schedules sees them all.
        this.invalidateAll();
    }

    public static RowGridListBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Guards the cast-heavy constructor: only a root tagged for this layout gets through.
        if (!"layout/rowgridlist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowGridListBinding(dataBindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only zeroes the flags; nothing in the layout depends on data.
            final long dirtyFlags = this.dirtyFlags;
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
