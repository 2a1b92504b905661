/*
 * Shows a progress dialog that, instead of closing on back or touch, reports each back press or
 * finger-down to a Cordova callback. The static show factory stores the callback, then configures
 * and displays the dialog; sendCallback reads that stored callback, so show must run before any
 * event arrives.
 */
package br.com.ixrelio.spinnerdialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;

public class CallbackProgressDialog extends ProgressDialog {

    /**
     * Static, so every instance shares it and each show call replaces it.
     */
    public static CallbackContext callbackContext;

    public CallbackProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static CallbackProgressDialog show(Context context, int theme, int style, CharSequence title, CharSequence message, boolean indeterminate,
                                              boolean cancelable, DialogInterface.OnCancelListener cancelListener,
                                              CallbackContext callback) {
        callbackContext = callback;
        CallbackProgressDialog dialog = new CallbackProgressDialog(context,theme);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setProgressStyle(style);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    private void sendCallback() {
        PluginResult result = new PluginResult(PluginResult.Status.OK);
        // Keeping the callback open lets one callback receive a result for every later press or
        // touch.
        result.setKeepCallback(true);
        callbackContext.sendPluginResult(result);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back neither cancels nor dismisses the dialog.
        sendCallback();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            sendCallback();
            return true;
        }
        return false;
    }
}
