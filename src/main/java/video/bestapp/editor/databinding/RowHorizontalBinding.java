/*
 * Typed view holder for a horizontal list cell: a card holding an image and a plus label under a
 * root layout. The constructor maps the four slots and calls invalidateAll, and with no variables
 * each binding pass only clears the dirty flag.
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

public class RowHorizontalBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The static block fills this with the ids for slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CardView cardView;
    public final ImageView imgView;
    public final TextView txtPlus;
    public final RelativeLayout rootLayout;

    /**
     * All bits stay set until the constructor's invalidateAll stores 1; executeBindings then
     * resets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.imgview, 2);
        sViewsWithIds.put(R.id.txtplus, 3);
    }

    public RowHorizontalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 plus three ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        cardView = (CardView) bindings[1];
        imgView = (ImageView) bindings[2];
        rootLayout = (RelativeLayout) bindings[0];
        // The root is found by tag rather than id, and its tag is cleared afterwards.
        rootLayout.setTag(null);
        txtPlus = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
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

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static RowHorizontalBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, throws RuntimeException.
        if (!"layout/row_horizontal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowHorizontalBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id yields false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
