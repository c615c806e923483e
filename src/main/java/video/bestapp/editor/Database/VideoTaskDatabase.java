package video.bestapp.editor.Database;

import android.arch.b.b.e;
import android.arch.b.b.f;
import android.content.Context;

import video.bestapp.editor.Database.dao.TaskDao;

public abstract class VideoTaskDatabase extends f {
    private static VideoTaskDatabase instance;

    public static VideoTaskDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the cached instance is not tied to one screen;
            // only the first caller's context is ever used.
            instance = (VideoTaskDatabase) e.a(context.getApplicationContext(), VideoTaskDatabase.class, "AVconvert")
                    .a()
                    .b();
        }
        return instance;
    }
    public abstract TaskDao taskDao();
}
