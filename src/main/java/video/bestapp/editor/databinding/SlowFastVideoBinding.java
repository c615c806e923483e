/*
 * Gives typed access to the many views of a video editing screen: a VideoView with play button, a
 * premium area, rows of text options, a time line with a range seek bar, and cancel and done
 * texts. The static table assigns each view id a slot from 1 to 36; the constructor asks
 * mapBindings to fill a 37-slot array and casts each slot into a field. Because no variables or
 * observable fields exist, the dirty flag only tracks whether the scheduled rebind has run.
 */
package video.bestapp.editor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.percent.PercentRelativeLayout;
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

public class SlowFastVideoBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is kept for the root; each entry here claims one slot from 1 to 36. A new id needs a
     * free slot, a larger array size in the constructor and a matching cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView basketImage;
    public final TextView f2xText;
    public final TextView f3xText;
    public final TextView f4xText;
    public final ImageView playButton;
    public final TextView gf2xLabel;
    public final TextView gf3xLabel;
    public final TextView gf4xLabel;
    public final TextView gs13xLabel;
    public final TextView gs1xLabel;
    public final TextView gs2xLabel;
    public final TextView gs4xLabel;
    public final ImageView cropImage;
    public final TextView settingsImage;
    public final RelativeLayout contentLayout;
    /**
     * The root is cast but kept private; callers reach it through the base class's root view.
     */
    private final RelativeLayout rootLayout;
    public final ProgressBar progressBar;
    public final RelativeLayout imageLayout;
    public final RelativeLayout dimLayout;
    public final RelativeLayout premiumLayout;
    public final PercentRelativeLayout speedTempoLayout;
    public final TextView s13xText;
    public final TextView s1xText;
    public final TextView s2xText;
    public final TextView s4xText;
    public final TextView textSizeText;
    public final TextView timeText;
    public final TextView timeSelectionText;
    /**
     * Cast from the custom RangeSeekBarView type, so the view with id timeLineBar must be of that
     * class.
     */
    public final RangeSeekBarView timeLineBar;
    public final TimeLineView timeLineView;
    public final RelativeLayout timeLayout;
    public final TextView noPreviewText;
    public final TextView premiumText;
    public final TextView cancelText;
    public final TextView doneText;
    public final TextView speedText;
    public final VideoView videoView;
    /**
     * -1 sets every bit, so the binding counts as pending before the first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        // Slot numbers follow this put order; they don't follow the field order in the
        // constructor.
        SlowFastVideoBinding.sViewsWithIds.put(R.id.rel_image_view, 1);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.videoview, 2);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.fabplay, 3);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.txt_no_preview, 4);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.rlpremium, 5);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.basket, 6);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.txt_premium, 7);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.progressbar, 8);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.txtspeed, 9);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.rlspeedtempo, 10);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.gs4x, 11);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.s4x, 12);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.gs2x, 13);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.s2x, 14);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.gs13x, 15);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.s13x, 16);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.gs1x, 17);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.s1x, 18);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.gf2x, 19);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.f2x, 20);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.gf3x, 21);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.f3x, 22);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.gf4x, 23);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.f4x, 24);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.imgcrop, 25);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.imgsetting, 26);
        // The id timeText fills slot 27, which becomes timeLayout; the timeText field reads slot
        // 30, filled by id textTime.
        SlowFastVideoBinding.sViewsWithIds.put(R.id.timeText, 27);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.textSize, 28);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.textTimeSelection, 29);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.textTime, 30);
        // The id named layout fills slot 31, which the constructor casts to contentLayout.
        SlowFastVideoBinding.sViewsWithIds.put(R.id.layout, 31);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.timeLineView, 32);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.timeLineBar, 33);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.txtcancel, 34);
        SlowFastVideoBinding.sViewsWithIds.put(R.id.txtdone, 35);
        // Highest slot, which is why the constructor sizes the array at 37.
        SlowFastVideoBinding.sViewsWithIds.put(R.id.rldimed, 36);
    }

    public SlowFastVideoBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // 37 = 36 ids + the root slot. Any id the layout lacks leaves a null slot, and a cast on
        // null passes, so its field stays null.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 37, SlowFastVideoBinding.sIncludes, SlowFastVideoBinding.sViewsWithIds);
        this.basketImage = (ImageView) bindings[6];
        this.f2xText = (TextView) bindings[20];
        this.f3xText = (TextView) bindings[22];
        this.f4xText = (TextView) bindings[24];
        // Slot 3 comes from id fabplay and is cast to ImageView here.
        this.playButton = (ImageView) bindings[3];
        this.gf2xLabel = (TextView) bindings[19];
        this.gf3xLabel = (TextView) bindings[21];
        this.gf4xLabel = (TextView) bindings[23];
        this.gs13xLabel = (TextView) bindings[15];
        this.gs1xLabel = (TextView) bindings[17];
        this.gs2xLabel = (TextView) bindings[13];
        this.gs4xLabel = (TextView) bindings[11];
        this.cropImage = (ImageView) bindings[25];
        // The view with id imgsetting is a TextView here, despite the field name.
        this.settingsImage = (TextView) bindings[26];
        this.contentLayout = (RelativeLayout) bindings[31];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag string, which bind compares, so binding this view a second time
        // throws.
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[8];
        this.imageLayout = (RelativeLayout) bindings[1];
        this.dimLayout = (RelativeLayout) bindings[36];
        this.premiumLayout = (RelativeLayout) bindings[5];
        this.speedTempoLayout = (PercentRelativeLayout) bindings[10];
        this.s13xText = (TextView) bindings[16];
        this.s1xText = (TextView) bindings[18];
        this.s2xText = (TextView) bindings[14];
        this.s4xText = (TextView) bindings[12];
        this.textSizeText = (TextView) bindings[28];
        this.timeText = (TextView) bindings[30];
        this.timeSelectionText = (TextView) bindings[29];
        this.timeLineBar = (RangeSeekBarView) bindings[33];
        this.timeLineView = (TimeLineView) bindings[32];
        this.timeLayout = (RelativeLayout) bindings[27];
        this.noPreviewText = (TextView) bindings[4];
        this.premiumText = (TextView) bindings[7];
        this.cancelText = (TextView) bindings[34];
        this.doneText = (TextView) bindings[35];
        this.speedText = (TextView) bindings[9];
        this.videoView = (VideoView) bindings[2];
        this.setRootTag(root);
        // Done last so the rebind it schedules finds all fields set.
        this.invalidateAll();
    }

    public static SlowFastVideoBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Only a view whose tag equals this layout's name can be bound; anything else throws
        // RuntimeException with the tag shown.
        if (!"layout/slow_fast_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SlowFastVideoBinding(dataBindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Copies and zeroes the flags under lock; no view is updated because nothing is bound.
            final long dirtyFlags = this.dirtyFlags;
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
        // Every variable id is refused, as the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were registered in the constructor, so no change is ever handled.
        return false;
    }
}
