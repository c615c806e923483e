/*
 * Carries a status word and an optional reason through an event bus; the one-argument constructor
 * leaves the reason null.
 */
package video.bestapp.editor.Database.event;

/**
 * What Ffmpeg_Service posts on EventBus ("start", "fail", "success", "finish") for TaskListFragment;
 * "fail" carries the failed row's reason.
 */
public class MessageEvent {
    private final String message;
    /**
     * Null unless the two-argument constructor was given one.
     */
    private final String reason;

    public MessageEvent(String message) {
        this(message, null);
    }

    public MessageEvent(String message, String reason) {
        this.message = message;
        this.reason = reason;
    }

    public String getMessage() {
        return message;
    }

    public String getReason() {
        return reason;
    }
}
