/*
 * These tests call PermissionsPlugin's actions through HostExample and read the JSON message of
 * the single OK result each action sends. cameraStatus tests use Robolectric shadows to change the
 * rationale and grant state between calls, and check the status code along with the init_flg that
 * the first call records in the database. The other tests check the settings intent that
 * openDetailSettings starts and that an unknown action is refused.
 */
package jp.cysatix.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;

import jp.cysatix.food.HostExample;
import jp.cysatix.food.HostExample.RecordingCallbackContext;

import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionsPluginTest {

    private final HostExample host = new HostExample();

    /**
     * Fails unless exactly one result arrived and it is OK, and then parses its message string as
     * a JSONObject.
     */
    private JSONObject onlyResult(RecordingCallbackContext callback) throws Exception {
        assertEquals(1, callback.results.size());
        assertEquals(PluginResult.Status.OK.ordinal(), callback.results.get(0).getStatus());
        return new JSONObject(callback.results.get(0).getMessage());
    }

    private int cameraStatus(String rawArgs) throws Exception {
        return onlyResult(host.exec("PermissionsPlugin", "CameraAuthorizationStatus", rawArgs)).getInt("status");
    }

    @Test
    public void cameraStatusFollowsTheRecordedAskTheRationaleAndTheGrant() throws Exception {
        // On the first ask, with no grant and no rationale, the status is 0, and the call records
        // the ask by setting init_flg to 1.
        assertEquals(0, cameraStatus("[{\"userId\":\"user-1\"}]"));
        assertEquals(1, host.initFlg());

        // asked before and no rationale any more; args without a userId change nothing
        assertEquals(2, cameraStatus("[]"));

        // With the rationale turned on and no grant yet, the status returns to 0; "[{}]" is an
        // object without a userId.
        shadowOf(host.activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        assertEquals(0, cameraStatus("[{}]"));

        shadowOf(host.activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // After a grant the status is 1 whatever the rationale, so across this test the sequence
        // is 0, 2, 0, 1.
        assertEquals(1, cameraStatus("[]"));
    }

    @Test
    public void openDetailSettingsStartsTheAppsDetailsScreen() throws Exception {
        assertTrue(onlyResult(host.exec("PermissionsPlugin", "openDetailSettings", "[]")).getBoolean("status"));

        Intent started = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The data URI is "package:" followed by the app's package name.
        assertEquals("package:jp.cysatix.food", started.getDataString());
    }

    @Test
    public void anUnknownActionIsNotHandledAndSendsNothing() throws Exception {
        RecordingCallbackContext callback = new RecordingCallbackContext("unknown", null);

        // execute is called directly with its own callback, so there is no printing or looper
        // idle; requestPermission is not an action the plugin handles, so it returns false.
        assertFalse(host.pluginManager.getPlugin("PermissionsPlugin").execute("requestPermission", "[{\"userId\":\"user-1\"}]", callback));
        assertTrue(callback.results.isEmpty());
    }
}
