/*
 * Binds a layout tagged "layout/fragment_videoinfo_0" and routes clicks on two text views to a
 * MergeInfoFragment. The constructor maps 14 slots, creates two callback listeners with ids 1 and
 * 2 that call back into this binding, and marks the binding dirty with bit 0x2. The first
 * executeBindings then attaches those listeners to mboundView1 and mboundView2. On a click,
 * _internalCallbackOnClick reads the current listener and calls saveWithoutFade or saveWithFade.
 * setListener sets only bit 0x1, so it never re-attaches the click handlers; the next click simply
 * picks up the new listener.
 */
package video.bestapp.editor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import video.bestapp.editor.BR;
import video.bestapp.editor.R;
import video.bestapp.editor.VideoJoiner.Home.MergeInfoFragment;

public class VideoInfoFragmentBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps ids to slots 3 through 13. Slots 1 and 2 are taken by the two text views found through
     * their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final CardView cardRoot;

    @NonNull
    public final CardView cardViewJoin;

    @NonNull
    public final CardView cardViewSlideshow;

    @NonNull
    public final AppCompatEditText edtName;

    @NonNull
    public final LinearLayout llDetail;
    /**
     * The text view in slot 1, found by its binding tag rather than an id. It receives
     * joinClickListener.
     */
    private final TextView mboundView1;
    private final TextView mboundView2;
    /**
     * Read at click time. While it is null, clicks on either text view do nothing.
     */
    private MergeInfoFragment mlistener;
    /**
     * Bit 0x1 is set by setListener, and bit 0x2 by markDirty; only 0x2 makes executeBindings
     * attach the click listeners.
     */
    private long mDirtyFlags;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final RelativeLayout rlHome;

    @NonNull
    public final RelativeLayout rlName;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView txtDuration;

    @NonNull
    public final TextView txtResolution;

    @NonNull
    public final TextView txtTotal;

    /**
     * Callback id 1, which goes to saveWithoutFade. slideshowClickListener below uses id 2 and
     * goes to saveWithFade.
     */
    private final View.OnClickListener joinClickListener;
    private final View.OnClickListener slideshowClickListener;

    public VideoInfoFragmentBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 14 slots: the root, the two tagged text views in slots 1 and 2, and the eleven id'd
        // views in slots 3 to 13.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 14, VideoInfoFragmentBinding.sIncludes, VideoInfoFragmentBinding.sViewsWithIds);
        this.cardRoot = (CardView) mapBindings[3];
        this.cardViewJoin = (CardView) mapBindings[12];
        this.cardViewSlideshow = (CardView) mapBindings[13];
        this.edtName = (AppCompatEditText) mapBindings[7];
        this.llDetail = (LinearLayout) mapBindings[8];
        this.mboundView1 = (TextView) mapBindings[1];
        // Clears the binding tag that mapBindings used to find this view.
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) mapBindings[2];
        this.mboundView2.setTag(null);
        this.recycleView = (RecyclerView) mapBindings[5];
        this.rlHome = (RelativeLayout) mapBindings[4];
        this.rlName = (RelativeLayout) mapBindings[6];
        this.rootLayout = (RelativeLayout) mapBindings[0];
        this.rootLayout.setTag(null);
        this.txtDuration = (TextView) mapBindings[9];
        this.txtResolution = (TextView) mapBindings[10];
        this.txtTotal = (TextView) mapBindings[11];
        this.setRootTag(root);
        // Both listeners are built before markDirty, so they exist when the first executeBindings
        // attaches them.
        this.joinClickListener = new OnClickListener(this, 1);
        this.slideshowClickListener = new OnClickListener(this, 2);
        this.markDirty();
    }

    @NonNull
    public static VideoInfoFragmentBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        if ("layout/fragment_videoinfo_0".equals(view.getTag())) {
            return new VideoInfoFragmentBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(final int n, final View view) {
        switch (n) {
            case 1: {
                final MergeInfoFragment mListener = this.mlistener;
                if (mListener != null) {
                    mListener.saveWithoutFade();
                    break;
                }
                break;
            }
            case 2: {
                final MergeInfoFragment mListener2 = this.mlistener;
                if (mListener2 != null) {
                    mListener2.saveWithFade();
                    break;
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a bit set by a concurrent
        // setListener during this pass is either seen now or kept for the next pass.
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final MergeInfoFragment mListener = this.mlistener;
        // click listeners are attached only on the initial bind
        if ((mDirtyFlags & 0x2L) != 0x0L) {
            // Example: after construction the flags are 2, and 2 & 2 is nonzero, so the listeners
            // are attached. After only a setListener the flags are 1, and 1 & 2 is 0, so they are
            // left as they are.
            this.mboundView1.setOnClickListener(this.joinClickListener);
            this.mboundView2.setOnClickListener(this.slideshowClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Replaces the flags with exactly 2, which drops a pending 0x1. The next pass re-attaches the
     * click listeners, and invalidateAll takes the same path.
     */
    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    /**
     * Stores the listener, ORs in bit 0x1, notifies property-change callbacks with field id 1 and
     * requests a rebind. The click handlers already read mlistener on each click, so the change
     * takes effect without re-attaching them.
     */
    public void setListener(@Nullable final MergeInfoFragment mlistener) {
        this.mlistener = mlistener;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        // Numbering starts at 3 because slots 1 and 2 are held by the tagged text views.
        sViewsWithIds = new SparseIntArray();
        VideoInfoFragmentBinding.sViewsWithIds.put(R.id.cardroot, 3);
        VideoInfoFragmentBinding.sViewsWithIds.put(R.id.rlhome, 4);
        VideoInfoFragmentBinding.sViewsWithIds.put(R.id.recycleview, 5);
        VideoInfoFragmentBinding.sViewsWithIds.put(R.id.rlname, 6);
        VideoInfoFragmentBinding.sViewsWithIds.put(R.id.edtname, 7);
        VideoInfoFragmentBinding.sViewsWithIds.put(R.id.lldetail, 8);
        VideoInfoFragmentBinding.sViewsWithIds.put(R.id.txtduration, 9);
        VideoInfoFragmentBinding.sViewsWithIds.put(R.id.txtresolution, 10);
        VideoInfoFragmentBinding.sViewsWithIds.put(R.id.txttotal, 11);
        VideoInfoFragmentBinding.sViewsWithIds.put(R.id.cardviewjoin, 12);
        VideoInfoFragmentBinding.sViewsWithIds.put(R.id.cardviewslideshow, 13);
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    /**
     * Only BR.listener is accepted. The value is cast to MergeInfoFragment, so an object of
     * another type throws ClassCastException. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.listener == variableId) {
            setListener((MergeInfoFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
