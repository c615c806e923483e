/*
 * Checks two rules behind the converted page without any screen: MediaSortComparators' name, size
 * and date orders in both directions, run on real temporary files, and MediaAdapter's filter. The
 * filter is expected to match a query anywhere in the full path, ignoring case, with an empty
 * query keeping every item. Filtering finishes on another thread, so filtered() waits for the
 * filter's listener before reading the list.
 */
package video.bestapp.editor.Activity.converted;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.bestapp.editor.Activity.gallery.MediaAdapter;
import video.bestapp.editor.TestMedia;
import video.bestapp.editor.Video_Gallary.MediaModel;
import video.bestapp.editor.sort.MediaSortComparators;

@RunWith(RobolectricTestRunner.class)
public class ConvertedRulesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Creates a file holding the given count of zero bytes and sets its modification time in
     * milliseconds, so size and date differ independently of the name.
     */
    private File file(String name, int size, long modified) throws Exception {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), new byte[size]);
        f.setLastModified(modified);
        return f;
    }

    /**
     * Sorts the list in place and returns each name's first letter. No two files tie on name, size
     * or date, so a result does not depend on the order the previous sort left.
     */
    private static String sorted(ArrayList<MediaModel> list, Comparator<MediaModel> comparator) {
        Collections.sort(list, comparator);
        StringBuilder s = new StringBuilder();
        for (MediaModel m : list) s.append(new File(m.path).getName().charAt(0));
        return s.toString();
    }

    @Test
    public void comparatorsSortAscendingAndDescending() throws Exception {
        ArrayList<MediaModel> list = new ArrayList<>();
        // a: newest and smallest, b: oldest and largest, c: in between
        list.add(new MediaModel(file("b.mp4", 300, 1_000_000L).getPath(), false, 0, false));
        list.add(new MediaModel(file("c.mp4", 200, 2_000_000L).getPath(), false, 0, false));
        list.add(new MediaModel(file("a.mp4", 100, 3_000_000L).getPath(), false, 0, false));
        MediaSortComparators up = new MediaSortComparators(true), down = new MediaSortComparators(false);
        assertEquals("abc", sorted(list, up.nameComparator()));
        assertEquals("cba", sorted(list, down.nameComparator()));
        // Ascending by size: a (100) then c (200) then b (300), giving "acb".
        assertEquals("acb", sorted(list, up.sizeComparator()));
        assertEquals("bca", sorted(list, down.sizeComparator()));
        // Ascending by date: b (1,000,000) then c (2,000,000) then a (3,000,000), giving "bca".
        assertEquals("bca", sorted(list, up.dateComparator()));
        assertEquals("acb", sorted(list, down.dateComparator()));
    }

    @Test
    public void filterMatchesAnyPartOfThePathIgnoringCase() throws Exception {
        MediaAdapter adapter = new MediaAdapter(RuntimeEnvironment.getApplication());
        ArrayList<MediaModel> list = new ArrayList<>();
        list.add(new MediaModel("/out/Video/Beach.mp4", false, 0, false));
        list.add(new MediaModel("/out/Alps/snow.mp4", false, 0, false));
        adapter.setItems(list);
        assertEquals("Beach.mp4", filtered(adapter, "BEACH"));
        // "alps" only appears in snow.mp4's folder, /out/Alps, so this match comes from the
        // directory part of the path.
        assertEquals("snow.mp4", filtered(adapter, "alps"));
        assertEquals("", filtered(adapter, "gif"));
        assertEquals("Beach.mp4 snow.mp4", filtered(adapter, ""));
    }

    private static String filtered(MediaAdapter adapter, String query) throws Exception {
        // A one-element array, because the listener lambda can only change state through an
        // effectively final reference.
        final boolean[] done = {false};
        adapter.getFilter().filter(query, count -> done[0] = true);
        TestMedia.idleUntil(() -> done[0]);
        return ConvertedPageTest.names(adapter);
    }
}
