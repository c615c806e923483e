/*
 * Gives field access to the eleven views of a task row whose root is a CardView, including a
 * FloatingActionButton, two images and four text views, all filled from one mapBindings pass. The
 * constructor casts each slot into its field, clears the root's layout tag and registers the
 * binding on the root. With no variables declared, the remaining methods only manage the dirty
 * flags.
 */
package video.bestapp.editor.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import video.bestapp.editor.R;

public class RowTaskListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Ids map to slots 1 to 10; the constructor reads them out of order, for instance
        // fabdelete from slot 3 into deleteFab and imgdelete from slot 10 into deleteImage.
        sViewsWithIds.put(R.id.rel_img, 1);
        sViewsWithIds.put(R.id.img_photo, 2);
        sViewsWithIds.put(R.id.fabdelete, 3);
        sViewsWithIds.put(R.id.rel_bottom, 4);
        sViewsWithIds.put(R.id.txt_name, 5);
        sViewsWithIds.put(R.id.txt_size, 6);
        sViewsWithIds.put(R.id.linear_time_size, 7);
        sViewsWithIds.put(R.id.txt_progress_elapsed, 8);
        sViewsWithIds.put(R.id.txt_progress, 9);
        sViewsWithIds.put(R.id.imgdelete, 10);
    }

    // views
    public final android.widget.LinearLayout bottomLayout;
    public final android.support.design.widget.FloatingActionButton deleteFab;
    public final android.widget.ImageView deleteImage;
    public final android.widget.TextView elapsedText;
    public final android.widget.RelativeLayout imageLayout;
    /**
     * Declared with the imported short type names; they are the same android.widget classes the
     * constructor casts to.
     */
    public final TextView nameText;
    public final ImageView photoImage;
    public final TextView progressText;
    public final android.support.v7.widget.CardView rootCard;
    public final android.widget.TextView sizeText;
    public final android.widget.LinearLayout timeSizeLayout;

    private long mDirtyFlags = -1;

    public RowTaskListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: slot 0 for the root CardView and ten for the mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.rootCard = (android.support.v7.widget.CardView) bindings[0];
        // Slot 0 is the root itself, so the top element must be a CardView; clearing its tag makes
        // a later bind on it throw.
        this.rootCard.setTag(null);
        this.deleteFab = (android.support.design.widget.FloatingActionButton) bindings[3];
        this.photoImage = (android.widget.ImageView) bindings[2];
        this.deleteImage = (android.widget.ImageView) bindings[10];
        this.timeSizeLayout = (android.widget.LinearLayout) bindings[7];
        // bottomLayout comes from rel_bottom and imageLayout from rel_img; their field types,
        // LinearLayout and RelativeLayout, must match those views in the layout or the cast throws
        // ClassCastException.
        this.bottomLayout = (android.widget.LinearLayout) bindings[4];
        this.imageLayout = (android.widget.RelativeLayout) bindings[1];
        this.nameText = (android.widget.TextView) bindings[5];
        this.progressText = (android.widget.TextView) bindings[9];
        this.elapsedText = (android.widget.TextView) bindings[8];
        this.sizeText = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }


    public static RowTaskListBinding bind(android.view.View view, android.databinding.DataBindingComponent component) {
        if (!"layout/row_task_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowTaskListBinding(component, view);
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
