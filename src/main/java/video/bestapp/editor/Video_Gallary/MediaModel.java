/*
 * A holder with public fields that picker adapters read and flip in place.
 */
package video.bestapp.editor.Video_Gallary;

/**
 * One media file in a picker list: its path, whether it is ticked, and its MediaStore id (the
 * album id for audio), 0 when it did not come from MediaStore.
 */
public class MediaModel {
    public String path;
    /**
     * Flipped in place by pickers, as MergeGalleryFragment's tap does.
     */
    public boolean checked;
    public long mediaId;

    public MediaModel(String path, boolean checked, long mediaId, boolean fromMediaStore) {
        this.path = path;
        this.checked = checked;
        this.mediaId = mediaId;
    }
}
