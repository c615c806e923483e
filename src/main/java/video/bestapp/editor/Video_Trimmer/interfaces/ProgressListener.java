package video.bestapp.editor.Video_Trimmer.interfaces;

/**
 * GIFTrimmerActivity's playback position listener: its PlaybackHandler reports the player's
 * position (ms), the video's length (ms) and the position in percent.
 */
public interface ProgressListener {
    void updateProgress(int time, int max, float scale);
}
