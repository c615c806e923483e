package video.bestapp.editor.model;

/**
 * Plain data holder for one home tile; no field is checked or set by default.
 */
public class FileInfo {
    public int iconId;
    public String title;
    public int colorId;
    public String key;
}
