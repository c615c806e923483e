package video.bestapp.editor.Database.event;

/** What Ffmpeg_Service posts on EventBus ("start", "fail", "success", "finish") for TaskListFragment. */
public class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
