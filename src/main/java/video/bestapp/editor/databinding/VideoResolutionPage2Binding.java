/*
 * Exposes the views of the video resolution settings page as public fields. The constructor has
 * the data binding library fill a 26-slot array, with slot 0 the root and slots 1 to 25 set by the
 * id table in the static block, and then casts each slot to its field. There are no includes or
 * variables. The dirty-flag word is the only shared state: invalidateAll sets it to 1 and requests
 * a rebind, executeBindings clears it under the lock, and hasPendingBindings reports whether it is
 * nonzero.
 */
package video.bestapp.editor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import video.bestapp.editor.R;

public class VideoResolutionPage2Binding extends ViewDataBinding {
    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once per class load. Slot numbers run from 1 in the order of the puts, and slot 0 is
     * left for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The four cards hold the page's sections; their slots are basic 3, video 5, audio 12 and
     * rotate 17.
     */
    public final CardView cardAudio;
    public final CardView cardBasic;
    public final CardView cardRotate;
    public final CardView cardVideo;
    /**
     * fabLeft and fabRight are declared as TextView and read slots 21 and 25, so the layout must
     * use TextView, or a subclass of it, for R.id.fab_left and R.id.fab_right.
     */
    public final TextView fabLeft;
    public final TextView fabRight;
    /**
     * The three dot images sit in slots 22, 23 and 24, between the two fab views.
     */
    public final ImageView imgdot1;
    public final ImageView imgdot2;
    public final ImageView imgdot3;
    public final LinearLayout linearContent;
    /**
     * These codec and fps containers are cast to LinearLayout here. VideoResolutionPage2NewBinding
     * casts fields of the same names to RelativeLayout, so each binding must stay paired with its
     * own layout.
     */
    public final LinearLayout linearVideoSettingCodec;
    public final LinearLayout linearVideoSettingFps;
    /**
     * Dirty bits: nonzero until executeBindings runs.
     */
    private long mDirtyFlags;
    public final RelativeLayout nextLayout;
    private final RelativeLayout rootLayout;
    /**
     * The eleven spinners read slots 2, 4, 7, 9, 10, 11, 13, 14, 15, 16 and 18. spinnerVideoFormat
     * takes its slot from the id spelled R.id.spinner_video_formate.
     */
    public final AppCompatSpinner spinnerAudioChannel;
    public final AppCompatSpinner spinnerAudioQuality;
    public final AppCompatSpinner spinnerAudioRate;
    public final AppCompatSpinner spinnerBitrate;
    public final AppCompatSpinner spinnerCodec;
    public final AppCompatSpinner spinnerCodecAudio;
    public final AppCompatSpinner spinnerFps;
    public final AppCompatSpinner spinnerOption;
    public final AppCompatSpinner spinnerResolution;
    public final AppCompatSpinner spinnerRotate;
    public final AppCompatSpinner spinnerVideoFormat;
    public final Toolbar toolbar;
    
    static {
        sViewsWithIds = new SparseIntArray();
        VideoResolutionPage2Binding.sViewsWithIds.put(R.id.toolbar, 1);
        VideoResolutionPage2Binding.sViewsWithIds.put(R.id.spinner_option, 2);
        VideoResolutionPage2Binding.sViewsWithIds.put(R.id.card_basic, 3);
        // The id keeps the spelling "formate" while the field is named spinnerVideoFormat; a
        // rename must change the layout and this table together.
        VideoResolutionPage2Binding.sViewsWithIds.put(R.id.spinner_video_formate, 4);
        VideoResolutionPage2Binding.sViewsWithIds.put(R.id.card_video, 5);
        VideoResolutionPage2Binding.sViewsWithIds.put(R.id.linear_video_setting_codec, 6);
        VideoResolutionPage2Binding.sViewsWithIds.put(R.id.spinner_codec, 7);
        VideoResolutionPage2Binding.sViewsWithIds.put(R.id.linear_video_setting_fps, 8);
        VideoResolutionPage2Binding.sViewsWithIds.put(R.id.spinner_fps, 9);
        VideoResolutionPage2Binding.sViewsWithIds.put(R.id.spinner_resolution, 10);
        VideoResolutionPage2Binding.sViewsWithIds.put(R.id.spinner_bitrate, 11);
        VideoResolutionPage2Binding.sViewsWithIds.put(R.id.card_audio, 12);
        VideoResolutionPage2Binding.sViewsWithIds.put(R.id.spinner_codec_audio, 13);
        VideoResolutionPage2Binding.sViewsWithIds.put(R.id.spinner_audio_quality, 14);
        VideoResolutionPage2Binding.sViewsWithIds.put(R.id.spinner_audio_rate, 15);
        VideoResolutionPage2Binding.sViewsWithIds.put(R.id.spinner_audio_channel, 16);
        VideoResolutionPage2Binding.sViewsWithIds.put(R.id.card_rotate, 17);
        VideoResolutionPage2Binding.sViewsWithIds.put(R.id.spinner_rotate, 18);
        VideoResolutionPage2Binding.sViewsWithIds.put(R.id.linear_content, 19);
        // R.id.rlnext fills slot 20, which the nextLayout field reads.
        VideoResolutionPage2Binding.sViewsWithIds.put(R.id.rlnext, 20);
        VideoResolutionPage2Binding.sViewsWithIds.put(R.id.fab_left, 21);
        VideoResolutionPage2Binding.sViewsWithIds.put(R.id.imgdot1, 22);
        VideoResolutionPage2Binding.sViewsWithIds.put(R.id.imgdot2, 23);
        VideoResolutionPage2Binding.sViewsWithIds.put(R.id.imgdot3, 24);
        // The last id takes slot 25, so the array needs 26 entries including the root.
        VideoResolutionPage2Binding.sViewsWithIds.put(R.id.fab_right, 25);
    }
    
    public VideoResolutionPage2Binding(final DataBindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        // Fills all 26 slots in one pass over the tree under view. A slot whose view is missing
        // from the layout stays null, and the field assigned from it is null as well.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 26, VideoResolutionPage2Binding.sIncludes, VideoResolutionPage2Binding.sViewsWithIds);
        this.cardAudio = (CardView) bindings[12];
        this.cardBasic = (CardView) bindings[3];
        this.cardRotate = (CardView) bindings[17];
        this.cardVideo = (CardView) bindings[5];
        this.fabLeft = (TextView) bindings[21];
        this.fabRight = (TextView) bindings[25];
        this.imgdot1 = (ImageView) bindings[22];
        this.imgdot2 = (ImageView) bindings[23];
        this.imgdot3 = (ImageView) bindings[24];
        this.linearContent = (LinearLayout) bindings[19];
        this.linearVideoSettingCodec = (LinearLayout) bindings[6];
        this.linearVideoSettingFps = (LinearLayout) bindings[8];
        // The root, in slot 0, has its layout tag cleared here; setRootTag below attaches this
        // binding to it instead.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nextLayout = (RelativeLayout) bindings[20];
        this.spinnerAudioChannel = (AppCompatSpinner) bindings[16];
        this.spinnerAudioQuality = (AppCompatSpinner) bindings[14];
        this.spinnerAudioRate = (AppCompatSpinner) bindings[15];
        this.spinnerBitrate = (AppCompatSpinner) bindings[11];
        this.spinnerCodec = (AppCompatSpinner) bindings[7];
        this.spinnerCodecAudio = (AppCompatSpinner) bindings[13];
        this.spinnerFps = (AppCompatSpinner) bindings[9];
        this.spinnerOption = (AppCompatSpinner) bindings[2];
        this.spinnerResolution = (AppCompatSpinner) bindings[10];
        this.spinnerRotate = (AppCompatSpinner) bindings[18];
        this.spinnerVideoFormat = (AppCompatSpinner) bindings[4];
        this.toolbar = (Toolbar) bindings[1];
        // Attaches this binding to the root view, so code holding only the view can get the
        // binding back through the data binding library.
        this.setRootTag(view);
        // Replaces the -1 set above with 1 and schedules the first rebind.
        this.invalidateAll();
    }
    
    /**
     * Accepts only a view tagged "layout/video_resolution_page2_0". Any other tag throws, so this
     * binding can't be put on the tree of the new page layout.
     */
    public static VideoResolutionPage2Binding bind(final View view, final DataBindingComponent dataBindingComponent) {
        if ("layout/video_resolution_page2_0".equals(view.getTag())) {
            return new VideoResolutionPage2Binding(dataBindingComponent, view);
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
            this.mDirtyFlags = 1L;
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
