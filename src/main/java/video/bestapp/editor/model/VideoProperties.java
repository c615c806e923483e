/*
 * Mutable holder for one video's metadata: its path, its video and audio codecs, bitrates,
 * resolution, frame rate, sample rate, duration and modified date. getInstance lazily creates a
 * single shared object. copyFrom overwrites this object from another one, and copy builds a new
 * object from its argument.
 */
package video.bestapp.editor.model;

public class VideoProperties {
    /**
     * Public, so any code can replace or clear the shared object without going through
     * getInstance.
     */
    public static VideoProperties instance;
    public boolean enabled = true;
    public int id;
    public String audioBitrate;
    public String durationText;
    public String inputPath;
    public String videoCodec;
    public String videoResolution;
    public String videoBitrate;
    public String videoFrameRate;
    public String audioCodec;
    public String audioSampleRate;
    public String modifiedDate;
    /**
     * Boxed, so width and height stay null until set, while duration defaults to 0.
     */
    public Integer width;
    public Integer height;
    public long duration;

    /**
     * Creates the shared object on the first call and returns that same object afterwards, until
     * instance is reassigned.
     */
    public static VideoProperties getInstance() {
        if (instance == null) {
            instance = new VideoProperties();
        }
        return instance;
    }

    /**
     * Copies twelve fields and leaves width, height and duration at their current values. A null
     * argument throws NullPointerException.
     */
    public void copyFrom(VideoProperties videoProperties) {
        this.id = videoProperties.id;
        this.enabled = videoProperties.enabled;
        this.inputPath = videoProperties.inputPath;
        this.videoCodec = videoProperties.videoCodec;
        this.videoResolution = videoProperties.videoResolution;
        this.videoBitrate = videoProperties.videoBitrate;
        this.videoFrameRate = videoProperties.videoFrameRate;
        this.durationText = videoProperties.durationText;
        this.modifiedDate = videoProperties.modifiedDate;
        this.audioCodec = videoProperties.audioCodec;
        this.audioSampleRate = videoProperties.audioSampleRate;
        this.audioBitrate = videoProperties.audioBitrate;
    }

    /**
     * Ignores this object's own state and builds a new one from the argument with all fifteen
     * fields. Strings and the boxed width and height are shared by reference.
     */
    public VideoProperties copy(VideoProperties videoProperties) {
        VideoProperties videoProperties2 = new VideoProperties();
        videoProperties2.id = videoProperties.id;
        videoProperties2.enabled = videoProperties.enabled;
        videoProperties2.inputPath = videoProperties.inputPath;
        videoProperties2.videoCodec = videoProperties.videoCodec;
        videoProperties2.videoResolution = videoProperties.videoResolution;
        videoProperties2.videoBitrate = videoProperties.videoBitrate;
        videoProperties2.videoFrameRate = videoProperties.videoFrameRate;
        videoProperties2.durationText = videoProperties.durationText;
        videoProperties2.modifiedDate = videoProperties.modifiedDate;
        videoProperties2.audioCodec = videoProperties.audioCodec;
        videoProperties2.audioSampleRate = videoProperties.audioSampleRate;
        videoProperties2.audioBitrate = videoProperties.audioBitrate;
        videoProperties2.width = videoProperties.width;
        videoProperties2.height = videoProperties.height;
        videoProperties2.duration = videoProperties.duration;
        return videoProperties2;
    }
}
