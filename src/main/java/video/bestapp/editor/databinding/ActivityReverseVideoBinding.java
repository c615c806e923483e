/*
 * Exposes the reverse-video screen's views as public fields. The constructor has the data binding
 * library fill a 22-slot array, with slot 0 the root and slots 1 to 21 placed by the id table in
 * the static block, and then casts each slot to its field. There are no included layouts and no
 * variables. The binding's only state is the dirty-flag word: invalidateAll sets it to 2,
 * executeBindings clears it to zero, and hasPendingBindings reports whether it is nonzero, all
 * under this object's lock.
 */
package video.bestapp.editor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import video.bestapp.editor.R;
import video.bestapp.editor.Video_Trimmer.view.RangeSeekBarView;
import video.bestapp.editor.Video_Trimmer.view.TimeLineView;

public class ActivityReverseVideoBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other layouts, so mapBindings places views by id alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 21 follow the order of the puts below, and slot 0 is the root, which gives the 22
     * used in the constructor. An added id would take slot 22 and raise that count to 23.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView basket;
    public final ImageView fabPlay;
    public final ImageView imgCrop;
    public final TextView imgSetting;
    public final RelativeLayout layout;
    /**
     * Dirty bits: nonzero until executeBindings runs.
     */
    private long mDirtyFlags;
    public final ProgressBar progressBar;
    public final RelativeLayout relImageView;
    private final CoordinatorLayout rootLayout;
    public final RelativeLayout rlDimmed;
    public final RelativeLayout rlPremium;
    public final TextView textSize;
    public final TextView textTime;
    public final TextView textTimeSelection;
    public final RangeSeekBarView timeLineBar;
    public final TimeLineView timeLineView;
    public final RelativeLayout timeText;
    public final TextView txtCancel;
    public final TextView txtDone;
    public final TextView txtNoPreview;
    public final TextView txtPremium;
    public final VideoView videoView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        ActivityReverseVideoBinding.sViewsWithIds.put(R.id.rel_image_view, 1);
        ActivityReverseVideoBinding.sViewsWithIds.put(R.id.videoview, 2);
        ActivityReverseVideoBinding.sViewsWithIds.put(R.id.fabplay, 3);
        ActivityReverseVideoBinding.sViewsWithIds.put(R.id.txt_no_preview, 4);
        ActivityReverseVideoBinding.sViewsWithIds.put(R.id.rlpremium, 5);
        ActivityReverseVideoBinding.sViewsWithIds.put(R.id.basket, 6);
        ActivityReverseVideoBinding.sViewsWithIds.put(R.id.txt_premium, 7);
        ActivityReverseVideoBinding.sViewsWithIds.put(R.id.progressbar, 8);
        ActivityReverseVideoBinding.sViewsWithIds.put(R.id.imgcrop, 9);
        ActivityReverseVideoBinding.sViewsWithIds.put(R.id.imgsetting, 10);
        ActivityReverseVideoBinding.sViewsWithIds.put(R.id.timeText, 11);
        ActivityReverseVideoBinding.sViewsWithIds.put(R.id.textSize, 12);
        ActivityReverseVideoBinding.sViewsWithIds.put(R.id.textTimeSelection, 13);
        ActivityReverseVideoBinding.sViewsWithIds.put(R.id.textTime, 14);
        ActivityReverseVideoBinding.sViewsWithIds.put(R.id.layout, 15);
        ActivityReverseVideoBinding.sViewsWithIds.put(R.id.timeLineView, 16);
        ActivityReverseVideoBinding.sViewsWithIds.put(R.id.timeLineBar, 17);
        ActivityReverseVideoBinding.sViewsWithIds.put(R.id.txtcancel, 18);
        ActivityReverseVideoBinding.sViewsWithIds.put(R.id.txtdone, 19);
        ActivityReverseVideoBinding.sViewsWithIds.put(R.id.rldimed, 20);
        ActivityReverseVideoBinding.sViewsWithIds.put(R.id.adView, 21);
    }
    
    public ActivityReverseVideoBinding(final DataBindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        // Fills the 22 slots in one pass over the tree under view. Each field below reads its own
        // slot; the order of the assignments doesn't matter. For example, videoView reads slot 2,
        // which R.id.videoview maps to.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 22, ActivityReverseVideoBinding.sIncludes, ActivityReverseVideoBinding.sViewsWithIds);
        final Object adView = bindings[21];
        this.basket = (ImageView) bindings[6];
        this.fabPlay = (ImageView) bindings[3];
        this.imgCrop = (ImageView) bindings[9];
        // Slot 10 comes from R.id.imgsetting, and it is cast to TextView, so the layout must
        // declare a TextView under that id.
        this.imgSetting = (TextView) bindings[10];
        this.layout = (RelativeLayout) bindings[15];
        // The root is slot 0, a CoordinatorLayout. Its layout tag, already checked by bind, is
        // cleared here, and setRootTag then attaches this binding to it.
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[8];
        this.relImageView = (RelativeLayout) bindings[1];
        this.rlDimmed = (RelativeLayout) bindings[20];
        this.rlPremium = (RelativeLayout) bindings[5];
        this.textSize = (TextView) bindings[12];
        this.textTime = (TextView) bindings[14];
        this.textTimeSelection = (TextView) bindings[13];
        // timeLineBar and timeLineView are the project's own view classes from the trimmer
        // package; their slots 17 and 16 come from R.id.timeLineBar and R.id.timeLineView.
        this.timeLineBar = (RangeSeekBarView) bindings[17];
        this.timeLineView = (TimeLineView) bindings[16];
        this.timeText = (RelativeLayout) bindings[11];
        this.txtNoPreview = (TextView) bindings[4];
        this.txtPremium = (TextView) bindings[7];
        this.txtCancel = (TextView) bindings[18];
        this.txtDone = (TextView) bindings[19];
        this.videoView = (VideoView) bindings[2];
        this.setRootTag(view);
        // Replaces the -1 set above with the value 2 and schedules the first rebind.
        this.invalidateAll();
    }
    
    /**
     * Accepts only a view tagged "layout/activity_reverse_video_0". Any other tag, including none,
     * throws, and the message shows the tag it found.
     */
    public static ActivityReverseVideoBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        if ("layout/activity_reverse_video_0".equals(view.getTag())) {
            return new ActivityReverseVideoBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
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
