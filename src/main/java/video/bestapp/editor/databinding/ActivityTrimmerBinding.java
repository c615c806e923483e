/*
 * Holds typed references to the views of the trimmer screen so callers reach them as fields
 * instead of looking each one up by id. The constructor has mapBindings collect the views into a
 * 20-slot array, with VIEW_IDS deciding which slot each id lands in. It then casts every slot it
 * keeps into a public field. No variables or expressions are bound, so the flag methods only
 * record and clear the pending-rebind state the base class consults.
 */
package video.bestapp.editor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import video.bestapp.editor.R;
import video.bestapp.editor.Video_Trimmer.view.ProgressBarView;
import video.bestapp.editor.Video_Trimmer.view.RangeSeekBarView;
import video.bestapp.editor.Video_Trimmer.view.TimeLineView;

public class ActivityTrimmerBinding extends ViewDataBinding {
    /**
     * No included layouts, so every slot is either the root or an entry from VIEW_IDS.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps a view id to its index in the bindings array; slot 0 belongs to the root, so entries
     * run from 1 to 19, which is why the array size passed to mapBindings is 20.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    public final FloatingActionButton fabRight;
    public final SeekBar seekBar;
    public final ImageView iconVideoPlay;
    public final RelativeLayout layout;
    public final RelativeLayout relImageView;
    public final TextView textSize;
    public final TextView textTime;
    public final TextView textTimeSelection;
    public final RangeSeekBarView rangeSeekBarView;
    public final TimeLineView timeLineView;
    public final RelativeLayout timeText;
    public final ProgressBarView timeVideoView;
    public final Toolbar toolbar;
    public final TextView txtNoPreview;
    public final TextView txtPremium;
    public final VideoView videoLoader;
    private final CoordinatorLayout coordinatorLayout;
    /**
     * All bits set until the constructor's invalidateAll narrows it to 1.
     */
    private long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.app_bar_layout, 1);
        VIEW_IDS.put(R.id.collapsing_toolbar, 2);
        VIEW_IDS.put(R.id.rel_image_view, 3);
        VIEW_IDS.put(R.id.video_loader, 4);
        VIEW_IDS.put(R.id.icon_video_play, 5);
        VIEW_IDS.put(R.id.txt_no_preview, 6);
        VIEW_IDS.put(R.id.toolbar, 7);
        VIEW_IDS.put(R.id.fab_right, 8);
        VIEW_IDS.put(R.id.txt_premium, 9);
        VIEW_IDS.put(R.id.adView, 10);
        VIEW_IDS.put(R.id.timeText, 11);
        VIEW_IDS.put(R.id.textSize, 12);
        VIEW_IDS.put(R.id.textTimeSelection, 13);
        VIEW_IDS.put(R.id.textTime, 14);
        VIEW_IDS.put(R.id.layout, 15);
        VIEW_IDS.put(R.id.handlerTop, 16);
        VIEW_IDS.put(R.id.timeVideoView, 17);
        VIEW_IDS.put(R.id.timeLineView, 18);
        VIEW_IDS.put(R.id.timeLineBar, 19);
    }

    public ActivityTrimmerBinding(DataBindingComponent bindingComponent,
                                  View root) {
        super(bindingComponent, root, 0);
        // Each cast below assumes the view class found at that slot; a different class there fails
        // with ClassCastException while the binding is being built.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, INCLUDES, VIEW_IDS);
        final Object adView = bindings[10];
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.collapsingToolbarLayout = (CollapsingToolbarLayout) bindings[2];
        this.fabRight = (FloatingActionButton) bindings[8];
        this.iconVideoPlay = (ImageView) bindings[5];
        this.layout = (RelativeLayout) bindings[15];
        // Slot 0 is the root; its plain tag is cleared after mapping, and setRootTag then attaches
        // this binding to it.
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.relImageView = (RelativeLayout) bindings[3];
        // The seekBar field is filled from slot 16, the slot VIEW_IDS gives to handlerTop.
        this.seekBar = (SeekBar) bindings[16];
        this.textSize = (TextView) bindings[12];
        this.textTime = (TextView) bindings[14];
        this.textTimeSelection = (TextView) bindings[13];
        // rangeSeekBarView takes slot 19, which VIEW_IDS assigns to the timeLineBar id.
        this.rangeSeekBarView = (RangeSeekBarView) bindings[19];
        this.timeLineView = (TimeLineView) bindings[18];
        this.timeText = (RelativeLayout) bindings[11];
        this.timeVideoView = (ProgressBarView) bindings[17];
        this.toolbar = (Toolbar) bindings[7];
        this.txtNoPreview = (TextView) bindings[6];
        this.txtPremium = (TextView) bindings[9];
        this.videoLoader = (VideoView) bindings[4];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so a first pass runs even though nothing
        // is bound.
        invalidateAll();
    }

    public static ActivityTrimmerBinding bind(View view,
                                              DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a null tag just fails the test; any tag other than
        // this exact string throws RuntimeException before a binding is built.
        if (!"layout/activity_trimmer_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTrimmerBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Reads and resets the flags under the lock, so an invalidateAll racing with this pass is
        // either consumed now or left set for the next one; nothing else follows because no
        // expressions are bound.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as executeBindings and invalidateAll; any nonzero value means a
        // rebind is still owed.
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
            // 1 is the only dirty bit this class sets; only its being nonzero matters.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised, so every call returns false and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never triggers a rebind.
        return false;
    }
}
