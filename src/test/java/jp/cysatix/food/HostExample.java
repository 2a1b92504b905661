/*
 * Sets up a Cordova host inside Robolectric: it parses res/xml/config.xml, builds the
 * CordovaInterface, the web view and the PluginManager, and links the manager back to the
 * interface. exec stands in for the JavaScript bridge by calling a plugin's execute with raw JSON
 * args and a RecordingCallbackContext, then idles the main looper. initFlg reads the database that
 * the permissions plugin writes to. The plugin tests create their own HostExample and use its
 * activity, pluginManager, exec and initFlg, while runEachAction calls each action once and prints
 * the results.
 */
package jp.cysatix.food;

import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import br.com.ixrelio.spinnerdialog.CallbackProgressDialog;
import jp.cysatix.food.permissions_lib.DatabaseHelper;
import jp.cysatix.plugin.AdmobPlugin;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: does the Cordova host's part under Robolectric with the real org.apache.cordova
 * classes, as a CordovaActivity would, and runs each plugin action once, printing what it gives
 * back and what it changes. Run it with: mvn -B -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /** The JavaScript side of cordova.exec: keeps and prints every result it is sent. */
    public static class RecordingCallbackContext extends CallbackContext {
        /**
         * Results are kept in arrival order, so tests can check both how many were sent and each
         * one's status and keepCallback flag.
         */
        public final List<PluginResult> results = new ArrayList<>();

        public RecordingCallbackContext(String callbackId, CordovaWebView webView) {
            // The web view may be null here because sendPluginResult is overridden and never
            // passes results to it.
            super(callbackId, webView);
        }

        @Override
        public void sendPluginResult(PluginResult result) {
            results.add(result);
            // getStatus returns an int, which indexes the StatusMessages array to give a readable
            // status name.
            System.out.println("  " + getCallbackId() + " <- status " + PluginResult.StatusMessages[result.getStatus()]
                    + ", message " + result.getMessage() + ", keepCallback " + result.getKeepCallback());
        }
    }

    /**
     * Field initializers run before the constructor body, so the activity already exists when the
     * constructor parses config and builds Cordova on it.
     */
    public final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    public final PluginManager pluginManager;

    public HostExample() {
        // res/xml/config.xml, read from the app's resources as CordovaActivity reads it
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(activity);
        CordovaInterfaceImpl cordova = new CordovaInterfaceImpl(activity);
        // The engine is built from the preferences the parser read, so config.xml settings apply
        // to this web view.
        CordovaWebView webView = new CordovaWebViewImpl(CordovaWebViewImpl.createEngine(activity, parser.getPreferences()));
        // Plugins are created from the entries listed in config.xml, and getPlugin looks them up
        // by these service names.
        pluginManager = new PluginManager(webView, cordova, parser.getPluginEntries());
        // This runs only once the manager exists, because it hands that manager to the interface.
        cordova.onCordovaInit(pluginManager);
    }

    /** What cordova.exec(ok, fail, service, action, args) makes the host do, with args as raw JSON. */
    public RecordingCallbackContext exec(String service, String action, String rawArgs) throws Exception {
        System.out.println(service + " " + action + " " + rawArgs);
        // The callback id is "service.action", for example "PermissionsPlugin.openDetailSettings",
        // so printed results show which call sent them.
        RecordingCallbackContext callback = new RecordingCallbackContext(service + "." + action, null);
        // handled is false for an action the plugin does not recognise, and the tests expect no
        // result to be sent in that case.
        boolean handled = pluginManager.getPlugin(service).execute(action, rawArgs, callback);
        // Runs anything the plugin posted to the main looper, so view changes and results are in
        // place before the caller inspects them.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("  execute returned " + handled);
        return callback;
    }

    /** camera_init_data.init_flg in PERMISSIONS_DB, set to 1 once a first ask is recorded. */
    public long initFlg() {
        // try-with-resources closes the helper once the value has been read.
        try (DatabaseHelper dbHelper = new DatabaseHelper(activity)) {
            // longForQuery returns the first column of the first row, which is the flag itself.
            return DatabaseUtils.longForQuery(dbHelper.getReadableDatabase(), "SELECT init_flg FROM camera_init_data", null);
        }
    }

    @Test
    public void runEachAction() throws Exception {
        exec("PermissionsPlugin", "CameraAuthorizationStatus", "[{\"userId\":\"user-1\"}]");
        System.out.println("  camera_init_data.init_flg = " + initFlg());

        exec("PermissionsPlugin", "openDetailSettings", "[]");
        // Returns the intent that openDetailSettings started on the activity, so its action and
        // data URI can be printed.
        Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println("  started " + started.getAction() + " " + started.getData());

        // This shows only that execute returns false and no result line is printed.
        exec("PermissionsPlugin", "unknownAction", "[]");

        // The cast exposes the plugin's adView field, so the banner's parent and visibility can be
        // read after show and destroy.
        AdmobPlugin admob = (AdmobPlugin) pluginManager.getPlugin("AdmobPlugin");
        exec("AdmobPlugin", "show", "[]");
        View parent = (View) admob.adView.getParent();
        System.out.println("  banner in view " + parent.getId() + " (android.R.id.content is " + android.R.id.content
                + "), visible " + (admob.adView.getVisibility() == View.VISIBLE));
        exec("AdmobPlugin", "destroy", "[]");
        // destroy leaves the banner in the same parent and only sets it to GONE.
        System.out.println("  banner still attached " + (admob.adView.getParent() == parent)
                + ", gone " + (admob.adView.getVisibility() == View.GONE));

        System.out.println("CallbackProgressDialog.show, then a back press");
        CallbackProgressDialog dialog = CallbackProgressDialog.show(activity, 0, ProgressDialog.STYLE_SPINNER, "Loading",
                "Please wait", true, false, null, new RecordingCallbackContext("spinnerDialog", null));
        shadowOf(Looper.getMainLooper()).idle();
        // A back press is a down event followed by an up event; both are dispatched before
        // checking whether the dialog stayed open.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        System.out.println("  dialog still showing " + dialog.isShowing());
    }
}
