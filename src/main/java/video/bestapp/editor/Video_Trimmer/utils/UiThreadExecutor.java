/*
 * Posts tasks to the main looper to run at once, using the interned id as the token. clear
 * therefore drops every still-pending task posted under an equal id string.
 */
package video.bestapp.editor.Video_Trimmer.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Work that the trimmer views hand to the main thread, posted under an id so that a screen can
 * drop it when it closes: TimeLineView shows its frames through here under the id "".
 */
public final class UiThreadExecutor {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private UiThreadExecutor() {
    }

    public static void post(String id, Runnable task) {
        // The handler matches tokens by identity, hence the interned id.
        handler.postAtTime(task, id.intern(), SystemClock.uptimeMillis());
    }

    public static void clear(String id) {
        // Tasks that have already run are not affected.
        handler.removeCallbacksAndMessages(id.intern());
    }
}
