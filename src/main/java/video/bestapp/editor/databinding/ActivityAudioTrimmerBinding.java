/*
 * Holds direct references to the views of the audio trimmer screen so callers reach each one
 * through a field instead of a lookup by id. The constructor lets mapBindings walk the view tree
 * once, placing the root in slot 0 and every view whose id appears in sViewsWithIds in the slot
 * given there, then casts each slot into its field. No variables or expressions are bound, so
 * setVariable rejects every variable and executeBindings only clears the dirty flags that
 * invalidateAll sets. Instances come from the constructor or from bind, which first checks the
 * root view's layout tag.
 */
package video.bestapp.editor.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import video.bestapp.editor.R;

public class ActivityAudioTrimmerBinding extends ViewDataBinding {

    /**
     * No included layouts are mapped, so null is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array from mapBindings; slot 0 is reserved for the
     * root, so the 36 ids fill slots 1 to 36 and the array needs 37 entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The slot numbers here must match the indices read in the constructor, for example
        // R.id.rangeseekbar goes to slot 32, which the constructor casts to RangeSeekBarViewAudio;
        // a mismatch would assign the wrong view or throw ClassCastException.
        sViewsWithIds.put(R.id.rel_image_view, 1);
        sViewsWithIds.put(R.id.img_cover, 2);
        sViewsWithIds.put(R.id.icon_video_play, 3);
        sViewsWithIds.put(R.id.txt_no_preview, 4);
        sViewsWithIds.put(R.id.rlpremium, 5);
        sViewsWithIds.put(R.id.basket, 6);
        sViewsWithIds.put(R.id.txt_premium, 7);
        sViewsWithIds.put(R.id.linear_advance, 8);
        sViewsWithIds.put(R.id.spinner_audio_formate, 9);
        sViewsWithIds.put(R.id.txtspeed, 10);
        sViewsWithIds.put(R.id.rlspeedtempo, 11);
        sViewsWithIds.put(R.id.gs4x, 12);
        sViewsWithIds.put(R.id.s4x, 13);
        sViewsWithIds.put(R.id.gs2x, 14);
        sViewsWithIds.put(R.id.s2x, 15);
        sViewsWithIds.put(R.id.gs13x, 16);
        sViewsWithIds.put(R.id.s13x, 17);
        sViewsWithIds.put(R.id.gs1x, 18);
        sViewsWithIds.put(R.id.s1x, 19);
        sViewsWithIds.put(R.id.gf2x, 20);
        sViewsWithIds.put(R.id.f2x, 21);
        sViewsWithIds.put(R.id.gf3x, 22);
        sViewsWithIds.put(R.id.f3x, 23);
        sViewsWithIds.put(R.id.gf4x, 24);
        sViewsWithIds.put(R.id.f4x, 25);
        sViewsWithIds.put(R.id.timeText, 26);
        sViewsWithIds.put(R.id.textSize, 27);
        sViewsWithIds.put(R.id.textTimeSelection, 28);
        sViewsWithIds.put(R.id.textTime, 29);
        sViewsWithIds.put(R.id.layout, 30);
        sViewsWithIds.put(R.id.handlerTop, 31);
        sViewsWithIds.put(R.id.rangeseekbar, 32);
        sViewsWithIds.put(R.id.llbottom, 33);
        sViewsWithIds.put(R.id.txtcancel, 34);
        sViewsWithIds.put(R.id.txtdone, 35);
        sViewsWithIds.put(R.id.adView, 36);
    }

    // views
    public final android.widget.ImageView basket;
    public final android.widget.TextView f2x;
    public final android.widget.TextView f3x;
    public final android.widget.TextView f4x;
    public final android.widget.TextView gf2x;
    public final android.widget.TextView gf3x;
    public final android.widget.TextView gf4x;
    public final android.widget.TextView gs13x;
    public final android.widget.TextView gs1x;
    public final android.widget.TextView gs2x;
    public final android.widget.TextView gs4x;
    public final android.widget.SeekBar handlerTop;
    public final android.widget.ImageView iconVideoPlay;
    public final android.widget.ImageView imgCover;
    public final android.widget.RelativeLayout layout;
    public final android.widget.LinearLayout linearAdvance;
    public final android.widget.LinearLayout llBottom;
    /**
     * The root RelativeLayout is kept private because only its tag is touched.
     */
    private final android.widget.RelativeLayout mboundView0;
    public final video.bestapp.editor.Video_Trimmer.view.RangeSeekBarViewAudio rangeSeekBar;
    public final android.widget.RelativeLayout relImageView;
    public final android.widget.RelativeLayout rlPremium;
    public final android.support.percent.PercentRelativeLayout rlSpeedTempo;
    public final android.widget.TextView s13x;
    public final android.widget.TextView s1x;
    public final android.widget.TextView s2x;
    public final android.widget.TextView s4x;
    public final android.support.v7.widget.AppCompatSpinner spinnerAudioFormat;
    public final android.widget.TextView textSize;
    public final android.widget.TextView textTime;
    public final android.widget.TextView textTimeSelection;
    public final android.widget.RelativeLayout timeText;
    public final android.widget.TextView txtNoPreview;
    public final android.widget.TextView txtPremium;
    public final android.widget.TextView txtCancel;
    public final android.widget.TextView txtDone;
    public final android.widget.TextView txtSpeed;
    /**
     * Starts with every bit set, so hasPendingBindings is true from construction until
     * executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public ActivityAudioTrimmerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A view missing from the inflated layout leaves its slot null, and the matching field is
        // then null too.
        final Object[] bindings = mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds);
        // the ad view is mapped but not kept in a field
        Object adView = bindings[36];
        this.basket = (android.widget.ImageView) bindings[6];
        this.f2x = (android.widget.TextView) bindings[21];
        this.f3x = (android.widget.TextView) bindings[23];
        this.f4x = (android.widget.TextView) bindings[25];
        this.gf2x = (android.widget.TextView) bindings[20];
        this.gf3x = (android.widget.TextView) bindings[22];
        this.gf4x = (android.widget.TextView) bindings[24];
        this.gs13x = (android.widget.TextView) bindings[16];
        this.gs1x = (android.widget.TextView) bindings[18];
        this.gs2x = (android.widget.TextView) bindings[14];
        this.gs4x = (android.widget.TextView) bindings[12];
        this.handlerTop = (android.widget.SeekBar) bindings[31];
        this.iconVideoPlay = (android.widget.ImageView) bindings[3];
        this.imgCover = (android.widget.ImageView) bindings[2];
        this.layout = (android.widget.RelativeLayout) bindings[30];
        this.linearAdvance = (android.widget.LinearLayout) bindings[8];
        this.llBottom = (android.widget.LinearLayout) bindings[33];
        // Slot 0 is the root view itself, so this cast requires the layout's top element to be a
        // RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's layout tag means bind would reject this same view on a second call,
        // since its tag no longer matches the expected string.
        this.mboundView0.setTag(null);
        this.rangeSeekBar = (video.bestapp.editor.Video_Trimmer.view.RangeSeekBarViewAudio) bindings[32];
        this.relImageView = (android.widget.RelativeLayout) bindings[1];
        this.rlPremium = (android.widget.RelativeLayout) bindings[5];
        this.rlSpeedTempo = (android.support.percent.PercentRelativeLayout) bindings[11];
        this.s13x = (android.widget.TextView) bindings[17];
        this.s1x = (android.widget.TextView) bindings[19];
        this.s2x = (android.widget.TextView) bindings[15];
        this.s4x = (android.widget.TextView) bindings[13];
        this.spinnerAudioFormat = (android.support.v7.widget.AppCompatSpinner) bindings[9];
        this.textSize = (android.widget.TextView) bindings[27];
        this.textTime = (android.widget.TextView) bindings[29];
        this.textTimeSelection = (android.widget.TextView) bindings[28];
        this.timeText = (android.widget.RelativeLayout) bindings[26];
        this.txtNoPreview = (android.widget.TextView) bindings[4];
        this.txtPremium = (android.widget.TextView) bindings[7];
        this.txtCancel = (android.widget.TextView) bindings[34];
        this.txtDone = (android.widget.TextView) bindings[35];
        this.txtSpeed = (android.widget.TextView) bindings[10];
        // Associates this binding with the root view, so the binding can later be found from that
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, which here only resets the flags.
        invalidateAll();
    }


    /**
     * Accepts only a view whose tag is exactly the layout string checked below; any other tag,
     * null included, makes it throw RuntimeException naming the tag it found.
     */
    public static ActivityAudioTrimmerBinding bind(android.view.View view, android.databinding.DataBindingComponent component) {
        if (!"layout/activity_audio_trimmer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAudioTrimmerBinding(component, view);
    }

    @Override
    protected void executeBindings() {
        // The copied flags are not used afterwards because there are no expressions to evaluate;
        // taking and zeroing them under the lock is what clears the pending state.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that executeBindings and invalidateAll use, so it
        // sees their latest write of the long.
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
            // Any nonzero value makes hasPendingBindings report true until executeBindings runs.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports that no variable id is recognised, since this binding declares
        // no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change notification never triggers a rebind.
        return false;
    }
}
