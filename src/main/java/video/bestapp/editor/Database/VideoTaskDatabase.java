/*
 * Provides one cached Room database over the AVconvert file. Room builds it by loading
 * VideoTaskDatabase_Impl, the subclass in this package named with the _Impl suffix, and taskDao
 * hands out that subclass's DAO.
 */
package video.bestapp.editor.Database;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import video.bestapp.editor.Database.dao.TaskDao;

public abstract class VideoTaskDatabase extends RoomDatabase {
    private static VideoTaskDatabase instance;

    public static VideoTaskDatabase getInstance(Context context) {
        if (instance == null) {
            // Using the application context keeps the cached instance from holding a caller's
            // Activity. When the stored version differs and no migration is given, the destructive
            // fallback drops and recreates the tables, so stored tasks are lost.
            instance = Room.databaseBuilder(context.getApplicationContext(), VideoTaskDatabase.class, "AVconvert")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }
    public abstract TaskDao taskDao();
}
