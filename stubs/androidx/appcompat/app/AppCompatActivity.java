// Stand-in for androidx.appcompat's AppCompatActivity, which no registry reached here serves:
// a plain Activity, the type that Cordova's CordovaInterface.getActivity() returns.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
