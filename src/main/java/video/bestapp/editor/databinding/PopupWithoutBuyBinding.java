/*
 * Gives typed access to the views of a plan popup: a title, a divider, a plan row, two texts and
 * two cards. With no variables or listeners, each binding pass only resets the dirty flag that
 * invalidateAll set.
 */
package video.bestapp.editor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import video.bestapp.editor.R;

public class PopupWithoutBuyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This field initializer creates the array before the static block below fills it, because
     * static initializers run in textual order when the class loads; both finish before any
     * constructor runs.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CardView card1;
    public final CardView card2;
    public final TextView txtHighResolution;
    public final TextView txtOption;
    public final TextView txtTitle;
    private final CardView rootCard;
    public final RelativeLayout rlPlan;

    private long mDirtyFlags = -1L;
    public final View devider;
    public PopupWithoutBuyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root card at 0 plus ids 1 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        card1 = (CardView) bindings[6];
        card2 = (CardView) bindings[7];
        devider = (View) bindings[2];
        rootCard = (CardView) bindings[0];
        // Only the root lacks an id entry, so it is found by tag and its tag is cleared.
        rootCard.setTag(null);
        rlPlan = (RelativeLayout) bindings[3];
        txtHighResolution = (TextView) bindings[4];
        txtOption = (TextView) bindings[5];
        txtTitle = (TextView) bindings[1];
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
            // Sets the single bit, so hasPendingBindings reports true until the scheduled pass
            // clears it.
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

    static {
        sViewsWithIds.put(R.id.txttitle, 1);
        sViewsWithIds.put(R.id.devider, 2);
        sViewsWithIds.put(R.id.rlplan, 3);
        sViewsWithIds.put(R.id.txthighresolution, 4);
        sViewsWithIds.put(R.id.txtoption, 5);
        sViewsWithIds.put(R.id.card1, 6);
        sViewsWithIds.put(R.id.card2, 7);
    }

    public static PopupWithoutBuyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs, including a null tag, with a RuntimeException that
        // names the tag.
        if (!"layout/popupwithoutbuy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopupWithoutBuyBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is reported as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
