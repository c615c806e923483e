/*
 * Concrete Room database for the single TaskModel table. createOpenHelper wraps a RoomOpenHelper
 * delegate at schema version 4 that creates, drops and checks the table, and records the schema's
 * identity hash in room_master_table. The invalidation tracker watches TaskModel so that LiveData
 * queries rerun after writes. clearAllTables empties the table inside a transaction. taskDao
 * lazily builds one TaskDaoImpl that every caller then shares.
 */
package video.bestapp.editor.Database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

import video.bestapp.editor.Database.dao.TaskDao;
import video.bestapp.editor.Database.dao.TaskDaoImpl;

public class VideoTaskDatabase_Impl extends VideoTaskDatabase {
  private volatile TaskDao _taskDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 4 and the hash string passed after this delegate identify the schema together. On
    // open, RoomOpenHelper compares that string with the hash stored in room_master_table. On a
    // version change with no migration, the destructive fallback runs dropAllTables and then
    // createAllTables.
    RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS keeps the drop from failing on a file where the table was never created;
        // room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `TaskModel`");
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names and types here must match the map built in validateMigration, or the check there throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskModel` (`videoid` INTEGER PRIMARY KEY AUTOINCREMENT, `notificationId` INTEGER, `key_id` TEXT, `command` TEXT, `progress` INTEGER, `title` TEXT, `duration` TEXT, `VideoSourcePath` TEXT, `VideoDestinationPath` TEXT, `type` TEXT, `commandString` TEXT, `totalDuration` INTEGER, `status` INTEGER, `selected` INTEGER, `imagePath` TEXT, `statusMessage` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at that id, so running creation again overwrites
        // the hash instead of adding a second row. This hash must equal the string passed after
        // the delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0f7af9e3dec29683d170e8efe19eaad4\")");
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Storing the opened handle before starting the tracker lets the tracker and later queries
        // work on this same connection.
        VideoTaskDatabase_Impl.this.mDatabase = _db;
        VideoTaskDatabase_Impl.this.internalInitInvalidationTracker(_db);
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The builder adds no RoomDatabase.Callback, so there is nothing to tell.
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Sixteen entries, one per column of the CREATE TABLE statement above; add or remove a
        // column in both places together.
        final HashMap<String, TableInfo.Column> _columnsTaskModel = new HashMap<String, TableInfo.Column>(16);
        // Only videoid carries 1 as the fourth argument, matching its PRIMARY KEY in the CREATE
        // statement; every other column carries 0.
        _columnsTaskModel.put("videoid", new TableInfo.Column("videoid", "INTEGER", false, 1));
        _columnsTaskModel.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", false, 0));
        _columnsTaskModel.put("key_id", new TableInfo.Column("key_id", "TEXT", false, 0));
        _columnsTaskModel.put("command", new TableInfo.Column("command", "TEXT", false, 0));
        _columnsTaskModel.put("progress", new TableInfo.Column("progress", "INTEGER", false, 0));
        _columnsTaskModel.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsTaskModel.put("duration", new TableInfo.Column("duration", "TEXT", false, 0));
        _columnsTaskModel.put("VideoSourcePath", new TableInfo.Column("VideoSourcePath", "TEXT", false, 0));
        _columnsTaskModel.put("VideoDestinationPath", new TableInfo.Column("VideoDestinationPath", "TEXT", false, 0));
        _columnsTaskModel.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsTaskModel.put("commandString", new TableInfo.Column("commandString", "TEXT", false, 0));
        _columnsTaskModel.put("totalDuration", new TableInfo.Column("totalDuration", "INTEGER", false, 0));
        _columnsTaskModel.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
        _columnsTaskModel.put("selected", new TableInfo.Column("selected", "INTEGER", false, 0));
        _columnsTaskModel.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0));
        _columnsTaskModel.put("statusMessage", new TableInfo.Column("statusMessage", "TEXT", false, 0));
        // The table declares no foreign keys, so the expected set is empty, and TableInfo equality
        // requires the file to have none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskModel = new HashSet<TableInfo.ForeignKey>(0);
        final TableInfo _infoTaskModel = new TableInfo("TaskModel", _columnsTaskModel, _foreignKeysTaskModel);
        // TableInfo.read takes the table's actual columns and keys from the file. Any difference
        // in a column's name, type or primary-key position fails the equals check and throws, with
        // both layouts printed.
        final TableInfo _existingTaskModel = TableInfo.read(_db, "TaskModel");
        if (! _infoTaskModel.equals(_existingTaskModel)) {
          throw new IllegalStateException("Migration didn't properly handle TaskModel(example.videoeditor.model.TaskModel).\n"
                  + " Expected:\n" + _infoTaskModel + "\n"
                  + " Found:\n" + _existingTaskModel);
        }
      }
    }, "0f7af9e3dec29683d170e8efe19eaad4");
    // The builder takes the file name from the configuration and the callback built above, so
    // opening the file runs the delegate's create, open and validation steps.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The actual helper comes from the factory in the configuration, so whichever factory the Room
    // builder was given is the one used here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only tables named here are tracked; an observer that names a table missing from this list
    // would never be notified.
    return new InvalidationTracker(this, "TaskModel");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    super.beginTransaction();
    try {
      // The table itself stays; a failure before setTransactionSuccessful rolls the delete back in
      // endTransaction.
      super.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `TaskModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public TaskDao taskDao() {
    // The unsynchronised first read makes later calls cheap. The second check inside the lock
    // means two threads racing on the first call still get the same TaskDaoImpl, and the volatile
    // field makes the fully built object visible to both.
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
