/*
 * Exposes the views of a premium dialog as typed fields: a title and divider, three price cards
 * with their price and currency texts, a dimmed overlay, and two feature lists. The constructor
 * resolves all 16 slots through mapBindings and then calls invalidateAll. Because no variables or
 * listeners exist, later binding passes only reset the dirty flag.
 */
package video.bestapp.editor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import video.bestapp.editor.R;

public class PremiumDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the ids for slots 1 to 15; the static block after the constructor fills it once this
     * initializer has created it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CardView card1;
    public final CardView card2;
    public final CardView card3;
    public final TextView dollar1;
    public final TextView dollar2;
    public final TextView txtAccess;
    public final TextView txtPrice;
    public final TextView txtPrice1;
    public final TextView txtPrice2;
    public final TextView txtTitle;
    private final CardView rootCard;
    public final LinearLayout llFeatureAds;
    public final LinearLayout llFeatureAll;
    public final RelativeLayout rlDimmed;
    public final RelativeLayout rlPlan;

    /**
     * -1 before construction finishes, 1 after invalidateAll, and 0 after each executeBindings
     * pass.
     */
    private long mDirtyFlags = -1L;
    public final View devider;
    public PremiumDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A count of 16 covers the root card plus the 15 registered ids; adding an id entry means
        // raising this count and adding a matching cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        card1 = (CardView) bindings[4];
        card2 = (CardView) bindings[7];
        card3 = (CardView) bindings[10];
        devider = (View) bindings[2];
        dollar1 = (TextView) bindings[8];
        dollar2 = (TextView) bindings[11];
        llFeatureAds = (LinearLayout) bindings[15];
        llFeatureAll = (LinearLayout) bindings[13];
        rootCard = (CardView) bindings[0];
        // The root card is the only view found by tag, so only its tag is cleared.
        rootCard.setTag(null);
        rlDimmed = (RelativeLayout) bindings[6];
        rlPlan = (RelativeLayout) bindings[3];
        txtAccess = (TextView) bindings[14];
        txtPrice = (TextView) bindings[5];
        txtPrice1 = (TextView) bindings[9];
        txtPrice2 = (TextView) bindings[12];
        txtTitle = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock because invalidateAll and executeBindings change the flag under
            // that same lock.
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
            // The flag is copied and cleared in one locked step; nothing else here uses the copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds.put(R.id.txttitle, 1);
        sViewsWithIds.put(R.id.devider, 2);
        sViewsWithIds.put(R.id.rlplan, 3);
        sViewsWithIds.put(R.id.card1, 4);
        sViewsWithIds.put(R.id.txtprice, 5);
        sViewsWithIds.put(R.id.rldimed, 6);
        sViewsWithIds.put(R.id.card2, 7);
        sViewsWithIds.put(R.id.dollar1, 8);
        sViewsWithIds.put(R.id.txtprice1, 9);
        sViewsWithIds.put(R.id.card3, 10);
        sViewsWithIds.put(R.id.dollar2, 11);
        sViewsWithIds.put(R.id.txtprice2, 12);
        sViewsWithIds.put(R.id.llfeatureall, 13);
        sViewsWithIds.put(R.id.txtaccess, 14);
        sViewsWithIds.put(R.id.llfeatureads, 15);
    }

    public static PremiumDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, or no tag at all, throws RuntimeException before a binding is created.
        if (!"layout/premium_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PremiumDialogBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
