/*
 * Answers two Cordova actions by calling a Permissions helper. "CameraAuthorizationStatus" reports
 * the camera permission status, and "openDetailSettings" asks the helper to open the settings
 * screen. Before it dispatches, execute may read a userId from the first argument object and keep
 * it in mUserId across calls. Each handler wraps the helper's answer in a JSON object under the
 * key "status", which is sent through the success callback. Unknown actions make execute return
 * false, and Cordova reports that back to JavaScript as an invalid action.
 */
package jp.cysatix.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Messenger;
import android.util.Log;

import jp.cysatix.food.permissions_lib.Permissions;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PermissionsPlugin extends CordovaPlugin {

    private static final String LOG_TAG = "PermissionsPlugin";

    private String mUserId = null;

    private boolean debugData = true;
    private boolean initFlg = false;

    float i = 0;
    Intent intent = null;

    /** 歩数コンターセンサーのSensorManager */
    private SensorManager mSensorManager;

    /** 歩数カウンターセンサー オブジェクト */
    private Sensor mStepConterSensor;
    private CallbackContext mCallbackContext;

    private Messenger mServiceMsgr;

    private Messenger mActivityMsgr;

    private Handler mActivityHndlr;
    private ServiceConnection mServiceConnection;

    /** ランタイムパーミッション：取得OK */
    static final private int STATUS_RUNTIME_PERMISSION_OK = 1;

    /** ランタイムパーミッション：取得不可 */
    static final private int STATUS_RUNTIME_PERMISSION_NG = 0;

    /*
     * Plugin
     */
    @Override
    public void initialize(final CordovaInterface cordova, final CordovaWebView webView) {
        super.initialize(cordova, webView);
    }

    public boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, STATUS_RUNTIME_PERMISSION_NG);
        JSONObject result = null;
        Log.d(LOG_TAG, "execute");
        final Activity activity = this.cordova.getActivity();
        // The helper's status check receives both this application context and the activity.
        final Context	ctx = this.cordova.getActivity().getApplicationContext();

        // args exist? set userID
        if (args != null) {
            // If the first argument is not an object or has no "userId", org.json throws
            // JSONException and the earlier mUserId is kept. For example, args of [{}] leave it
            // unchanged.
            try {
                // Define parameters as json objects and get userID
                JSONObject params = args.getJSONObject(0);
                if (params.getString("userId") != null) {
                    mUserId  = params.getString("userId");
                }
            } catch (JSONException e) {
                // no userId given; keep the current one
            }
        }

        if (action.equals("CameraAuthorizationStatus")) {
            result = CameraAuthorizationStatus(ctx,activity);
            callbackContext.success(result);
        } else if (action.equals("openDetailSettings")) {
            result = openDetailSettings(activity);
            callbackContext.success(result);
        }
        // The result is non-null only when one of the two actions matched, so a matched action
        // returns true after its success callback has been sent.
        return result != null;
    }


    /**
     * CameraAuthorizationStatus
     */
    private JSONObject CameraAuthorizationStatus(final Context context,final Activity activity) throws JSONException {
        Log.d(LOG_TAG, "CameraAuthorizationStatus");
        JSONObject result = new JSONObject();

        Permissions p = new Permissions();

        // The status is whatever the helper returns, passed through unchanged, so JavaScript
        // receives an object such as {"status": value}.
        result.put("status", p.CameraAuthorizationStatus(context, activity));

        return result;
    }


    /**
     * Permissions
     */
    private JSONObject openDetailSettings(final Activity activity) throws JSONException {
        Log.d(LOG_TAG, "openDetailSettings");
        JSONObject result = new JSONObject();
        Permissions p = new Permissions();

        // The helper's boolean answer becomes the "status" field, so JavaScript receives
        // {"status": true} or {"status": false}.
        if (p.openDetailSettings(activity)) {
            result.put("status", true);
        } else {
            result.put("status", false);
        }

        return result;
    }

}
