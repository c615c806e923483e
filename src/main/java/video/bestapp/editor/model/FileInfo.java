package video.bestapp.editor.model;

/**
 * Plain data holder; no field is checked or set by default.
 */
public class FileInfo {
    public int count;
    public String path;
    public int size;
    public String name;
}
