/*
 * Gives typed access to the views of a video detail screen: a toolbar, a preview card with play
 * control, and cards holding path, date, size, duration, video codec, resolution, bitrate, frame
 * rate and audio codec, sample rate and bitrate texts. The static table assigns the ids slots 1 to
 * 33 in layout order, and the constructor casts most of them from a 34-slot array into fields. The
 * root is a CoordinatorLayout. No data is bound, so the dirty flag only tracks whether the
 * scheduled rebind has run.
 */
package video.bestapp.editor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import video.bestapp.editor.R;

public class VideoDetailNew1Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for the listed ids; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CardView imageCard;
    public final CardView audioInfoCard;
    public final CardView infoCard;
    public final CardView videoInfoCard;
    public final ImageView trimImage;
    public final ImageView fileImage;
    /**
     * Filled from slot 7, the id img_play, so that view must be a FloatingActionButton.
     */
    public final FloatingActionButton playFab;
    public final ImageView videoImage;
    public final LinearLayout dateLayout;
    public final LinearLayout pathLayout;
    public final RelativeLayout timeInfoLayout;
    public final LinearLayout videoInfoLayout;
    /**
     * Kept private; it is only needed to clear its tag.
     */
    private final CoordinatorLayout rootLayout;
    /**
     * Filled from slot 3, the id myFAB, cast to TextView.
     */
    public final TextView fabText;
    public final RelativeLayout imageLayout;
    public final PercentRelativeLayout mainLayout;
    public final RelativeLayout timeLayout;
    public final RelativeLayout infoPathLayout;
    public final Toolbar toolbar;
    public final TextView audioBitrateText;
    public final TextView audioCodecText;
    public final TextView audioInfoText;
    public final TextView audioSampleRateText;
    public final TextView bitrateText;
    public final TextView createDateText;
    public final TextView durationText;
    public final TextView frameRateText;
    public final TextView pathText;
    public final TextView resolutionText;
    public final TextView sizeText;
    public final TextView videoCodecText;
    public final TextView videoInfoText;
    /**
     * -1 keeps every bit set, so the binding counts as pending until executeBindings runs.
     */
    private long dirtyFlags = -1L;

    static {
        // Slots follow layout order, toolbar and main layout first, then the image card, the info
        // card, the video info card and the audio info card.
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.relmain, 1);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.toolbar, 2);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.myFAB, 3);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.cardImage, 4);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.relImageView, 5);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.img_file, 6);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.img_play, 7);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.cardrlinfo, 8);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.rlinfopath, 9);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.llpath, 10);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.txt_path, 11);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.lldate, 12);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.txt_create_date, 13);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.txt_size, 14);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.txt_duration, 15);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.adViewNative, 16);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.cardrvideoinfo, 17);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.imgvideo, 18);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.llvideoinfo, 19);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.txt_video_info, 20);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.txt_video_codec, 21);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.txt_resolution, 22);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.txt_bitrate, 23);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.txt_frame_rate, 24);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.cardraudioinfo, 25);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.reltime, 26);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.imagetrim, 27);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.lltime, 28);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.txt_audio_info, 29);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.txt_audio_codec, 30);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.txt_audio_sample_rate, 31);
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.txt_audio_bitrate, 32);
        // Highest slot, hence the array size of 34 in the constructor.
        VideoDetailNew1Binding.sViewsWithIds.put(R.id.adView, 33);
    }

    public VideoDetailNew1Binding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // 34 slots: root plus ids at 1 to 33. An id the layout lacks leaves its slot null.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 34, VideoDetailNew1Binding.sIncludes, VideoDetailNew1Binding.sViewsWithIds);
        final Object adView = bindings[33];
        this.imageCard = (CardView) bindings[4];
        this.audioInfoCard = (CardView) bindings[25];
        this.infoCard = (CardView) bindings[8];
        this.videoInfoCard = (CardView) bindings[17];
        this.trimImage = (ImageView) bindings[27];
        this.fileImage = (ImageView) bindings[6];
        // A wrong type at this slot throws ClassCastException while the binding is built.
        this.playFab = (FloatingActionButton) bindings[7];
        this.videoImage = (ImageView) bindings[18];
        this.dateLayout = (LinearLayout) bindings[12];
        this.pathLayout = (LinearLayout) bindings[10];
        this.timeInfoLayout = (RelativeLayout) bindings[28];
        this.videoInfoLayout = (LinearLayout) bindings[19];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the root's tag string, which bind compares, so binding this same view again
        // throws.
        this.rootLayout.setTag(null);
        this.fabText = (TextView) bindings[3];
        this.imageLayout = (RelativeLayout) bindings[5];
        this.mainLayout = (PercentRelativeLayout) bindings[1];
        this.timeLayout = (RelativeLayout) bindings[26];
        this.infoPathLayout = (RelativeLayout) bindings[9];
        // Slot 2, id toolbar; cast to the support Toolbar.
        this.toolbar = (Toolbar) bindings[2];
        this.audioBitrateText = (TextView) bindings[32];
        this.audioCodecText = (TextView) bindings[30];
        this.audioInfoText = (TextView) bindings[29];
        this.audioSampleRateText = (TextView) bindings[31];
        this.bitrateText = (TextView) bindings[23];
        this.createDateText = (TextView) bindings[13];
        this.durationText = (TextView) bindings[15];
        this.frameRateText = (TextView) bindings[24];
        this.pathText = (TextView) bindings[11];
        this.resolutionText = (TextView) bindings[22];
        this.sizeText = (TextView) bindings[14];
        this.videoCodecText = (TextView) bindings[21];
        this.videoInfoText = (TextView) bindings[20];
        this.setRootTag(root);
        // Called last so the rebind it schedules sees every field set.
        this.invalidateAll();
    }

    public static VideoDetailNew1Binding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Any tag other than this layout's name, null too, throws.
        if (!"layout/video_detail_new1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VideoDetailNew1Binding(dataBindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            // Resets the flags under lock; nothing else runs because nothing is bound.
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
            // Any nonzero value makes hasPendingBindings report true until executeBindings clears
            // it; this class sets 2.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id; the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero observable fields, so this has nothing to handle.
        return false;
    }
}
