/*
 * Binds the views of the activity_trimmer_new layout, the tag bind checks for, to typed fields:
 * the video, crop and play images, timeline and range bar, size and time texts, and two further
 * text views. The constructor maps 18 slots, with the root at 0 and the VIEW_IDS entries at 1 to
 * 17. It casts each slot it keeps and clears the root's tag. There are no includes, variables or
 * bound expressions, so the flag methods only track whether a rebind is still due.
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

public class ActivityTrimmerNewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Index 0 is left for the root; the highest entry, 17, fixes the array size of 18 used below.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final ImageView cropImage;
    public final ImageView playButton;
    public final RelativeLayout layout;
    public final ProgressBar progressBar;
    public final RelativeLayout relImageView;
    public final TextView textSize;
    public final TextView textTime;
    public final TextView textTimeSelection;
    public final RangeSeekBarView timeLineBar;
    public final TimeLineView timeLineView;
    public final RelativeLayout timeText;
    public final TextView txtNoPreview;
    public final TextView txtPremium;
    public final TextView txtCancel;
    public final TextView txtDone;
    public final VideoView videoView;
    private final CoordinatorLayout coordinatorLayout;
    /**
     * All bits set until invalidateAll in the constructor replaces it with 2.
     */
    private long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.rel_image_view, 1);
        VIEW_IDS.put(R.id.videoview, 2);
        VIEW_IDS.put(R.id.fabplay, 3);
        VIEW_IDS.put(R.id.txt_no_preview, 4);
        VIEW_IDS.put(R.id.progressbar, 5);
        VIEW_IDS.put(R.id.imgcrop, 6);
        VIEW_IDS.put(R.id.txt_premium, 7);
        VIEW_IDS.put(R.id.timeText, 8);
        VIEW_IDS.put(R.id.textSize, 9);
        VIEW_IDS.put(R.id.textTimeSelection, 10);
        VIEW_IDS.put(R.id.textTime, 11);
        VIEW_IDS.put(R.id.layout, 12);
        VIEW_IDS.put(R.id.timeLineView, 13);
        VIEW_IDS.put(R.id.timeLineBar, 14);
        VIEW_IDS.put(R.id.txtcancel, 15);
        VIEW_IDS.put(R.id.txtdone, 16);
        VIEW_IDS.put(R.id.adView, 17);
    }

    public ActivityTrimmerNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each cast assumes the view class at that slot; a different class there fails with
        // ClassCastException during construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, INCLUDES, VIEW_IDS);
        final Object adView = bindings[17];
        this.cropImage = (ImageView) bindings[6];
        this.layout = (RelativeLayout) bindings[12];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Slot 0 is the root CoordinatorLayout; clearing its plain tag precedes setRootTag
        // attaching this binding.
        this.coordinatorLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[5];
        this.relImageView = (RelativeLayout) bindings[1];
        this.textSize = (TextView) bindings[9];
        this.textTime = (TextView) bindings[11];
        this.textTimeSelection = (TextView) bindings[10];
        this.timeLineBar = (RangeSeekBarView) bindings[14];
        this.timeLineView = (TimeLineView) bindings[13];
        this.timeText = (RelativeLayout) bindings[8];
        this.txtNoPreview = (TextView) bindings[4];
        this.txtPremium = (TextView) bindings[7];
        this.videoView = (VideoView) bindings[2];
        this.txtCancel = (TextView) bindings[15];
        this.txtDone = (TextView) bindings[16];
        // playButton comes from slot 3, the fabplay id, and is typed as ImageView, so the view
        // there must be an ImageView or a subclass.
        this.playButton = (ImageView) bindings[3];
        setRootTag(root);
        // Sets the flags to 2 and schedules the first pass.
        invalidateAll();
    }

    public static ActivityTrimmerNewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal this exact string; null or any other value throws RuntimeException
        // and no binding is built.
        if (!"layout/activity_trimmer_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTrimmerNewBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a concurrent invalidateAll is either
        // consumed here or kept for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag value counts as pending; the lock matches the one the writers use.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is this class's only dirty bit; only its being nonzero is tested.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are recognised, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every call returns false.
        return false;
    }
}
