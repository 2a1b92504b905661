// Working replacement for androidx.core's ActivityCompat (not served by the registries reached
// here), with only the method this project calls; it hands on to the platform.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
