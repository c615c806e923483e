/*
 * Holds typed references to the views of an advanced-options popup: a reverse-audio row with a
 * checkbox, a size-reduce row with a spinner, and cancel and done texts. It carries no variables
 * and no click wiring, so after the constructor resolves the views through mapBindings, a binding
 * pass only clears the dirty flag.
 */
package video.bestapp.editor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import video.bestapp.editor.R;

public class PopupAdvanceBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 through 9 map to view ids; slot 0, the root card, is found without an id entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final CardView rootCard;
    public final RelativeLayout linearVideoSettingReduceSize;
    public final RelativeLayout rlReverseAudio;
    public final AppCompatSpinner spinnerVideoReduce;
    public final CheckBox chkReverseAudio;
    public final TextView txtCancel;
    public final TextView txtCompressSize;
    public final TextView txtDone;
    public final TextView txtReduceTitle;
    public final TextView txtReverseAudio;

    /**
     * Starts as -1 and is set to 1 by the constructor's invalidateAll. executeBindings clears it
     * to 0, after which hasPendingBindings returns false until the next invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.rlreverseaudio, 1);
        sViewsWithIds.put(R.id.txtreverseaudio, 2);
        sViewsWithIds.put(R.id.chkreverseaudio, 3);
        sViewsWithIds.put(R.id.linear_video_setting_reduce_size, 4);
        sViewsWithIds.put(R.id.txtreducetitle, 5);
        sViewsWithIds.put(R.id.spinner_video_reduce, 6);
        sViewsWithIds.put(R.id.txtcompresssize, 7);
        sViewsWithIds.put(R.id.txtcancel, 8);
        sViewsWithIds.put(R.id.txtdone, 9);
    }

    public PopupAdvanceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: index 0 for the root plus the nine ids registered above. sIncludes is null
        // because this layout includes no other layouts.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        chkReverseAudio = (CheckBox) bindings[3];
        linearVideoSettingReduceSize = (RelativeLayout) bindings[4];
        rootCard = (CardView) bindings[0];
        // The root is found by tag rather than id, and its tag is cleared after lookup.
        rootCard.setTag(null);
        rlReverseAudio = (RelativeLayout) bindings[1];
        spinnerVideoReduce = (AppCompatSpinner) bindings[6];
        txtCancel = (TextView) bindings[8];
        txtCompressSize = (TextView) bindings[7];
        txtDone = (TextView) bindings[9];
        txtReduceTitle = (TextView) bindings[5];
        txtReverseAudio = (TextView) bindings[2];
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
            // Nothing reads the copied flags, because no views depend on variables.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static PopupAdvanceBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag throws, so only views inflated from this layout are accepted.
        if (!"layout/popupadvance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopupAdvanceBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
