/*
 * Mutable data holder for one browser row; DirectoryAdapter reads its fields to fill each list
 * row.
 */
package video.bestapp.editor.browse;

import java.io.File;

public class BrowseItem {
    public int iconRes;
    public String title;
    public String typeLabel = "";
    public int fileCount = 0;
    public File file;
    public String subtitle = "";
    public String description;
}
