/*
 * Exposes the views of the GIF trimmer screen as typed fields and owns a nested TrimDotViewBinding
 * for an included layout. INCLUDES tells mapBindings that the view in slot 1 hosts the trimdotview
 * include, whose binding goes into slot 2, while VIEW_IDS places the other ids in slots 3 to 20 of
 * a 21-slot array. The nested binding is linked as a contained child. executeBindings,
 * hasPendingBindings and invalidateAll each pass through to it, so parent and child are flagged
 * and rebound together.
 */
package video.bestapp.editor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import video.bestapp.editor.R;
import video.bestapp.editor.Video_Trimmer.view.RangeSeekBarView;
import video.bestapp.editor.Video_Trimmer.view.TimeLineView;

public class ActivityTrimmerGifBinding extends ViewDataBinding {
    /**
     * Assigned in the static block because setIncludes must be called on it before any constructor
     * hands it to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    public final ImageView cropImage;

    public final LinearLayout llBottom;
    public final ProgressBar progressBar;
    public final RelativeLayout relImageView;
    public final TextView textSize;
    public final TextView textTime;
    public final TextView textTimeSelection;
    public final RangeSeekBarView timeLineBar;
    public final TimeLineView timeLineView;
    public final RelativeLayout timeText;
    public final TrimDotViewBinding trimDot;
    public final TextView txtNoPreview;
    public final TextView txtPremium;
    public final TextView txtAdvance;
    public final TextView txtNormal;
    public final RelativeLayout layout;
    public final VideoView videoView;
    public final ImageView playButton;

    private final PercentRelativeLayout percentLayout;
    private final RelativeLayout rootLayout;
    /**
     * All bits set until the constructor's invalidateAll replaces it with 4.
     */
    private long dirtyFlags = -1;

    static {
        INCLUDES = new IncludedLayouts(21);
        // The include's parent is slot 1 (percentLayout), its layout is trimdotview, and its
        // binding lands in slot 2, so bindings[2] holds a TrimDotViewBinding rather than a plain
        // View.
        INCLUDES.setIncludes(1, new String[]{"trimdotview"}
                , new int[]{2}, new int[]{R.layout.trimdotview});
        // Entries start at 3 because slots 0, 1 and 2 are already taken by the root, the include's
        // parent and the included binding.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.rel_image_view, 3);
        VIEW_IDS.put(R.id.videoview, 4);
        VIEW_IDS.put(R.id.fabplay, 5);
        VIEW_IDS.put(R.id.txt_no_preview, 6);
        VIEW_IDS.put(R.id.progressbar, 7);
        VIEW_IDS.put(R.id.imgcrop, 8);
        VIEW_IDS.put(R.id.txt_premium, 9);
        VIEW_IDS.put(R.id.timeText, 10);
        VIEW_IDS.put(R.id.textSize, 11);
        VIEW_IDS.put(R.id.textTimeSelection, 12);
        VIEW_IDS.put(R.id.textTime, 13);
        VIEW_IDS.put(R.id.layout, 14);
        VIEW_IDS.put(R.id.timeLineView, 15);
        VIEW_IDS.put(R.id.timeLineBar, 16);
        VIEW_IDS.put(R.id.adView, 17);
        VIEW_IDS.put(R.id.llbotom, 18);
        VIEW_IDS.put(R.id.txtnormal, 19);
        VIEW_IDS.put(R.id.txtadvance, 20);
    }

    public ActivityTrimmerGifBinding(DataBindingComponent bindingComponent,
                                     View root) {
        // The last argument is the local field count handed to the base class.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 21, INCLUDES, VIEW_IDS);
        final Object adView = bindings[17];
        this.cropImage = (ImageView) bindings[8];
        this.llBottom = (LinearLayout) bindings[18];
        this.percentLayout = (PercentRelativeLayout) bindings[1];
        // Slot 1 is the include's parent; its plain tag is cleared once mapping is done.
        this.percentLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[7];
        this.relImageView = (RelativeLayout) bindings[3];
        this.textSize = (TextView) bindings[11];
        this.textTime = (TextView) bindings[13];
        this.textTimeSelection = (TextView) bindings[12];
        this.timeLineBar = (RangeSeekBarView) bindings[16];
        this.timeLineView = (TimeLineView) bindings[15];
        this.timeText = (RelativeLayout) bindings[10];
        this.trimDot = (TrimDotViewBinding) bindings[2];
        // Links the included binding to this one as its container, so the two are treated as one
        // binding tree.
        setContainedBinding(this.trimDot);
        this.txtNoPreview = (TextView) bindings[6];
        this.txtPremium = (TextView) bindings[9];
        this.layout = (RelativeLayout) bindings[14];
        this.videoView = (VideoView) bindings[4];
        this.txtAdvance = (TextView) bindings[20];
        this.txtNormal = (TextView) bindings[19];
        this.playButton = (ImageView) bindings[5];
        // Slot 0 is the root RelativeLayout, whose tag is also cleared.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityTrimmerGifBinding bind(View view,
                                                 DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this exact string is accepted; a null or different tag
        // throws RuntimeException.
        if (!"layout/activity_trimmer_gif_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTrimmerGifBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and reset under the lock first; the child's pending bindings are
        // then run from here, so trimDot is brought up to date in the same pass as its parent.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(trimDot);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A dirty child also counts, so this returns true when trimDot has work even if the
        // parent's own flags are 0.
        if (trimDot.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the only bit this class sets; the child is invalidated before requestRebind so
            // the scheduled pass finds both dirty.
            dirtyFlags = 4;
        }
        trimDot.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted; every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No change to a field causes a rebind; every call returns false.
        return false;
    }
}
