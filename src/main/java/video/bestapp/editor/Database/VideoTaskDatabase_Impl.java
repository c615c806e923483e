package video.bestapp.editor.Database;

import android.arch.b.b.d;

import java.util.HashMap;
import java.util.HashSet;

import video.bestapp.editor.Database.dao.TaskDao;
import video.bestapp.editor.Database.dao.TaskDaoImpl;

public class VideoTaskDatabase_Impl extends VideoTaskDatabase {
  /**
   * volatile so a thread that reads a non-null value also sees a fully built TaskDaoImpl.
   */
  private volatile TaskDao _taskDao;

  @Override
  protected android.arch.b.a.b b(android.arch.b.b.a_2 configuration) {
    android.arch.b.b.h _openCallback = new android.arch.b.b.h(configuration, new android.arch.b.b.h.a_2() {
      @Override
      public void a(android.arch.b.a.a_2 _db) {
        // Drops the table together with every row it holds.
        _db.b("DROP TABLE IF EXISTS `TaskModel`");
      }

      @Override
      public void b(android.arch.b.a.a_2 _db) {
        // Column names and types here must match the map built in d, or the check there throws.
        _db.b("CREATE TABLE IF NOT EXISTS `TaskModel` (`videoid` INTEGER PRIMARY KEY AUTOINCREMENT, `notificationId` INTEGER, `key_id` TEXT, `command` TEXT, `progress` INTEGER, `title` TEXT, `duration` TEXT, `VideoSourcePath` TEXT, `VideoDestinationPath` TEXT, `type` TEXT, `commandString` TEXT, `totalDuration` INTEGER, `status` INTEGER, `selected` INTEGER, `imagePath` TEXT)");
        _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Keep this string identical to the one passed after the callback at the end of this
        // method; the two always travel together.
        _db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"44e3d8e4fdd7e6872a4bd4c5e63131fc\")");
      }

      @Override
      public void c(android.arch.b.a.a_2 _db) {
        // The handle is stored on the outer object before being passed on.
        VideoTaskDatabase_Impl.this.a = _db;
        VideoTaskDatabase_Impl.this.a(_db);
      }

      @Override
      protected void d(android.arch.b.a.a_2 _db) {
        // Fifteen entries, one per column of the CREATE TABLE statement above; add or remove a
        // column in both places together.
        final HashMap<String, android.arch.b.b.b.b.a_2> _columnsTaskModel = new HashMap<String, android.arch.b.b.b.b.a_2>(15);
        // Only videoid carries 1 as the third argument, matching its PRIMARY KEY in the CREATE
        // statement; every other column carries 0.
        _columnsTaskModel.put("videoid", new android.arch.b.b.b.b.a_2("videoid", "INTEGER", 1));
        _columnsTaskModel.put("notificationId", new android.arch.b.b.b.b.a_2("notificationId", "INTEGER", 0));
        _columnsTaskModel.put("key_id", new android.arch.b.b.b.b.a_2("key_id", "TEXT", 0));
        _columnsTaskModel.put("command", new android.arch.b.b.b.b.a_2("command", "TEXT", 0));
        _columnsTaskModel.put("progress", new android.arch.b.b.b.b.a_2("progress", "INTEGER", 0));
        _columnsTaskModel.put("title", new android.arch.b.b.b.b.a_2("title", "TEXT", 0));
        _columnsTaskModel.put("duration", new android.arch.b.b.b.b.a_2("duration", "TEXT", 0));
        _columnsTaskModel.put("VideoSourcePath", new android.arch.b.b.b.b.a_2("VideoSourcePath", "TEXT", 0));
        _columnsTaskModel.put("VideoDestinationPath", new android.arch.b.b.b.b.a_2("VideoDestinationPath", "TEXT", 0));
        _columnsTaskModel.put("type", new android.arch.b.b.b.b.a_2("type", "TEXT", 0));
        _columnsTaskModel.put("commandString", new android.arch.b.b.b.b.a_2("commandString", "TEXT", 0));
        _columnsTaskModel.put("totalDuration", new android.arch.b.b.b.b.a_2("totalDuration", "INTEGER", 0));
        _columnsTaskModel.put("status", new android.arch.b.b.b.b.a_2("status", "INTEGER", 0));
        _columnsTaskModel.put("selected", new android.arch.b.b.b.b.a_2("selected", "INTEGER", 0));
        _columnsTaskModel.put("imagePath", new android.arch.b.b.b.b.a_2("imagePath", "TEXT", 0));
        final HashSet<android.arch.b.b.b.b.b_2> _foreignKeysTaskModel = new HashSet<android.arch.b.b.b.b.b_2>(0);
        final android.arch.b.b.b.b _infoTaskModel = new android.arch.b.b.b.b("TaskModel", _columnsTaskModel, _foreignKeysTaskModel);
        final android.arch.b.b.b.b _existingTaskModel = android.arch.b.b.b.b.a(_db, "TaskModel");
        // Any difference between the expected layout above and the table found on disk, in a
        // column name, type or key flag, throws instead of going on with a mismatched table.
        if (! _infoTaskModel.equals(_existingTaskModel)) {
          throw new IllegalStateException("Migration didn't properly handle TaskModel(example.videoeditor.model.TaskModel).\n"
                  + " Expected:\n" + _infoTaskModel + "\n"
                  + " Found:\n" + _existingTaskModel);
        }
      }
    }, "44e3d8e4fdd7e6872a4bd4c5e63131fc");
    final android.arch.b.a.b.b_2 _sqliteConfig = android.arch.b.a.b.b_2.a(configuration.b)
        .a(configuration.c)
        .a(3)
        .a(_openCallback)
        .a();
    final android.arch.b.a.b _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected d b() {
    // TaskModel is the only table this database defines, so it is the only one named here.
    return new d(this, "TaskModel");
  }

  @Override
  public TaskDao taskDao() {
    // The unlocked read serves the common case; the second check inside the lock stops two threads
    // from each building an instance.
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TaskDaoImpl(this);
        }
        return _taskDao;
      }
    }
  }
}
