/*
 * Holds typed references to the views of the dialoganimation layout: a CardView root, two
 * RelativeLayouts, seven ImageViews and two TextViews. The constructor maps 12 slots, with the
 * root at 0 and VIEW_IDS supplying 1 to 11, then clears the root's tag. No variables are bound, so
 * the dirty flag only records that a rebind was requested.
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

public class DialogAnimationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Slot 0 is the root, so the 11 entries fill 1 to 11 and the array passed to mapBindings holds
     * 12.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Filled from slot 10, the imgbowl id, and typed as TextView, so the view at that id must be a
     * TextView or a subclass.
     */
    public final TextView bowlText;
    public final ImageView imgHeart1;
    public final ImageView imgHeart11;
    public final ImageView imgHeart2;
    public final ImageView imgHeart21;
    public final ImageView imgHeart3;
    public final ImageView imgHeart31;
    public final ImageView imgHeart4;
    public final RelativeLayout relAnimation;
    public final RelativeLayout relMain;
    public final TextView txtWhonelly;
    private final CardView rootCard;
    /**
     * All bits set until invalidateAll in the constructor replaces it with 1.
     */
    private long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.relmain, 1);
        VIEW_IDS.put(R.id.relanimation, 2);
        VIEW_IDS.put(R.id.imgheart1, 3);
        VIEW_IDS.put(R.id.imgheart11, 4);
        VIEW_IDS.put(R.id.imgheart2, 5);
        VIEW_IDS.put(R.id.imgheart21, 6);
        VIEW_IDS.put(R.id.imgheart3, 7);
        VIEW_IDS.put(R.id.imgheart31, 8);
        VIEW_IDS.put(R.id.imgheart4, 9);
        VIEW_IDS.put(R.id.imgbowl, 10);
        VIEW_IDS.put(R.id.txtwhonelly, 11);
    }

    public DialogAnimationBinding(DataBindingComponent bindingComponent,
                                  View root) {
        super(bindingComponent, root, 0);
        // Each cast assumes the view class at its slot; a different class there throws
        // ClassCastException during construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS);
        this.bowlText = (TextView) bindings[10];
        this.imgHeart1 = (ImageView) bindings[3];
        this.imgHeart11 = (ImageView) bindings[4];
        this.imgHeart2 = (ImageView) bindings[5];
        this.imgHeart21 = (ImageView) bindings[6];
        this.imgHeart3 = (ImageView) bindings[7];
        this.imgHeart31 = (ImageView) bindings[8];
        this.imgHeart4 = (ImageView) bindings[9];
        this.rootCard = (CardView) bindings[0];
        // Slot 0 is the CardView root; its plain tag is cleared before setRootTag attaches this
        // binding.
        this.rootCard.setTag(null);
        this.relAnimation = (RelativeLayout) bindings[2];
        this.relMain = (RelativeLayout) bindings[1];
        this.txtWhonelly = (TextView) bindings[11];
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    public static DialogAnimationBinding bind(View view,
                                              DataBindingComponent bindingComponent) {
        // The view's tag must equal this exact string; null or any other value throws
        // RuntimeException before construction.
        if (!"layout/dialoganimation_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAnimationBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // The flags are read and reset under the lock; nothing else follows because no expressions
        // are bound.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means a rebind is still pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit this class sets.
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
        // No field is observed; every call returns false.
        return false;
    }
}
