/*
 * Holds 23 text views for a row of dots split by four duration labels, all looked up once under a
 * RelativeLayout root. The static table gives the ids slots in on-screen order, with duration
 * texts between the dot runs, and the constructor reads each slot by that number. Nothing is data
 * bound, so invalidateAll marks the binding pending and executeBindings clears it.
 */
package video.bestapp.editor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import video.bestapp.editor.R;

public class TrimDotViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id to slot map; slot 0 is the root, ids fill 1 to 23.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Private: the root is only cast here to clear its tag.
     */
    private final RelativeLayout rootLayout;
    public final TextView dot1Text;
    public final TextView dot10Text;
    public final TextView dot11Text;
    public final TextView dot12Text;
    public final TextView dot13Text;
    public final TextView dot14Text;
    public final TextView dot15Text;
    public final TextView dot16Text;
    public final TextView dot17Text;
    public final TextView dot18Text;
    public final TextView dot19Text;
    public final TextView dot2Text;
    public final TextView dot3Text;
    public final TextView dot4Text;
    public final TextView dot5Text;
    public final TextView dot6Text;
    public final TextView dot7Text;
    public final TextView dot8Text;
    public final TextView dot9Text;
    public final TextView duration1Text;
    public final TextView duration2Text;
    public final TextView duration3Text;
    public final TextView duration4Text;
    /**
     * Begins at -1 so hasPendingBindings is true before the first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        // Slots follow layout order: dot1 at 1, duration1 at 2, dots 2 to 7 at 3 to 8, duration2
        // at 9, dots 8 to 13 at 10 to 15, duration3 at 16, dots 14 to 19 at 17 to 22, duration4 at
        // 23.
        TrimDotViewBinding.sViewsWithIds.put(R.id.txtdot1, 1);
        TrimDotViewBinding.sViewsWithIds.put(R.id.txtduration1, 2);
        TrimDotViewBinding.sViewsWithIds.put(R.id.txtdot2, 3);
        TrimDotViewBinding.sViewsWithIds.put(R.id.txtdot3, 4);
        TrimDotViewBinding.sViewsWithIds.put(R.id.txtdot4, 5);
        TrimDotViewBinding.sViewsWithIds.put(R.id.txtdot5, 6);
        TrimDotViewBinding.sViewsWithIds.put(R.id.txtdot6, 7);
        TrimDotViewBinding.sViewsWithIds.put(R.id.txtdot7, 8);
        TrimDotViewBinding.sViewsWithIds.put(R.id.txtduration2, 9);
        TrimDotViewBinding.sViewsWithIds.put(R.id.txtdot8, 10);
        TrimDotViewBinding.sViewsWithIds.put(R.id.txtdot9, 11);
        TrimDotViewBinding.sViewsWithIds.put(R.id.txtdot10, 12);
        TrimDotViewBinding.sViewsWithIds.put(R.id.txtdot11, 13);
        TrimDotViewBinding.sViewsWithIds.put(R.id.txtdot12, 14);
        TrimDotViewBinding.sViewsWithIds.put(R.id.txtdot13, 15);
        TrimDotViewBinding.sViewsWithIds.put(R.id.txtduration3, 16);
        TrimDotViewBinding.sViewsWithIds.put(R.id.txtdot14, 17);
        TrimDotViewBinding.sViewsWithIds.put(R.id.txtdot15, 18);
        TrimDotViewBinding.sViewsWithIds.put(R.id.txtdot16, 19);
        TrimDotViewBinding.sViewsWithIds.put(R.id.txtdot17, 20);
        TrimDotViewBinding.sViewsWithIds.put(R.id.txtdot18, 21);
        TrimDotViewBinding.sViewsWithIds.put(R.id.txtdot19, 22);
        TrimDotViewBinding.sViewsWithIds.put(R.id.txtduration4, 23);
    }

    public TrimDotViewBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // 24 slots: root plus 23 ids. A missing id leaves its slot and field null.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 24, TrimDotViewBinding.sIncludes, TrimDotViewBinding.sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag string; bind compares that string, so a second bind on this view
        // throws.
        this.rootLayout.setTag(null);
        this.dot1Text = (TextView) bindings[1];
        // dot10 reads slot 12, not 10: duration1 and duration2 take slots 2 and 9 ahead of it,
        // shifting dot numbers by two.
        this.dot10Text = (TextView) bindings[12];
        this.dot11Text = (TextView) bindings[13];
        this.dot12Text = (TextView) bindings[14];
        this.dot13Text = (TextView) bindings[15];
        this.dot14Text = (TextView) bindings[17];
        this.dot15Text = (TextView) bindings[18];
        this.dot16Text = (TextView) bindings[19];
        this.dot17Text = (TextView) bindings[20];
        this.dot18Text = (TextView) bindings[21];
        this.dot19Text = (TextView) bindings[22];
        this.dot2Text = (TextView) bindings[3];
        this.dot3Text = (TextView) bindings[4];
        this.dot4Text = (TextView) bindings[5];
        this.dot5Text = (TextView) bindings[6];
        this.dot6Text = (TextView) bindings[7];
        this.dot7Text = (TextView) bindings[8];
        // dot8 reads slot 10 because slot 9 belongs to duration2.
        this.dot8Text = (TextView) bindings[10];
        this.dot9Text = (TextView) bindings[11];
        // Duration texts sit at slots 2, 9, 16 and 23, seven apart.
        this.duration1Text = (TextView) bindings[2];
        this.duration2Text = (TextView) bindings[9];
        this.duration3Text = (TextView) bindings[16];
        this.duration4Text = (TextView) bindings[23];
        this.setRootTag(root);
        // Last, so the rebind it schedules finds every field assigned.
        this.invalidateAll();
    }

    public static TrimDotViewBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Accepts only a root tagged with this layout's name; other tags, null among them, throw.
        if (!"layout/trimdotview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TrimDotViewBinding(dataBindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            // Zeroes the flags under lock and writes no view, since nothing is bound.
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
