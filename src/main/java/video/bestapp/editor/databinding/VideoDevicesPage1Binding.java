/*
 * Gives typed access to a page with a toolbar, a RecyclerView, a circular frame with population
 * and heart images and texts, a bottom bar with left and right texts and three dot images, and
 * other layouts, all under a RelativeLayout root. The static table assigns ids slots 1 to 19 and
 * the constructor casts them from a 20-slot array. No data is bound, so rebinding only clears the
 * dirty flags.
 */
package video.bestapp.editor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import video.bestapp.editor.R;

public class VideoDevicesPage1Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id to slot map; slot 0 always holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Filled from slot 12, the id fab_left, as a TextView.
     */
    public final TextView leftFabText;
    public final TextView rightFabText;
    public final FrameLayout frameCircular;
    public final ImageView dot1Image;
    public final ImageView dot2Image;
    public final ImageView dot3Image;
    public final ImageView heartImage;
    public final ImageView populationImage;
    public final LinearLayout contentLayout;
    /**
     * Private: only cast to clear its tag.
     */
    private final RelativeLayout rootLayout;
    public final RecyclerView recycleView;
    public final RelativeLayout bottomLayout;
    public final RelativeLayout populationLayout;
    public final RelativeLayout addViewLayout;
    public final RelativeLayout deviceSelLayout;
    public final RelativeLayout nextLayout;
    public final Toolbar toolbar;
    public final TextView percentageText;
    public final TextView supportedText;
    /**
     * -1 marks the binding pending from the start.
     */
    private long dirtyFlags = -1L;

    static {
        // Slots follow layout order: toolbar, list, circular frame content, bottom bar with its
        // dots, then the remaining layouts.
        VideoDevicesPage1Binding.sViewsWithIds.put(R.id.toolbar, 1);
        VideoDevicesPage1Binding.sViewsWithIds.put(R.id.recycleview, 2);
        VideoDevicesPage1Binding.sViewsWithIds.put(R.id.framecircular, 3);
        VideoDevicesPage1Binding.sViewsWithIds.put(R.id.relpopulation, 4);
        VideoDevicesPage1Binding.sViewsWithIds.put(R.id.imgpopulation, 5);
        VideoDevicesPage1Binding.sViewsWithIds.put(R.id.txtsupported, 6);
        VideoDevicesPage1Binding.sViewsWithIds.put(R.id.imgheart, 7);
        VideoDevicesPage1Binding.sViewsWithIds.put(R.id.txtpercentage, 8);
        VideoDevicesPage1Binding.sViewsWithIds.put(R.id.rel_bottom, 9);
        VideoDevicesPage1Binding.sViewsWithIds.put(R.id.linear_content, 10);
        VideoDevicesPage1Binding.sViewsWithIds.put(R.id.rlnext, 11);
        VideoDevicesPage1Binding.sViewsWithIds.put(R.id.fab_left, 12);
        VideoDevicesPage1Binding.sViewsWithIds.put(R.id.imgdot1, 13);
        VideoDevicesPage1Binding.sViewsWithIds.put(R.id.imgdot2, 14);
        VideoDevicesPage1Binding.sViewsWithIds.put(R.id.imgdot3, 15);
        VideoDevicesPage1Binding.sViewsWithIds.put(R.id.fab_right, 16);
        VideoDevicesPage1Binding.sViewsWithIds.put(R.id.rladdview, 17);
        VideoDevicesPage1Binding.sViewsWithIds.put(R.id.adView, 18);
        // Highest slot, so the constructor sizes the array at 20.
        VideoDevicesPage1Binding.sViewsWithIds.put(R.id.rldevicesel, 19);
    }

    public VideoDevicesPage1Binding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // 20 = 19 ids + the root slot. An id absent from the layout leaves its slot and field
        // null.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 20, VideoDevicesPage1Binding.sIncludes, VideoDevicesPage1Binding.sViewsWithIds);
        final Object adView = bindings[18];
        this.leftFabText = (TextView) bindings[12];
        this.rightFabText = (TextView) bindings[16];
        this.frameCircular = (FrameLayout) bindings[3];
        // The three dot images take the consecutive slots 13 to 15, between fab_left at 12 and
        // fab_right at 16.
        this.dot1Image = (ImageView) bindings[13];
        this.dot2Image = (ImageView) bindings[14];
        this.dot3Image = (ImageView) bindings[15];
        this.heartImage = (ImageView) bindings[7];
        this.populationImage = (ImageView) bindings[5];
        this.contentLayout = (LinearLayout) bindings[10];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag string, so a second bind on this view fails the tag check.
        this.rootLayout.setTag(null);
        this.recycleView = (RecyclerView) bindings[2];
        this.bottomLayout = (RelativeLayout) bindings[9];
        this.populationLayout = (RelativeLayout) bindings[4];
        this.addViewLayout = (RelativeLayout) bindings[17];
        this.deviceSelLayout = (RelativeLayout) bindings[19];
        this.nextLayout = (RelativeLayout) bindings[11];
        this.toolbar = (Toolbar) bindings[1];
        this.percentageText = (TextView) bindings[8];
        this.supportedText = (TextView) bindings[6];
        this.setRootTag(root);
        // Last step, so the scheduled rebind sees every field.
        this.invalidateAll();
    }

    public static VideoDevicesPage1Binding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Only a root tagged with this layout's name is accepted; others throw RuntimeException.
        if (!"layout/video_devices_page1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VideoDevicesPage1Binding(dataBindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            // Zeroes the flags under the same lock as hasPendingBindings; no view is written.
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
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
