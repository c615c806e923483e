/*
 * Builds comparators that order MediaModel items by the file at each item's path: by last-modified
 * time, by full path string or by byte size. The direction is fixed at construction; each
 * comparator reads it on every call and swaps its operands when it is false.
 */
package video.bestapp.editor.sort;

import java.io.File;
import java.util.Comparator;

import video.bestapp.editor.Video_Gallary.MediaModel;

public class MediaSortComparators {
    private boolean ascending = true;

    public MediaSortComparators(boolean ascending) {
        this.ascending = ascending;
    }

    public Comparator<MediaModel> dateComparator() {
        return new Comparator<MediaModel>() {
            @Override
            public int compare(MediaModel a, MediaModel b) {

                File file1 = new File(a.path);
                File file2 = new File(b.path);
                // lastModified, like length in the size comparator, returns 0 for a missing file,
                // so such items sort as oldest or smallest in ascending order.
                Long date1 = file1.lastModified();
                Long date2 = file2.lastModified();
                if (ascending) {
                    return (date1.compareTo(date2));
                } else {
                    return (date2.compareTo(date1));
                }
            }
        };
    }

    public Comparator<MediaModel> nameComparator() {
        return new Comparator<MediaModel>() {
            @Override
            public int compare(MediaModel a, MediaModel b) {
                //ascending order
                if (ascending) {
                    // Compares whole paths case-sensitively by character code, so /m/Zed sorts
                    // before /m/abc when ascending.
                    return a.path.compareTo(b.path);
                } else {
                    return b.path.compareTo(a.path);
                }
            }
        };
    }

    public Comparator<MediaModel> sizeComparator() {
        return new Comparator<MediaModel>() {
            @Override
            public int compare(MediaModel a, MediaModel b) {

                File f1 = new File(a.path);
                File f2 = new File(b.path);
                Long size1 = f1.length();
                Long size2 = f2.length();
                if (ascending) {
                    return size1.compareTo(size2);
                } else {
                    return size2.compareTo(size1);
                }
            }
        };
    }
}
