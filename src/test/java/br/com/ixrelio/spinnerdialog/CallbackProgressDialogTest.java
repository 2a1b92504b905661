/*
 * These tests check how a CallbackProgressDialog reports back-button and touch input through the
 * Cordova CallbackContext it was shown with, using a RecordingCallbackContext to capture every
 * PluginResult. Each test shows the dialog, idles the Robolectric main looper, dispatches key or
 * touch events straight to the dialog, and then checks the recorded results and whether the dialog
 * is still showing.
 */
package br.com.ixrelio.spinnerdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import jp.cysatix.food.HostExample.RecordingCallbackContext;

import org.apache.cordova.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackProgressDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Every test shows the dialog with the same fixed arguments, so the tests differ only in the
     * callback they pass.
     */
    private CallbackProgressDialog show(RecordingCallbackContext callback) {
        return CallbackProgressDialog.show(activity, 0, ProgressDialog.STYLE_SPINNER, "Loading", "Please wait", true, false, null, callback);
    }

    private static MotionEvent touch(int action) {
        // Builds a touch at (10, 10) with no meta state, using the current uptime as both the down
        // time and the event time; callers must choose the action.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0);
    }

    @Test
    public void backAndTapDownReportToTheLastCallbackAndLeaveTheDialogOpen() {
        RecordingCallbackContext first = new RecordingCallbackContext("first", null);
        RecordingCallbackContext last = new RecordingCallbackContext("last", null);
        CallbackProgressDialog dialog = show(first);
        // The second dialog is discarded, yet the assertions expect the first dialog's input to
        // reach this later callback and never the first one.
        show(last);
        // Runs the work queued on the main looper by the show calls, so the dialogs are up before
        // events are dispatched to them.
        shadowOf(Looper.getMainLooper()).idle();

        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // A down touch is expected to be consumed (true), which adds a second result to the one
        // from the back press.
        assertTrue(dialog.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN)));

        assertTrue(first.results.isEmpty());
        assertEquals(2, last.results.size());
        for (PluginResult result : last.results) {
            // getStatus returns an int, so it is compared with the enum's ordinal.
            assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
            // keepCallback must be true so that the callback can still receive later results after
            // this one.
            assertTrue(result.getKeepCallback());
        }
        assertTrue(dialog.isShowing());
    }

    @Test
    public void otherTouchesAreNotConsumedAndSendNothing() {
        RecordingCallbackContext callback = new RecordingCallbackContext("dialog", null);
        CallbackProgressDialog dialog = show(callback);
        shadowOf(Looper.getMainLooper()).idle();

        // An up touch returns false, meaning it is not consumed, and the test expects nothing to
        // be sent for it.
        assertFalse(dialog.dispatchTouchEvent(touch(MotionEvent.ACTION_UP)));
        assertTrue(callback.results.isEmpty());
    }
}
