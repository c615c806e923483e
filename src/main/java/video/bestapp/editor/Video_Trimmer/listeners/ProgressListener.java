package video.bestapp.editor.Video_Trimmer.listeners;

/**
 * The trimmers' playback position listener: TrimmerActivity's ProgressHandler and
 * GIFTrimmerActivity's PlaybackHandler call it every tick while the video plays.
 */
public interface ProgressListener {
    /** The play position in ms, the video's length in ms, and the position in percent. */
    void onProgress(int millis, int duration, float progress);
}
