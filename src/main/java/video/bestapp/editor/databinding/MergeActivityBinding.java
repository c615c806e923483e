/*
 * Connects the merge screen's inflated view tree to typed fields and routes six button taps to a
 * MergeActivity. The constructor resolves every view once through mapBindings, using the static
 * include table and id table, then calls invalidateAll so the first executeBindings pass attaches
 * the click listeners. Clicks arrive in _internalCallbackOnClick, which reads the activity field
 * at tap time, so setActivity can be called before or after binding. The toolbar and trim-dot
 * child bindings are invalidated, checked and executed together with this one.
 */
package video.bestapp.editor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import video.bestapp.editor.BR;
import video.bestapp.editor.VideoJoiner.Home.MergeActivity;
import video.bestapp.editor.VideoJoiner.NonSwipeViewPager.NonSwipeableViewPager;
import video.bestapp.editor.Video_Trimmer.view.RangeSeekBarView;
import video.bestapp.editor.Video_Trimmer.view.TimeLineView;

/**
 * Implements OnClickListener.Listener so each numbered OnClickListener forwards its id back into
 * _internalCallbackOnClick.
 */
public class MergeActivityBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * Two include entries saying which child layouts sit inside which parent slot; filled in the
     * static block.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots 11 through 34 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    public final CardView cardCropCard;
    public final FloatingActionButton fab;
    public final ImageView fabPlay;
    public final LinearLayout llTab;
    public final ProgressBar progressBar;
    public final RelativeLayout cardCrop;
    public final RelativeLayout layout;
    public final RelativeLayout relImageView;
    public final RelativeLayout rlCircular;
    public final RelativeLayout rlDimmed;
    public final RelativeLayout rlTab;
    public final RelativeLayout rlTitle;
    public final RelativeLayout timeText;
    public final TextView textSize;
    public final TextView textTime;
    public final TextView textTimeSelection;
    public final TextView txtAdd;
    public final TextView txtBack;
    public final TextView txtEdit;
    public final TextView txtHomeMessage;
    public final TextView txtHomeTitle;
    public final TextView txtNoPreview;
    public final TextView txtSave;
    public final TextView txtStart;
    public final TextView txtTitle;
    public final VideoView videoView;
    public final NonSwipeableViewPager viewPager;
    private final CoordinatorLayout coordinatorRoot;
    public final RangeSeekBarView timeLineBar;
    private final RelativeLayout rlBanner;
    private final RelativeLayout rlBottom;
    /**
     * Target of every click; until setActivity runs it is null and taps are ignored.
     */
    private MergeActivity activity;
    /**
     * Each callback carries its own id from 1 to 6, and that id, not the field name, selects the
     * activity method in _internalCallbackOnClick.
     */
    private final View.OnClickListener callback6;
    private final View.OnClickListener callback5;
    private final View.OnClickListener callback4;
    private final View.OnClickListener callback3;
    private final View.OnClickListener callback2;
    private final View.OnClickListener callback1;
    public final TimeLineView timeLineView;
    public final ToolbarBinding toolbar;
    public final TrimDotViewBinding trimDotView;

    /**
     * Bit set of pending work; it starts as all ones (-1), and the constructor's invalidateAll
     * replaces it with 8, the only bit executeBindings tests.
     */
    private long mDirtyFlags = -1;

    public MergeActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        // Returns 35 slots: slot 0 is the root, slots 9 and 10 hold the included child bindings,
        // and the rest hold views found through sViewsWithIds or by tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        Object adView = bindings[34];
        cardCrop = (RelativeLayout) bindings[19];
        cardCropCard = (CardView) bindings[20];
        fab = (FloatingActionButton) bindings[5];
        // Slots 0 to 8 have no entry in sViewsWithIds, so these views are found by their tag, and
        // the tag is cleared after lookup; the same is done for each such view below.
        fab.setTag(null);
        fabPlay = (ImageView) bindings[24];
        layout = (RelativeLayout) bindings[31];
        llTab = (LinearLayout) bindings[13];
        coordinatorRoot = (CoordinatorLayout) bindings[0];
        coordinatorRoot.setTag(null);
        rlBanner = (RelativeLayout) bindings[1];
        rlBanner.setTag(null);
        rlBottom = (RelativeLayout) bindings[6];
        rlBottom.setTag(null);
        progressBar = (ProgressBar) bindings[26];
        relImageView = (RelativeLayout) bindings[22];
        rlCircular = (RelativeLayout) bindings[11];
        rlDimmed = (RelativeLayout) bindings[18];
        rlTab = (RelativeLayout) bindings[12];
        rlTitle = (RelativeLayout) bindings[14];
        textSize = (TextView) bindings[28];
        textTime = (TextView) bindings[30];
        textTimeSelection = (TextView) bindings[29];
        timeLineBar = (RangeSeekBarView) bindings[33];
        timeLineView = (TimeLineView) bindings[32];
        timeText = (RelativeLayout) bindings[27];
        toolbar = (ToolbarBinding) bindings[9];
        // Registers the child as part of this binding; trimDotView below is registered the same
        // way.
        setContainedBinding(toolbar);
        trimDotView = (TrimDotViewBinding) bindings[10];
        setContainedBinding(trimDotView);
        txtNoPreview = (TextView) bindings[25];
        txtAdd = (TextView) bindings[7];
        txtAdd.setTag(null);
        txtBack = (TextView) bindings[8];
        txtBack.setTag(null);
        txtHomeMessage = (TextView) bindings[16];
        txtHomeTitle = (TextView) bindings[15];
        txtStart = (TextView) bindings[2];
        txtStart.setTag(null);
        txtSave = (TextView) bindings[3];
        txtSave.setTag(null);
        txtEdit = (TextView) bindings[4];
        txtEdit.setTag(null);
        txtTitle = (TextView) bindings[21];
        videoView = (VideoView) bindings[23];
        viewPager = (NonSwipeableViewPager) bindings[17];
        // Tags the root so this binding can be found from it later.
        setRootTag(root);
        // The listeners are created after every view field is assigned and before invalidateAll,
        // because the first executeBindings pass hands them to the views.
        callback6 = new OnClickListener(this, 6);
        callback5 = new OnClickListener(this, 5);
        callback4 = new OnClickListener(this, 4);
        callback3 = new OnClickListener(this, 3);
        callback2 = new OnClickListener(this, 2);
        callback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use; the children are asked only after
        // this block, so a dirty parent answers without touching them.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (trimDotView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so earlier bits such as 4 from setActivity are dropped
            // and only the listener bit remains.
            mDirtyFlags = 8;
        }
        toolbar.invalidateAll();
        trimDotView.invalidateAll();
        // Schedules executeBindings rather than running it, so several invalidations collapse into
        // one pass.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the flags are copied and cleared under the lock, a flag set by another thread
        // during the pass is kept for the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MergeActivity activity = this.activity;
        // Example: after construction the flags are 8, so 8 & 8 is nonzero and the six listeners
        // are attached. A later setActivity leaves 4, 4 & 8 is 0, and the listeners already on the
        // views stay in place.
        if ((dirtyFlags & 8) != 0) {

                this.fab.setOnClickListener(callback4);
                this.txtAdd.setOnClickListener(callback5);
                this.txtBack.setOnClickListener(callback6);
                this.txtStart.setOnClickListener(callback1);
                this.txtSave.setOnClickListener(callback2);
                this.txtEdit.setOnClickListener(callback3);
        }
        // The children run after this binding's own work on every pass, whether or not this
        // binding had dirty bits.
        executeBindingsOn(toolbar);
        executeBindingsOn(trimDotView);
    }

    public static MergeActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing tag also fails here, since equals on a literal returns false for null; the
        // message includes the tag that was found.
        if (!"layout/merge_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MergeActivityBinding(bindingComponent, view);
    }

    /**
     * Stores the activity before raising bit 4, so any pass triggered afterwards sees the new
     * value; 1 is the property id given to notifyPropertyChanged.
     */
    public void setActivity(MergeActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    static {
        // Sized to the same 35 slots that mapBindings uses.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(35);
        // The toolbar layout is included inside slot 1 (rlBanner) and its binding is stored in
        // slot 9; the next line places trimdotview inside slot 6 (rlBottom) at slot 10.
        includes.setIncludes(1, new String[] {"toolbar"}, new int[] {9}, new int[] {video.bestapp.editor.R.layout.toolbar});
        includes.setIncludes(6, new String[] {"trimdotview"}, new int[] {10}, new int[] {video.bestapp.editor.R.layout.trimdotview});
        sIncludes = includes;
                // The slot numbers here must match the casts in the constructor, or the wrong view
                // is cast and a ClassCastException is thrown.
                SparseIntArray viewsWithIds = new SparseIntArray();
                viewsWithIds.put(video.bestapp.editor.R.id.rlcircular, 11);
                viewsWithIds.put(video.bestapp.editor.R.id.rltab, 12);
                viewsWithIds.put(video.bestapp.editor.R.id.lltab, 13);
                viewsWithIds.put(video.bestapp.editor.R.id.rltitle, 14);
                viewsWithIds.put(video.bestapp.editor.R.id.txthometitle, 15);
                viewsWithIds.put(video.bestapp.editor.R.id.txthomemessage, 16);
                viewsWithIds.put(video.bestapp.editor.R.id.viewpager, 17);
                viewsWithIds.put(video.bestapp.editor.R.id.rldimed, 18);
                viewsWithIds.put(video.bestapp.editor.R.id.cardCrop, 19);
                viewsWithIds.put(video.bestapp.editor.R.id.cardCropCard, 20);
                viewsWithIds.put(video.bestapp.editor.R.id.txttitle, 21);
                viewsWithIds.put(video.bestapp.editor.R.id.rel_image_view, 22);
                viewsWithIds.put(video.bestapp.editor.R.id.videoview, 23);
                viewsWithIds.put(video.bestapp.editor.R.id.fabplay, 24);
                viewsWithIds.put(video.bestapp.editor.R.id.txt_no_preview, 25);
                viewsWithIds.put(video.bestapp.editor.R.id.progressbar, 26);
                viewsWithIds.put(video.bestapp.editor.R.id.timeText, 27);
                viewsWithIds.put(video.bestapp.editor.R.id.textSize, 28);
                viewsWithIds.put(video.bestapp.editor.R.id.textTimeSelection, 29);
                viewsWithIds.put(video.bestapp.editor.R.id.textTime, 30);
                viewsWithIds.put(video.bestapp.editor.R.id.layout, 31);
                viewsWithIds.put(video.bestapp.editor.R.id.timeLineView, 32);
                viewsWithIds.put(video.bestapp.editor.R.id.timeLineBar, 33);
                viewsWithIds.put(video.bestapp.editor.R.id.adView, 34);
                sViewsWithIds = viewsWithIds;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        boolean result = false;
        switch (sourceId) {
            case 1: {
                MergeActivity activity1 = this.activity;
                result = (activity1 != null);
                if (result) {
                    activity1.showFirstPage();
                }
                break;
            }
            case 2: {
                MergeActivity activity1 = this.activity;
                result = (activity1 != null);
                if (result) {
                    activity1.showSecondPage();
                }
                break;
            }
            case 3: {
                MergeActivity activity1 = this.activity;
                result = (activity1 != null);
                if (result) {
                    activity1.showThirdPageIfReady();
                }
                break;
            }
            case 4: {
                MergeActivity activity1 = this.activity;
                result = (activity1 != null);
                if (result) {
                    activity1.goToNextStep();
                }
                break;
            }
            case 5: {
                MergeActivity activity1 = this.activity;
                result = (activity1 != null);
                if (result) {
                    activity1.hideCropPanel();
                }
                break;
            }
            case 6: {
                MergeActivity activity1 = this.activity;
                result = (activity1 != null);
                if (result) {
                    activity1.onMergeClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the activity variable is accepted. A value of another type throws
        // ClassCastException from the cast, and any other id returns false to show it was not
        // handled.
        if (BR.activity == variableId) {
            setActivity((MergeActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
