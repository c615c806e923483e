/*
 * Holds typed references to the views of a grid row layout: a card, a thumbnail image and two text
 * views, each found once when the binding is built. The static table gives each view id a slot in
 * the array from mapBindings, and the constructor casts those slots into fields. No variables or
 * observable fields are bound, so a rebind only clears the dirty flags.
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

public class RowGridListAudioBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a layout view id to its slot in the array from mapBindings; slot 0 holds the root view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CardView cardView;
    public final ImageView thumbImage;
    public final RelativeLayout rootLayout;
    public final TextView nameText;
    public final TextView sizeText;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        RowGridListAudioBinding.sViewsWithIds.put(R.id.cardView, 1);
        RowGridListAudioBinding.sViewsWithIds.put(R.id.imgthumbnail, 2);
        RowGridListAudioBinding.sViewsWithIds.put(R.id.txtsize, 3);
        RowGridListAudioBinding.sViewsWithIds.put(R.id.txtname, 4);
    }

    public RowGridListAudioBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 plus ids at 1 to 4. Each cast below must match the real type
        // of the view with that id, or a ClassCastException is thrown.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, RowGridListAudioBinding.sIncludes, RowGridListAudioBinding.sViewsWithIds);
        this.cardView = (CardView) bindings[1];
        this.thumbImage = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag string, the value bind checks, so a second bind on this same view
        // throws.
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.sizeText = (TextView) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static RowGridListAudioBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Any other tag, null included, is rejected before construction.
        if (!"layout/rowgridlistaudio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowGridListAudioBinding(dataBindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flags under the lock that hasPendingBindings and invalidateAll also take;
            // no view is written.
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
