package video.bestapp.editor.model;

/**
 * Settings of one video. getInstance shares a single object across callers.
 */
public class VideoProperties {
    public static VideoProperties instance;
    public boolean enabled = true;
    public int id;
    public String bitrate;
    public String resolution;
    public String title;
    public String description;
    public String author;
    public String outputPath;
    public String format;
    public String audioCodec;
    public String frameRate;
    public String codec;
    public Integer width;
    public Integer height;
    public long duration;

    /**
     * Created lazily without locking. Every caller gets the same object until instance is
     * reassigned.
     */
    public static VideoProperties getInstance() {
        if (instance == null) {
            instance = new VideoProperties();
        }
        return instance;
    }

    /**
     * Copies settings only. width, height and duration keep this object's current values.
     */
    public void copyFrom(VideoProperties videoProperties) {
        this.id = videoProperties.id;
        this.enabled = videoProperties.enabled;
        this.title = videoProperties.title;
        this.description = videoProperties.description;
        this.author = videoProperties.author;
        this.outputPath = videoProperties.outputPath;
        this.format = videoProperties.format;
        this.resolution = videoProperties.resolution;
        this.codec = videoProperties.codec;
        this.audioCodec = videoProperties.audioCodec;
        this.frameRate = videoProperties.frameRate;
        this.bitrate = videoProperties.bitrate;
    }

    /**
     * Ignores this and returns a new object. Unlike copyFrom, it also copies width, height and
     * duration.
     */
    public VideoProperties copy(VideoProperties videoProperties) {
        VideoProperties videoProperties2 = new VideoProperties();
        videoProperties2.id = videoProperties.id;
        videoProperties2.enabled = videoProperties.enabled;
        videoProperties2.title = videoProperties.title;
        videoProperties2.description = videoProperties.description;
        videoProperties2.author = videoProperties.author;
        videoProperties2.outputPath = videoProperties.outputPath;
        videoProperties2.format = videoProperties.format;
        videoProperties2.resolution = videoProperties.resolution;
        videoProperties2.codec = videoProperties.codec;
        videoProperties2.audioCodec = videoProperties.audioCodec;
        videoProperties2.frameRate = videoProperties.frameRate;
        videoProperties2.bitrate = videoProperties.bitrate;
        videoProperties2.width = videoProperties.width;
        videoProperties2.height = videoProperties.height;
        videoProperties2.duration = videoProperties.duration;
        return videoProperties2;
    }
}
