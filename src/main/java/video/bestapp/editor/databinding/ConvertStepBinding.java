/*
 * Binds the step screen's views and wires its two floating buttons to a ConvertStepActivity held
 * as the binding variable. Two OnClickListener instances carry source ids 1 and 2 and call back
 * into _internalCallbackOnClick. That method reads the current activity at click time and calls
 * goBack or goNext. The listeners are attached in executeBindings only when dirty bit 2 is set,
 * which invalidateAll does, while setActivity sets bit 1 and requests a rebind. Because the
 * activity is read on each click, replacing it takes effect without reattaching the listeners.
 */
package video.bestapp.editor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import video.bestapp.editor.Activity.Video_Convert_Devices.ConvertStepActivity;
import video.bestapp.editor.BR;
import video.bestapp.editor.R;
import android.databinding.generated.callback.OnClickListener;

public class ConvertStepBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Entries start at 3 because slot 0 is the root and slots 1 and 2 are fabBack and fabNext,
     * which this map does not list.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final FloatingActionButton fabBack;
    public final FloatingActionButton fabNext;
    public final FrameLayout fragmentContainer;
    public final LinearLayout linearContent;
    public final LinearLayout llStep;
    public final LinearLayout relBottom;
    public final Toolbar toolbar;
    private final RelativeLayout rootLayout;
    /**
     * Carries source id 2, so a tap routes to goNext through _internalCallbackOnClick.
     */
    private final View.OnClickListener nextListener;

    /**
     * Null until setActivity or setVariable supplies it; taps do nothing while it is null.
     */
    private ConvertStepActivity activity;
    /**
     * Carries source id 1, so a tap routes to goBack.
     */
    private final View.OnClickListener backListener;

    /**
     * All bits set until invalidateAll in the constructor replaces it with 2.
     */
    private long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.toolbar, 3);
        VIEW_IDS.put(R.id.fragmentcontainer, 4);
        VIEW_IDS.put(R.id.rel_bottom, 5);
        VIEW_IDS.put(R.id.llstep, 6);
        VIEW_IDS.put(R.id.linear_content, 7);
        VIEW_IDS.put(R.id.adView, 8);
    }

    public ConvertStepBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS);
        final Object adView = bindings[8];
        this.fabBack = (FloatingActionButton) bindings[1];
        // The two buttons' plain tags are cleared after mapping, as is the root's.
        this.fabBack.setTag(null);
        this.fabNext = (FloatingActionButton) bindings[2];
        this.fabNext.setTag(null);
        this.fragmentContainer = (FrameLayout) bindings[4];
        this.linearContent = (LinearLayout) bindings[7];
        this.llStep = (LinearLayout) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.relBottom = (LinearLayout) bindings[5];
        this.toolbar = (Toolbar) bindings[3];
        setRootTag(root);
        // listeners
        this.nextListener = new OnClickListener(this, 2);
        // Both listeners must exist before invalidateAll, because the pass it schedules hands them
        // to the buttons; their numbers 1 and 2 are the source ids tested in
        // _internalCallbackOnClick.
        this.backListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public static ConvertStepBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/convertstep_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ConvertStepBinding(bindingComponent, view);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackView) {
        // Id 1 comes from backListener and id 2 from nextListener; any other id does nothing. The
        // activity is copied to a local once, so the null check and the call use the same
        // reference even if setActivity runs in between.
        switch (sourceId) {
            case 1: {

                ConvertStepActivity activity = this.activity;
                boolean activityJavaLangObjectNull = activity != null;
                if (activityJavaLangObjectNull) {
                    activity.goBack();
                }

                break;
            }
            case 2: {

                ConvertStepActivity activity = this.activity;
                boolean activityJavaLangObjectNull = activity != null;
                if (activityJavaLangObjectNull) {
                    activity.goNext();
                }

                break;
            }
        }
    }

    /**
     * The field is written before bit 1 is set, so the next pass sees the new activity;
     * notifyPropertyChanged passes 1 as the property id to registered callbacks. Example: after
     * the first pass clears the flags to 0, setActivity leaves them at 1, and 1 & 2 is 0, so
     * executeBindings skips setOnClickListener; clicks still reach the new activity because they
     * read the field directly.
     */
    public void setActivity(ConvertStepActivity activity) {
        this.activity = activity;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConvertStepActivity activity = this.activity;
        // Only bit 2, set by invalidateAll, attaches the listeners: flags of 2 or 3 pass this
        // test, flags of 1 from setActivity alone do not.
        if ((dirtyFlags & 2) != 0) {
            this.fabBack.setOnClickListener(backListener);
            this.fabNext.setOnClickListener(nextListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // Any nonzero flag, from invalidateAll or setActivity, means a pass is still due.
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 2 rather than OR-ing, so a pending bit 1 is dropped; the
            // next pass still reattaches both listeners.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only this id is accepted, and it goes through setActivity so the flags and rebind are
        // updated; a value of another type throws ClassCastException, and any other id returns
        // false.
        if (BR.activity == variableId) {
            setActivity((ConvertStepActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed; every call returns false.
        return false;
    }
}
