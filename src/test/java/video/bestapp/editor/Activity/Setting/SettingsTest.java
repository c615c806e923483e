/*
 * Exercises the settings screen. The output-folder dialog lists the storage roots with their free
 * space, walks folders with "..", creates a folder, and saves the pick as the video path that a
 * later trim writes into. The theme selector's swatch and dark switch must carry through to
 * MainActivity's theme. The dialog holds its media-mounted receiver only while it is shown. Every
 * test starts from a fresh SettingActivity built after the read permission is granted. Helpers tap
 * rows by title and render the rows as "title|subtitle" lines for comparison and for failure
 * messages.
 */
package video.bestapp.editor.Activity.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowStatFs;

import video.bestapp.editor.Activity.MainActivity;
import video.bestapp.editor.Activity.Theme_Selector;
import video.bestapp.editor.Activity.Trim_Video.Trim_Video;
import video.bestapp.editor.Common.Preferences;
import video.bestapp.editor.R;
import video.bestapp.editor.TestMedia;
import video.bestapp.editor.filepicker.FileBrowserDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private SettingActivity settings;

    @Before
    public void start() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The permission is granted before the screen is built, so the folder dialog can list
        // storage.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private FileBrowserDialog openPicker() {
        settings.findViewById(R.id.linear_video_output).performClick();
        idle();
        return (FileBrowserDialog) settings.getSupportFragmentManager().findFragmentByTag("mDirectoryFragment");
    }

    /** The picker's rows as "title|subtitle" lines. */
    private static String rows(FileBrowserDialog picker) {
        RecyclerView list = picker.getView().findViewById(R.id.recycleview);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            s.append(((TextView) row.findViewById(R.id.txt_title)).getText()).append('|')
                    .append(((TextView) row.findViewById(R.id.txt_sub_title)).getText()).append('\n');
        }
        return s.toString();
    }

    private static void tap(FileBrowserDialog picker, String title) {
        RecyclerView list = picker.getView().findViewById(R.id.recycleview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txt_title)).getText().toString().equals(title)) {
                row.performClick();
                idle();
                return;
            }
        }
        // The failure message includes every row on screen, so a missing title shows what was
        // there instead.
        throw new AssertionError(title + " not in\n" + rows(picker));
    }

    @Test
    public void folderCreatedAndPickedInTheDialogBecomesTheVideoFolder() throws Exception {
        assertEquals(View.GONE, settings.findViewById(R.id.relswitch).getVisibility());
        FileBrowserDialog picker = openPicker();
        tap(picker, "external-files");
        picker.getView().findViewById(R.id.fab_right).performClick();
        // The create-folder dialog is a platform DialogFragment on getFragmentManager, not the
        // support manager; pending transactions must run before the tag lookup can find it.
        settings.getFragmentManager().executePendingTransactions();
        AlertDialog create = (AlertDialog) ((android.app.DialogFragment) settings.getFragmentManager().findFragmentByTag("create_folder")).getDialog();
        ((EditText) create.findViewById(R.id.edt_folder_name)).setText("Clips");
        // The positive button creates Clips in the current folder, and the idle lets the list
        // reload so the new row can be tapped.
        create.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        tap(picker, "Clips");
        picker.getView().findViewById(R.id.cardview_ok).performClick();
        idle();

        // Cutting "/Android/data/..." off the external files path gives the storage root the
        // dialog listed as external-files, where Clips was created.
        File clips = new File(app.getExternalFilesDirs("external")[0].getPath().replaceFirst("/Android/data/.*", ""), "Clips");
        assertTrue(clips.isDirectory());
        assertEquals(clips.getPath(), Preferences.getVideoPath(app));
        assertEquals(clips.getPath(), ((TextView) settings.findViewById(R.id.txt_video_folder)).getText().toString());

        TestMedia.clearQueue();
        Trim_Video trim = Robolectric.buildActivity(Trim_Video.class, new Intent(app, Trim_Video.class)
                .putExtra("path", TestMedia.clip(tmp.getRoot(), "clip.mp4", 2).getPath())).setup().get();
        // The duration text appears once the clip is probed; converting before that would have no
        // clip info.
        TestMedia.idleUntil(() -> ((TextView) trim.findViewById(R.id.txt_duration)).getText().length() > 0);
        trim.findViewById(R.id.cardview_convert).performClick();
        // The trim must land in the picked folder under the source's name, which proves the saved
        // path is used.
        assertEquals(new File(clips, "clip.mp4").getPath(), TestMedia.runQueued().VideoDestinationPath);
    }

    @Test
    public void pickerListsStorageRootsAndDotDotGoesBackUp() {
        // 1000 blocks of which 250 are available; at 4096-byte blocks this is 4,096,000 bytes
        // (about 3.9 MB) in total and 1,024,000 bytes (1000.0 KB) free, as both root rows show.
        ShadowStatFs.registerStats("/", 1000, 500, 250);
        FileBrowserDialog picker = openPicker();
        String roots = rows(picker);
        assertEquals("external-files|Free 1000.0 KB of 3.9 MB\nRootDirectory|Free 1000.0 KB of 3.9 MB\n", roots);
        tap(picker, "external-files");
        tap(picker, "Android");
        // Inside a folder, the first row is ".." with the Folder subtitle, followed by the
        // entries.
        assertTrue(rows(picker).startsWith("..|Folder\ndata|"));
        tap(picker, "..");
        assertTrue(rows(picker).startsWith("..|Folder\nAndroid|"));
        tap(picker, "..");
        // Two steps up from Android/data return to the root list, which must match the first
        // listing exactly.
        assertEquals(roots, rows(picker));
    }

    @Test
    public void swatchAndDarkPickedInThemeSelectorReachMainActivity() {
        settings.findViewById(R.id.linear_theme).performClick();
        Theme_Selector themes = Robolectric.buildActivity(Theme_Selector.class, next()).setup().get();
        ((RecyclerView) themes.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        // the picked swatch's ring pulses forever: frames only as the clock moves from here on
        ShadowChoreographer.setPaused(true);
        // Every theme change starts a new Theme_Selector, so each step builds the screen from the
        // intent that was just started.
        themes = Robolectric.buildActivity(Theme_Selector.class, next()).setup().get();
        ((SwitchCompat) themes.findViewById(R.id.switch_light_dark)).setChecked(true);
        themes = Robolectric.buildActivity(Theme_Selector.class, next()).setup().get();
        // Back from the selector must start SettingActivity, and back from settings starts the
        // MainActivity checked below.
        themes.onBackPressed();
        assertEquals(SettingActivity.class.getName(), next().getComponent().getClassName());
        settings.onBackPressed();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next()).setup().get();
        TypedValue value = new TypedValue();
        main.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        assertEquals(app.getResources().getColor(R.color.primary_red), value.data);
        main.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true);
        assertEquals(app.getResources().getColor(R.color.background_dark), value.data);
    }

    @Test
    public void pickerHoldsItsMediaReceiverOnlyWhileShown() {
        Intent mounted = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///storage/sdcard1"));
        // Runs twice, so the receiver must also register again after a cancel has removed it.
        for (int shown = 0; shown < 2; shown++) {
            FileBrowserDialog picker = openPicker();
            assertEquals(1, shadowOf(app).getReceiversForIntent(mounted).size());
            picker.getView().findViewById(R.id.cardview_cancel).performClick();
            idle();
            assertTrue(shadowOf(app).getReceiversForIntent(mounted).isEmpty());
        }
    }
}
