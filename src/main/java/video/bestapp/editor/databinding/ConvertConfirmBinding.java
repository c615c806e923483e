/*
 * Exposes the views of the convert_confirm layout as typed fields: a toolbar, two CardViews with
 * their inner RelativeLayouts and TextViews, a content LinearLayout with three ImageViews, and two
 * TextViews named fabLeft and fabRight. The constructor maps 17 slots, with the root at 0 and
 * VIEW_IDS supplying 1 to 16. It then clears the root's tag and marks the binding dirty. No
 * variables or expressions are bound, so the flag methods only report and clear pending state.
 */
package video.bestapp.editor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import video.bestapp.editor.R;

public class ConvertConfirmBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Slot 0 is kept for the root, so the 16 entries use 1 to 16 and the array passed to
     * mapBindings has 17 slots.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final CardView cardFrom;
    public final CardView cardTo;
    /**
     * fabLeft and fabRight are typed as TextView, so only TextView methods are available on them.
     */
    public final TextView fabLeft;
    public final TextView fabRight;
    public final ImageView imgDot1;
    public final ImageView imgDot2;
    public final ImageView imgDot3;
    public final LinearLayout linearContent;
    public final RelativeLayout relDeviceFrom;
    public final RelativeLayout relDeviceTo;
    public final RelativeLayout rlNext;
    public final Toolbar toolbar;
    public final TextView txtFrom;
    public final TextView txtResolutionDest;
    public final TextView txtResolutionSource;
    public final TextView txtTo;
    private final RelativeLayout rootLayout;
    /**
     * All bits set until invalidateAll in the constructor replaces it with 1.
     */
    private long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.cardfrom, 2);
        VIEW_IDS.put(R.id.rel_device_from, 3);
        VIEW_IDS.put(R.id.txt_from, 4);
        VIEW_IDS.put(R.id.txt_resolution_source, 5);
        VIEW_IDS.put(R.id.cardto, 6);
        VIEW_IDS.put(R.id.rel_device_to, 7);
        VIEW_IDS.put(R.id.txt_to, 8);
        VIEW_IDS.put(R.id.txt_resolution_dest, 9);
        VIEW_IDS.put(R.id.linear_content, 10);
        VIEW_IDS.put(R.id.rlnext, 11);
        VIEW_IDS.put(R.id.fab_left, 12);
        VIEW_IDS.put(R.id.imgdot1, 13);
        VIEW_IDS.put(R.id.imgdot2, 14);
        VIEW_IDS.put(R.id.imgdot3, 15);
        VIEW_IDS.put(R.id.fab_right, 16);
    }

    public ConvertConfirmBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Every cast assumes the view class at its slot; a different class there throws
        // ClassCastException while constructing.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, INCLUDES, VIEW_IDS);
        this.cardFrom = (CardView) bindings[2];
        this.cardTo = (CardView) bindings[6];
        this.fabLeft = (TextView) bindings[12];
        this.fabRight = (TextView) bindings[16];
        this.imgDot1 = (ImageView) bindings[13];
        this.imgDot2 = (ImageView) bindings[14];
        this.imgDot3 = (ImageView) bindings[15];
        this.linearContent = (LinearLayout) bindings[10];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Slot 0 is the root RelativeLayout; its plain tag is cleared before setRootTag attaches
        // this binding.
        this.rootLayout.setTag(null);
        this.relDeviceFrom = (RelativeLayout) bindings[3];
        this.relDeviceTo = (RelativeLayout) bindings[7];
        this.rlNext = (RelativeLayout) bindings[11];
        this.toolbar = (Toolbar) bindings[1];
        this.txtFrom = (TextView) bindings[4];
        this.txtResolutionDest = (TextView) bindings[9];
        this.txtResolutionSource = (TextView) bindings[5];
        this.txtTo = (TextView) bindings[8];
        setRootTag(root);
        // Sets the flags to 1 and schedules the first rebind pass.
        invalidateAll();
    }

    public static ConvertConfirmBinding bind(View view,
                                             DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with exactly this string; a null or different tag throws
        // RuntimeException.
        if (!"layout/convert_confirm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ConvertConfirmBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // The swap happens under the lock so a concurrent invalidateAll is either cleared here or
        // left for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags mean a rebind is still pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit this class uses.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are recognised; every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed; every call returns false.
        return false;
    }
}
