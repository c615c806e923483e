/*
 * Gives typed access to the root, a RelativeLayout and a RecyclerView of the
 * activity_videoselected layout. It accepts one variable, a VideoSelectedFragment under
 * BR.homeItem. setVariable routes that id to setHomeItem, which stores the reference without
 * touching the flags or the views.
 */
package video.bestapp.editor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import video.bestapp.editor.BR;
import video.bestapp.editor.R;
import video.bestapp.editor.VideoJoiner.Home.VideoSelectedFragment;

public class ActivityVideoselectedBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Entries use slots 1 and 2; slot 0 is the root, giving the array size of 3.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final RecyclerView recyclerView;
    public final RelativeLayout rlHome;
    public final RelativeLayout rootLayout;
    /**
     * Null until set through setHomeItem or setVariable.
     */
    private VideoSelectedFragment homeItem;
    private long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.rlhome, 1);
        VIEW_IDS.put(R.id.recycleview, 2);
    }

    public ActivityVideoselectedBinding(DataBindingComponent bindingComponent,
                                        View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS);
        this.recyclerView = (RecyclerView) bindings[2];
        this.rlHome = (RelativeLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityVideoselectedBinding bind(View view,
                                                    DataBindingComponent bindingComponent) {
        if (!"layout/activity_videoselected_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVideoselectedBinding(bindingComponent, view);
    }

    /**
     * Stores the reference only; it marks nothing dirty and requests no rebind.
     */
    public void setHomeItem(VideoSelectedFragment homeItem) {
        this.homeItem = homeItem;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 marks the binding pending; hasPendingBindings reports true until executeBindings
            // resets it to 0.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only this id is accepted. A value that is not a VideoSelectedFragment makes the cast
        // throw ClassCastException, while null passes the cast and clears the field. Any other id
        // returns false.
        if (BR.homeItem == variableId) {
            setHomeItem((VideoSelectedFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
