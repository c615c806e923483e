/*
 * Implements TaskDao over a Room database with hand-written statements. The constructor builds
 * insertion, deletion and update adapters plus shared statements, each holding its SQL. For entity
 * writes, a bind method maps TaskModel fields to positions, and every write method wraps its
 * adapter or statement in a transaction. Both reads run the same SELECT by status and map each
 * cursor row back to a TaskModel, converting command through CommandConverter and selected between
 * boolean and 0/1. observeByStatus reruns its query whenever the invalidation tracker reports a
 * change to TaskModel.
 */
package video.bestapp.editor.Database.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import video.bestapp.editor.Database.converter.CommandConverter;
import video.bestapp.editor.model.TaskModel;

@SuppressWarnings("unchecked")
public class TaskDaoImpl  implements TaskDao {
  /**
   * Every statement is compiled against this database, and every write runs inside its
   * transactions.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTaskModel;

  /**
   * Matches rows by videoid only; the other fields of the model passed in play no part in choosing
   * the row.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTaskModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTaskModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  /**
   * Shared by every deleteAll call: acquired and released around each use so the compiled
   * statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only the adapter objects are built here; each SQL string is compiled the first time its
   * statement is acquired.
   */
  public TaskDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskModel = new EntityInsertionAdapter<TaskModel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound videoid of 0 into NULL, so AUTOINCREMENT assigns a new id larger
        // than any used before. For example, a fresh TaskModel with videoid 0 gets the next id. A
        // nonzero videoid is stored as given, and OR ABORT makes an existing id fail with a
        // constraint error.
        return "INSERT OR ABORT INTO `TaskModel`(`videoid`,`notificationId`,`key_id`,`command`,`progress`,`title`,`duration`,`VideoSourcePath`,`VideoDestinationPath`,`type`,`commandString`,`totalDuration`,`status`,`selected`,`imagePath`,`statusMessage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskModel value) {
        // Bind positions 1 to 16 follow the column list in the INSERT text; reorder both together.
        stmt.bindLong(1, value.videoid);
        stmt.bindLong(2, value.notificationId);
        // Each nullable string is bound as NULL explicitly, because Android's bindString does not
        // accept a null value.
        if (value.key_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.key_id);
        }
        final String _tmp;
        // command is stored as whatever string CommandConverter produces; a null result becomes
        // NULL, and the reads pass the stored text back through fromCommandString.
        _tmp = CommandConverter.toCommandString(value.command);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.progress);
        if (value.title == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.title);
        }
        if (value.duration == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.duration);
        }
        if (value.VideoSourcePath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.VideoSourcePath);
        }
        if (value.VideoDestinationPath == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.VideoDestinationPath);
        }
        if (value.type == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.type);
        }
        if (value.commandString == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.commandString);
        }
        // totalDuration is bound as a long and read back with getLong, unlike the int columns.
        stmt.bindLong(12, value.totalDuration);
        stmt.bindLong(13, value.status);
        final int _tmp_1;
        // Stored as 1 or 0; the reads treat any nonzero value as true.
        _tmp_1 = value.selected ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        if (value.imagePath == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.imagePath);
        }
        if (value.statusMessage == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.statusMessage);
        }
      }
    };
    this.__deletionAdapterOfTaskModel = new EntityDeletionOrUpdateAdapter<TaskModel>(__db) {
      @Override
      public String createQuery() {
        // Since inserts never store a videoid of 0, a model whose videoid is still 0 matches no
        // row and nothing is deleted.
        return "DELETE FROM `TaskModel` WHERE `videoid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskModel value) {
        stmt.bindLong(1, value.videoid);
      }
    };
    this.__updateAdapterOfTaskModel = new EntityDeletionOrUpdateAdapter<TaskModel>(__db) {
      @Override
      public String createQuery() {
        // videoid is set to the same value the WHERE matches, so a row keeps its key. If no row
        // has that videoid, nothing changes and no error is raised.
        return "UPDATE OR ABORT `TaskModel` SET `videoid` = ?,`notificationId` = ?,`key_id` = ?,`command` = ?,`progress` = ?,`title` = ?,`duration` = ?,`VideoSourcePath` = ?,`VideoDestinationPath` = ?,`type` = ?,`commandString` = ?,`totalDuration` = ?,`status` = ?,`selected` = ?,`imagePath` = ?,`statusMessage` = ? WHERE `videoid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskModel value) {
        // Positions 1 to 16 follow the same field order as the insertion adapter's bind.
        stmt.bindLong(1, value.videoid);
        stmt.bindLong(2, value.notificationId);
        if (value.key_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.key_id);
        }
        final String _tmp;
        _tmp = CommandConverter.toCommandString(value.command);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.progress);
        if (value.title == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.title);
        }
        if (value.duration == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.duration);
        }
        if (value.VideoSourcePath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.VideoSourcePath);
        }
        if (value.VideoDestinationPath == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.VideoDestinationPath);
        }
        if (value.type == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.type);
        }
        if (value.commandString == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.commandString);
        }
        stmt.bindLong(12, value.totalDuration);
        stmt.bindLong(13, value.status);
        final int _tmp_1;
        _tmp_1 = value.selected ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        if (value.imagePath == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.imagePath);
        }
        if (value.statusMessage == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.statusMessage);
        }
        // Position 17 is the WHERE videoid, bound from the same field as position 1.
        stmt.bindLong(17, value.videoid);
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TaskModel WHERE key_id = ?";
        return _query;
      }
    };
    // Takes no parameters, so the shared statement needs no binding before it runs.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TaskModel";
        return _query;
      }
    };
  }

  @Override
  public LiveData<List<TaskModel>> observeByStatus(int status) {
    // The status is bound once, when this method is called, so the returned LiveData always
    // filters by that one value.
    final String _sql = "SELECT * FROM TaskModel WHERE status =?";
    // acquire takes a query object with one argument slot from Room's pool; here it is kept for
    // the LiveData's whole life.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    // ComputableLiveData runs compute on a background executor when the LiveData becomes active
    // and again after each invalidate(), then posts the new list.
    return new ComputableLiveData<List<TaskModel>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<TaskModel> compute() {
        // The null check registers the observer on the first compute only, so repeated runs do not
        // pile up observers.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("TaskModel") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any write to TaskModel marks this data stale; the next compute reruns the whole
              // query and posts a fresh list.
              invalidate();
            }
          };
          // A weak registration lets the tracker drop this observer once the LiveData is no longer
          // referenced, instead of keeping it alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up by name once per query, so the column order of SELECT * does not
          // matter; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfVideoid = _cursor.getColumnIndexOrThrow("videoid");
          final int _cursorIndexOfNotificationId = _cursor.getColumnIndexOrThrow("notificationId");
          final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("key_id");
          final int _cursorIndexOfCommand = _cursor.getColumnIndexOrThrow("command");
          final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfVideoSourcePath = _cursor.getColumnIndexOrThrow("VideoSourcePath");
          final int _cursorIndexOfVideoDestinationPath = _cursor.getColumnIndexOrThrow("VideoDestinationPath");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfCommandString = _cursor.getColumnIndexOrThrow("commandString");
          final int _cursorIndexOfTotalDuration = _cursor.getColumnIndexOrThrow("totalDuration");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
          final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
          final int _cursorIndexOfStatusMessage = _cursor.getColumnIndexOrThrow("statusMessage");
          // Presized to the row count; no matching rows gives an empty list, never null.
          final List<TaskModel> _result = new ArrayList<TaskModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskModel _item;
            _item = new TaskModel();
            _item.videoid = _cursor.getInt(_cursorIndexOfVideoid);
            _item.notificationId = _cursor.getInt(_cursorIndexOfNotificationId);
            _item.key_id = _cursor.getString(_cursorIndexOfKeyId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCommand);
            _item.command = CommandConverter.fromCommandString(_tmp);
            _item.progress = _cursor.getInt(_cursorIndexOfProgress);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.duration = _cursor.getString(_cursorIndexOfDuration);
            _item.VideoSourcePath = _cursor.getString(_cursorIndexOfVideoSourcePath);
            _item.VideoDestinationPath = _cursor.getString(_cursorIndexOfVideoDestinationPath);
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.commandString = _cursor.getString(_cursorIndexOfCommandString);
            _item.totalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSelected);
            _item.selected = _tmp_1 != 0;
            _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
            _item.statusMessage = _cursor.getString(_cursorIndexOfStatusMessage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is reused on every run of compute(), so it is released only when this object is
        // finalized, not after each query.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public void deleteAll() {
    // acquire returns the cached compiled statement, or a new one if another thread is holding it;
    // the release in finally returns it either way.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the delete completed; setTransactionSuccessful() is reached only when it did.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insert(TaskModel taskModel) {
    // Every write follows this order: beginTransaction() first, setTransactionSuccessful() only after
    // the adapter call returns without throwing, and endTransaction() always in finally.
    __db.beginTransaction();
    try {
      // The adapter acquires its statement, binds the model with the insertion adapter's bind, and
      // executes the insert.
      __insertionAdapterOfTaskModel.insert(taskModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TaskModel> getByStatus(int status) {
    // The same query as observeByStatus, run once on the caller's thread and returned directly.
    final String _sql = "SELECT * FROM TaskModel WHERE status =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfVideoid = _cursor.getColumnIndexOrThrow("videoid");
      final int _cursorIndexOfNotificationId = _cursor.getColumnIndexOrThrow("notificationId");
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("key_id");
      final int _cursorIndexOfCommand = _cursor.getColumnIndexOrThrow("command");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfVideoSourcePath = _cursor.getColumnIndexOrThrow("VideoSourcePath");
      final int _cursorIndexOfVideoDestinationPath = _cursor.getColumnIndexOrThrow("VideoDestinationPath");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfCommandString = _cursor.getColumnIndexOrThrow("commandString");
      final int _cursorIndexOfTotalDuration = _cursor.getColumnIndexOrThrow("totalDuration");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
          final int _cursorIndexOfStatusMessage = _cursor.getColumnIndexOrThrow("statusMessage");
      final List<TaskModel> _result = new ArrayList<TaskModel>(_cursor.getCount());
      // The query has no ORDER BY, so the list follows whatever row order SQLite returns.
      while(_cursor.moveToNext()) {
        final TaskModel _item;
        _item = new TaskModel();
        _item.videoid = _cursor.getInt(_cursorIndexOfVideoid);
        _item.notificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        _item.key_id = _cursor.getString(_cursorIndexOfKeyId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCommand);
        _item.command = CommandConverter.fromCommandString(_tmp);
        _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.duration = _cursor.getString(_cursorIndexOfDuration);
        _item.VideoSourcePath = _cursor.getString(_cursorIndexOfVideoSourcePath);
        _item.VideoDestinationPath = _cursor.getString(_cursorIndexOfVideoDestinationPath);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.commandString = _cursor.getString(_cursorIndexOfCommandString);
        _item.totalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSelected);
        _item.selected = _tmp_1 != 0;
        _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.statusMessage = _cursor.getString(_cursorIndexOfStatusMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released straight after this one query, unlike observeByStatus, which keeps its statement
      // for later runs.
      _statement.release();
    }
  }

  @Override
  public void update(TaskModel taskModel) {
    __db.beginTransaction();
    try {
      // handle binds the model, including videoid again for the WHERE, and runs the UPDATE against
      // the matching row.
      __updateAdapterOfTaskModel.handle(taskModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TaskModel taskModel) {
    __db.beginTransaction();
    try {
      // handle binds only videoid and runs the DELETE; rows with other ids are untouched.
      __deletionAdapterOfTaskModel.handle(taskModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
