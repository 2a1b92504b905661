/*
 * Checks whether the app holds the camera permission (API 33 and up) or read-external-storage
 * (below 33), and can open the app's system settings page. CameraAuthorizationStatus pairs that
 * check with a flag stored through DatabaseHelper, so it can tell a first denial from one where
 * the system no longer shows a rationale.
 */
package jp.cysatix.food.permissions_lib;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class Permissions {
    private static final String LOG_TAG = "Permissions";
    private LocationManager lm;
    private SQLiteDatabase db;

    /**
     * Returns true whenever startActivity returns without throwing.
     */
    public boolean openDetailSettings(Activity activity) {
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);

        activity.startActivity(intent);

        return true;
    }

    /**
     * Returns 1 when granted, 0 when missing but the user may still be asked, and 2 when missing
     * with the flag set and no rationale shown; every path closes the database.
     */
    public int CameraAuthorizationStatus(Context context, Activity activity) {
        // check permissions
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        db = dbHelper.getWritableDatabase();

        ArrayList<String> missingPermissions = new ArrayList<String>(4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.CAMERA);
            }
        } else {
            if (ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }

        if (missingPermissions.size() == 0) {
            db.close();
            return 1;
        } else {
            int init_flg = 0;

            Cursor cursor = db.rawQuery("SELECT init_flg FROM camera_init_data", new String[]{});

            // On a read failure the exception is logged and init_flg stays 0, so the call counts
            // as a first request.
            try {
                cursor.moveToFirst();
                init_flg = cursor.getInt(cursor.getColumnIndex("init_flg"));
            } catch (Exception e) {
                Log.d(LOG_TAG, e.getMessage());
            } finally {
                cursor.close();
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // Example: a first call reads 0, sets the flag and returns 0; after "don't ask
                // again", rationale is false and the flag is 1, giving 2.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE) && init_flg != 0) {
                    db.close();
                    return 2; // 未許可時（Don't show again）
                }
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA) && init_flg != 0) {
                    db.close();
                    return 2; // 未許可時（Don't show again）
                }
            }

            db.execSQL("UPDATE camera_init_data SET init_flg = 1");
            db.close();

            return 0; // 未許可時
        }
    }
}
