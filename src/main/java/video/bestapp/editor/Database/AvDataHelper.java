/*
 * Stores video tasks in a separate SQLite file, AVdata, through a plain SQLiteOpenHelper rather
 * than Room. getInstance builds a helper on its first call and returns that cached helper
 * afterwards. onCreate makes the single table the first time the file is opened. insert copies ten
 * TaskModel fields into one new row and then closes the handle. No method here reads the rows
 * back.
 */
package video.bestapp.editor.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import video.bestapp.editor.model.TaskModel;

public class AvDataHelper extends SQLiteOpenHelper {
    /**
     * Ten nullable columns and no primary key, so inserting the same task twice leaves two
     * identical rows. Column names differ from the Room table's, for example Notification_Key_ID
     * here against notificationId there.
     */
    private String createTableSql = "CREATE TABLE AVdata(Notification_Key_ID INTEGER,Key_ID TEXT,command TEXT,progress INTEGER,title TEXT,duration TEXT,VideoSourcePath TEXT,VideoDestinationPath TEXT,type TEXT,status INTEGER)";
    private static AvDataHelper instance;

    public static AvDataHelper getInstance(Context context) {
        if (instance == null)
            instance = new AvDataHelper(context);
        return instance;
    }

    public AvDataHelper(Context context) {
        // A file of its own, AVdata: VideoTaskDatabase keeps AVconvert at its own schema version.
        // Schema version 1 with no cursor factory.
        super(context, "AVdata", null,1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public void insert(TaskModel taskModel) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Notification_Key_ID",taskModel.notificationId);
        contentValues.put("Key_ID",taskModel.key_id);
        contentValues.put("command",taskModel.commandString);
        contentValues.put("progress",taskModel.progress);
        contentValues.put("title",taskModel.title);
        contentValues.put("duration",taskModel.duration);
        contentValues.put("VideoSourcePath",taskModel.VideoSourcePath);
        contentValues.put("VideoDestinationPath",taskModel.VideoDestinationPath);
        contentValues.put("type",taskModel.type);
        contentValues.put("status",taskModel.status);
        database.insert("AVdata",null,contentValues);
        // Because the handle is closed here, the next insert's getWritableDatabase call reopens
        // the file.
        database.close();
    }
}
