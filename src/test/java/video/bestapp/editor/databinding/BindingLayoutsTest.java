/*
 * Inflates every layout the data binding mapper covers in two ways and checks that both give a
 * working binding of the same generated class. Each layout is tried on its own and its failure is
 * collected. One broken layout therefore does not hide the rest, and the single final assertion
 * prints them all.
 */
package video.bestapp.editor.databinding;

import static org.junit.Assert.assertEquals;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.bestapp.editor.R;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    /** Every layout that DataBinderMapper names. */
    private static final int[] LAYOUTS = {
        R.layout.activity_audio_trimmer, R.layout.activity_main, R.layout.activity_reverse_video,
        R.layout.activity_trimmer, R.layout.activity_trimmer_gif, R.layout.activity_trimmer_new,
        R.layout.activity_videoselected, R.layout.convert_confirm, R.layout.convertstep,
        R.layout.dialoganimation, R.layout.document_select_layout_dialog,
        R.layout.fragment_video_service, R.layout.fragment_videoinfo, R.layout.fragmentstep1,
        R.layout.fragmentstep2, R.layout.fragmentstep3, R.layout.gallery_view_merge,
        R.layout.gifgridview, R.layout.layout_adview, R.layout.merge_activity,
        R.layout.popupadvance, R.layout.popupwithoutbuy, R.layout.premium_dialog,
        R.layout.row_gallary_grid, R.layout.row_gallary_grid_join, R.layout.row_horizontal,
        R.layout.row_join_home_horizontal, R.layout.row_selected_video, R.layout.row_task_list,
        R.layout.row_user_option, R.layout.rowgifgrid, R.layout.rowgridlist,
        R.layout.rowgridlistaudio, R.layout.slow_fast_video, R.layout.toolbar,
        R.layout.trimdotview, R.layout.video_detail_new1, R.layout.video_devices_page1,
        R.layout.video_resolution_page2, R.layout.video_resolution_page2_new,
    };

    /** A wrong root tag, view type, id or include fails its layout here; all failures are listed. */
    @Test
    public void everyMappedLayoutInflatesAndBinds() {
        // Wrapped in AppTheme so that theme attribute references in the layouts resolve during
        // inflation.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        for (int layout : LAYOUTS) {
            // The resource entry name, such as "toolbar", is used only to label failures.
            String name = inflater.getContext().getResources().getResourceEntryName(layout);
            try {
                // With no parent and no attach, the binding's root is the layout's own root view.
                ViewDataBinding inflated = DataBindingUtil.inflate(inflater, layout, null, false);
                // Runs pending bindings at once, so expression errors are thrown inside this try.
                inflated.executePendingBindings();
                // A view inflated without the runtime, as adapters do, is bound through its root tag.
                ViewDataBinding bound = DataBindingUtil.bind(inflater.inflate(layout, null, false));
                bound.executePendingBindings();
                // The tag-driven lookup must pick the same generated class as the direct inflate;
                // a mismatch is recorded like an exception.
                assertEquals(inflated.getClass(), bound.getClass());
            } catch (RuntimeException | AssertionError e) {
                // The throwable's toString supplies its class and message, which is enough to tell
                // a wrong tag from a missing view.
                failures.add(name + ": " + e);
            }
        }
        // Compared with an empty list rather than checked for emptiness, so the failure message
        // shows every collected entry.
        assertEquals(Collections.emptyList(), failures);
    }
}
