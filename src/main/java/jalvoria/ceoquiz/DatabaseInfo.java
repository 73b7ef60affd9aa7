/*
 * Opens a single-table SQLite store with one row per quiz entry: the id is the entry index and
 * solved holds 0 or 1.
 */
package jalvoria.ceoquiz;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseInfo extends SQLiteOpenHelper {

    /**
     * Shared helper that MainActivity creates in onCreate and replaces on every onResume;
     * DetailActivity only reads it, so it stays null until MainActivity's onCreate has run.
     */
    public static DatabaseInfo databaseInstance;

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "FeedReader.db";

    public static final String TABLE_NAME = "entry";
    public static final String COLUMN_NAME_ID = "id";
    public static final String COLUMN_NAME_SOLVED = "solved";

    private static final String SQL_CREATE_TABLE = "CREATE TABLE "
            + TABLE_NAME + " (" + COLUMN_NAME_ID + " INTEGER PRIMARY KEY," + COLUMN_NAME_SOLVED + " INTEGER);";

    private static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + DatabaseInfo.TABLE_NAME;

    public DatabaseInfo(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(SQL_CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Any version bump drops the table and recreates it empty, which erases all saved
        // progress.
        sqLiteDatabase.execSQL(SQL_DELETE_ENTRIES);
        onCreate(sqLiteDatabase);
    }
}
