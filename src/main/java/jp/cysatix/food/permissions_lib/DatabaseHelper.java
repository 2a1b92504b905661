/*
 * Opens a version-1 SQLite database holding one flag row for the permission check. The framework
 * calls onCreate the first time the database is opened, which creates and seeds the table;
 * onUpgrade only logs.
 */
package jp.cysatix.food.permissions_lib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "PERMISSIONS_DB";
    private static final String LOG_TAG = DatabaseHelper.class.getSimpleName();

    private static final int DB_VERSION = 1;

    private Context context;
    private File dbPath;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;

        dbPath = context.getDatabasePath(DB_NAME);

        Log.i(LOG_TAG, "Database constructor end. database=[" + DB_NAME + "]");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i(LOG_TAG, "Database create start. database=[" + DB_NAME + "]");

        db.execSQL("CREATE TABLE IF NOT EXISTS camera_init_data (init_flg INTEGER DEFAULT 0);");
        // Seeds the single row with 0; Permissions reads the first row and later sets it to 1.
        db.execSQL("INSERT INTO camera_init_data (init_flg) values(0);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No schema change runs here when the version number changes.
        Log.i(LOG_TAG, "DB Update from:" + oldVersion + " to:" + newVersion);
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }
}
