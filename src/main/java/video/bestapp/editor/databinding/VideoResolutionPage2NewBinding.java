/*
 * Exposes the views of the reworked video resolution page as public fields. The page is four cards
 * (basic, video, audio and rotate). Each card holds setting rows, and each row is a container with
 * a title, a spinner, a selection area, a value text and a "plus" text. The constructor has the
 * data binding library fill an 81-slot array from the id table in the static block, with slot 0
 * the root, and then casts each slot to its field. The dirty-flag word is the only shared state:
 * invalidateAll sets it to 1, executeBindings clears it, and hasPendingBindings tests it, each
 * under this object's lock.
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

public class VideoResolutionPage2NewBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other layouts; every slot comes from the id table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Built once in the static block. The puts assign slots 1 to 80 in layout order, and slot 0 is
     * the root.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Card slots: basic 3, video 18, audio 39 and rotate 65. Each card's icon image follows
     * directly, at 4, 19, 40 and 66.
     */
    public final CardView cardAudio;
    public final CardView cardBasic;
    public final CardView cardRotate;
    public final CardView cardVideo;
    /**
     * The fab views are cast to TextView, at slots 75 and 79, and frame the three dot images at 76
     * to 78.
     */
    public final TextView fabLeft;
    public final TextView fabRight;
    public final ImageView imgAudio;
    public final ImageView imgDot1;
    public final ImageView imgDot2;
    public final ImageView imgDot3;
    /**
     * imgFormat reads slot 4 from R.id.imgformate. The id keeps that spelling, so a rename has to
     * touch the layout and this table together.
     */
    public final ImageView imgFormat;
    public final ImageView imgRotate;
    public final ImageView imgVideo;
    public final LinearLayout linearContent;
    /**
     * The row containers are cast to RelativeLayout even where the name says linear.
     * VideoResolutionPage2Binding casts fields of the same names to LinearLayout, so each binding
     * works only with its own layout.
     */
    public final RelativeLayout linearVideoSettingCodec;
    public final RelativeLayout linearVideoSettingFormat;
    public final RelativeLayout linearVideoSettingFps;
    /**
     * The reduce-size row, at slot 11, has no counterpart in VideoResolutionPage2Binding; it was
     * added for this page along with spinnerVideoReduce and txtCompressSize.
     */
    public final RelativeLayout linearVideoSettingReduceSize;
    public final RelativeLayout linearVideoSettingRes;
    public final RelativeLayout linearAudioCodec;
    public final RelativeLayout linearChannel;
    public final RelativeLayout linearQuality;
    public final RelativeLayout linearRate;
    public final RelativeLayout linearRotate;
    /**
     * Dirty bits: nonzero until executeBindings runs.
     */
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;
    /**
     * The selection area of each row sits one slot after that row's spinner. For example, the
     * codec spinner is slot 22 and rlCodecSelection is slot 23.
     */
    public final RelativeLayout rlAudioCodecSelection;
    public final RelativeLayout rlChannelSelection;
    public final RelativeLayout rlCodecSelection;
    /**
     * rlDimmed reads slot 80, the last id in the table; it isn't part of any card.
     */
    public final RelativeLayout rlDimmed;
    public final RelativeLayout rlFormatSelection;
    public final RelativeLayout rlFpsSelection;
    public final RelativeLayout rlNext;
    public final RelativeLayout rlQualitySelection;
    public final RelativeLayout rlRateSelection;
    public final RelativeLayout rlReduceSelection;
    public final RelativeLayout rlResSelection;
    public final RelativeLayout rlRotateSelection;
    /**
     * The twelve spinners are the inputs of the rows. spinnerBitrate, at slot 38, is the only one
     * with no title, selection area, value or plus text of its own around it.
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
    public final AppCompatSpinner spinnerVideoReduce;
    public final Toolbar toolbar;
    /**
     * Each row's texts come as a title just before its spinner and a value just after its
     * selection area. For example, in the audio codec row the title is slot 42, the spinner 43,
     * the selection area 44, the value 45 and the plus text 46.
     */
    public final TextView txtAudioCodec;
    public final TextView txtAudioCodecTitle;
    public final TextView txtChannel;
    public final TextView txtChannelTitle;
    public final TextView txtCodec;
    public final TextView txtCodecTitle;
    /**
     * txtCompressSize, at slot 16, sits between the reduce row's value at 15 and its plus text at
     * 17, so that row spans seven slots (11 to 17) where the others span six.
     */
    public final TextView txtCompressSize;
    public final TextView txtFormat;
    public final TextView txtFormatTitle;
    public final TextView txtFps;
    public final TextView txtFpsTitle;
    /**
     * The plus texts each close their row. Worked through the format row: container 5, title 6,
     * spinner 7, selection 8, value 9, plus 10.
     */
    public final TextView txtPlusAudioCodec;
    public final TextView txtPlusChannel;
    public final TextView txtPlusCodec;
    public final TextView txtPlusFormat;
    public final TextView txtPlusFps;
    public final TextView txtPlusQuality;
    public final TextView txtPlusRate;
    public final TextView txtPlusReduce;
    public final TextView txtPlusRes;
    public final TextView txtPlusRotate;
    public final TextView txtQuality;
    public final TextView txtQualityTitle;
    public final TextView txtRate;
    public final TextView txtRateTitle;
    public final TextView txtReduce;
    public final TextView txtReduceTitle;
    public final TextView txtRes;
    public final TextView txtResTitle;
    public final TextView txtRotate;
    public final TextView txtRotateTitle;
    
    static {
        // Populated before any constructor runs. Moving a put to a new position would shift slot
        // numbers only if its number is edited too; the numbers, not the order of the calls,
        // decide the slots.
        sViewsWithIds = new SparseIntArray();
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.toolbar, 1);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.spinner_option, 2);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.card_basic, 3);
        // The format row starts the basic card. The card is slot 3, so its icon takes slot 4 and
        // the row runs from 5 to 10.
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.imgformate, 4);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.linear_video_setting_formate, 5);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtformatetitle, 6);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.spinner_video_formate, 7);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.rlformateselection, 8);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtformate, 9);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtplusformate, 10);
        // The reduce row comes next, at slots 11 to 17, still inside the basic card, which ends
        // before card_video at 18.
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.linear_video_setting_reduce_size, 11);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtreducetitle, 12);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.spinner_video_reduce, 13);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.rlreduceselection, 14);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtreduce, 15);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtcompresssize, 16);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtplusreduce, 17);
        // The video card, at 18, holds the codec row (20 to 25), the fps row (26 to 31) and the
        // resolution row (32 to 37), followed by the lone bitrate spinner at 38.
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.card_video, 18);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.imgvideo, 19);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.linear_video_setting_codec, 20);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtcodectitle, 21);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.spinner_codec, 22);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.rlcodecselection, 23);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtcodec, 24);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtpluscodec, 25);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.linear_video_setting_fps, 26);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtfpstitle, 27);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.spinner_fps, 28);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.rlfpsselection, 29);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtfps, 30);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtplusfps, 31);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.linear_video_setting_res, 32);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtrestitle, 33);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.spinner_resolution, 34);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.rlresselection, 35);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtres, 36);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtplusres, 37);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.spinner_bitrate, 38);
        // The audio card, at 39, holds four rows of six slots each: codec 41 to 46, quality 47 to
        // 52, rate 53 to 58 and channel 59 to 64.
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.card_audio, 39);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.imgaudio, 40);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.linearaudiocodec, 41);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtaudiocodectitle, 42);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.spinner_codec_audio, 43);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.rlaudiocodecselection, 44);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtaudiocodec, 45);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtplusaudiocodec, 46);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.linearquality, 47);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtqualitytitle, 48);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.spinner_audio_quality, 49);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.rlqualityselection, 50);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtquality, 51);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtplusquality, 52);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.linearrate, 53);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtratetitle, 54);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.spinner_audio_rate, 55);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.rlrateselection, 56);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtrate, 57);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtplusrate, 58);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.linearchannel, 59);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtchanneltitle, 60);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.spinner_audio_channel, 61);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.rlchannelselection, 62);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtchannel, 63);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtpluschannel, 64);
        // The rotate card, at 65, holds a single row at 67 to 72, after its icon at 66.
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.card_rotate, 65);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.imgrotate, 66);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.linearrotate, 67);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtrotatetitle, 68);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.spinner_rotate, 69);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.rlrotateselection, 70);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtrotate, 71);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.txtplusrotate, 72);
        // After the cards come the page controls: content container 73, next container 74, the fab
        // views and dots at 75 to 79, and the dimmed overlay at 80.
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.linear_content, 73);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.rlnext, 74);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.fab_left, 75);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.imgdot1, 76);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.imgdot2, 77);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.imgdot3, 78);
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.fab_right, 79);
        // The highest slot is 80, so the array passed to mapBindings needs 81 entries. An added id
        // would take 81 and raise that count to 82.
        VideoResolutionPage2NewBinding.sViewsWithIds.put(R.id.rldimed, 80);
    }
    
    public VideoResolutionPage2NewBinding(final DataBindingComponent bindingComponent, final View view) {
        // The dirty flags start at -1 and are replaced by invalidateAll at the end of this
        // constructor.
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        // One pass over the tree under view fills all 81 slots. A view the layout lacks leaves its
        // slot null, and the field built from that slot is null too.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 81, VideoResolutionPage2NewBinding.sIncludes, VideoResolutionPage2NewBinding.sViewsWithIds);
        // The assignments are in field order, not slot order; each one reads its own fixed slot,
        // so reordering these lines changes nothing.
        this.cardAudio = (CardView) bindings[39];
        this.cardBasic = (CardView) bindings[3];
        this.cardRotate = (CardView) bindings[65];
        this.cardVideo = (CardView) bindings[18];
        this.fabLeft = (TextView) bindings[75];
        this.fabRight = (TextView) bindings[79];
        this.imgAudio = (ImageView) bindings[40];
        this.imgDot1 = (ImageView) bindings[76];
        this.imgDot2 = (ImageView) bindings[77];
        this.imgDot3 = (ImageView) bindings[78];
        this.imgFormat = (ImageView) bindings[4];
        this.imgRotate = (ImageView) bindings[66];
        this.imgVideo = (ImageView) bindings[19];
        this.linearContent = (LinearLayout) bindings[73];
        this.linearVideoSettingCodec = (RelativeLayout) bindings[20];
        this.linearVideoSettingFormat = (RelativeLayout) bindings[5];
        this.linearVideoSettingFps = (RelativeLayout) bindings[26];
        this.linearVideoSettingReduceSize = (RelativeLayout) bindings[11];
        this.linearVideoSettingRes = (RelativeLayout) bindings[32];
        this.linearAudioCodec = (RelativeLayout) bindings[41];
        this.linearChannel = (RelativeLayout) bindings[59];
        this.linearQuality = (RelativeLayout) bindings[47];
        this.linearRate = (RelativeLayout) bindings[53];
        this.linearRotate = (RelativeLayout) bindings[67];
        // The root, in slot 0, is the only view whose tag is cleared here. It held the layout tag
        // that bind checked.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlAudioCodecSelection = (RelativeLayout) bindings[44];
        this.rlChannelSelection = (RelativeLayout) bindings[62];
        this.rlCodecSelection = (RelativeLayout) bindings[23];
        // The dimmed overlay is read from the last slot, which R.id.rldimed maps to.
        this.rlDimmed = (RelativeLayout) bindings[80];
        this.rlFormatSelection = (RelativeLayout) bindings[8];
        this.rlFpsSelection = (RelativeLayout) bindings[29];
        this.rlNext = (RelativeLayout) bindings[74];
        this.rlQualitySelection = (RelativeLayout) bindings[50];
        this.rlRateSelection = (RelativeLayout) bindings[56];
        this.rlReduceSelection = (RelativeLayout) bindings[14];
        this.rlResSelection = (RelativeLayout) bindings[35];
        this.rlRotateSelection = (RelativeLayout) bindings[70];
        this.spinnerAudioChannel = (AppCompatSpinner) bindings[61];
        this.spinnerAudioQuality = (AppCompatSpinner) bindings[49];
        this.spinnerAudioRate = (AppCompatSpinner) bindings[55];
        // spinnerBitrate reads slot 38, which R.id.spinner_bitrate maps to directly after the
        // resolution row ends at 37.
        this.spinnerBitrate = (AppCompatSpinner) bindings[38];
        this.spinnerCodec = (AppCompatSpinner) bindings[22];
        this.spinnerCodecAudio = (AppCompatSpinner) bindings[43];
        this.spinnerFps = (AppCompatSpinner) bindings[28];
        this.spinnerOption = (AppCompatSpinner) bindings[2];
        this.spinnerResolution = (AppCompatSpinner) bindings[34];
        this.spinnerRotate = (AppCompatSpinner) bindings[69];
        this.spinnerVideoFormat = (AppCompatSpinner) bindings[7];
        // spinnerVideoReduce, at slot 13, sits inside the reduce row between its title at 12 and
        // its selection area at 14.
        this.spinnerVideoReduce = (AppCompatSpinner) bindings[13];
        this.toolbar = (Toolbar) bindings[1];
        this.txtAudioCodec = (TextView) bindings[45];
        this.txtAudioCodecTitle = (TextView) bindings[42];
        this.txtChannel = (TextView) bindings[63];
        this.txtChannelTitle = (TextView) bindings[60];
        this.txtCodec = (TextView) bindings[24];
        this.txtCodecTitle = (TextView) bindings[21];
        // txtCompressSize reads slot 16 from R.id.txtcompresssize.
        this.txtCompressSize = (TextView) bindings[16];
        this.txtFormat = (TextView) bindings[9];
        this.txtFormatTitle = (TextView) bindings[6];
        this.txtFps = (TextView) bindings[30];
        this.txtFpsTitle = (TextView) bindings[27];
        this.txtPlusAudioCodec = (TextView) bindings[46];
        this.txtPlusChannel = (TextView) bindings[64];
        this.txtPlusCodec = (TextView) bindings[25];
        this.txtPlusFormat = (TextView) bindings[10];
        this.txtPlusFps = (TextView) bindings[31];
        this.txtPlusQuality = (TextView) bindings[52];
        this.txtPlusRate = (TextView) bindings[58];
        this.txtPlusReduce = (TextView) bindings[17];
        this.txtPlusRes = (TextView) bindings[37];
        this.txtPlusRotate = (TextView) bindings[72];
        this.txtQuality = (TextView) bindings[51];
        this.txtQualityTitle = (TextView) bindings[48];
        this.txtRate = (TextView) bindings[57];
        this.txtRateTitle = (TextView) bindings[54];
        this.txtReduce = (TextView) bindings[15];
        this.txtReduceTitle = (TextView) bindings[12];
        this.txtRes = (TextView) bindings[36];
        this.txtResTitle = (TextView) bindings[33];
        this.txtRotate = (TextView) bindings[71];
        this.txtRotateTitle = (TextView) bindings[68];
        // Attaches this binding to the root view, so the binding can later be looked up from the
        // view through the data binding library.
        this.setRootTag(view);
        // Replaces the -1 set above with 1 and schedules the first rebind.
        this.invalidateAll();
    }
    
    /**
     * Accepts only a view tagged "layout/video_resolution_page2_new_0". A view inflated from
     * video_resolution_page2 carries a different tag and throws here, with its tag in the message.
     */
    public static VideoResolutionPage2NewBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        if ("layout/video_resolution_page2_new_0".equals(view.getTag())) {
            return new VideoResolutionPage2NewBinding(dataBindingComponent, view);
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
