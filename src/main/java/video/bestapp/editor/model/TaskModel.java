/*
 * A plain row holder with public fields and no behaviour. RangeTrimmerActivity.queue fills key_id,
 * title, command and its joined commandString, status, duration as text, type, and the source and
 * destination paths.
 */
package video.bestapp.editor.model;

/**
 * One row of the TaskModel table: a queued ffmpeg task. The columns, their order and types are
 * those of VideoTaskDatabase_Impl and TaskDaoImpl.
 */
public class TaskModel {
    public int videoid;
    public int notificationId;
    public String key_id;
    /** Stored as one text column through CommandConverter. */
    public String[] command;
    public int progress;
    public String title;
    public String duration;
    public String VideoSourcePath;
    public String VideoDestinationPath;
    public String type;
    public String commandString;
    public long totalDuration;
    public int status;
    public boolean selected;
    public String imagePath;
    /** The running task's time left, its raw ffmpeg line for speed changes, or its failure message. */
    public String statusMessage;
}
