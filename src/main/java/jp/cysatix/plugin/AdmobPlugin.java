/*
 * Shows a banner ad pinned to the bottom of the Cordova activity. pluginInitialize creates one
 * AdView for the plugin's lifetime, and every action from JavaScript goes through execute into
 * bannerExec, which posts the real work to the UI thread. The first "show" sets the ad's size and
 * unit, attaches it to the activity's content and loads an ad. Later calls only switch its
 * visibility, using a null ad size to mean the view is not set up yet.
 */
package jp.cysatix.plugin;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * This class convert Admob to cordova plugin
 */
public class AdmobPlugin extends CordovaPlugin{

    private static final String LOG_TAG = "AdmobPlugin";

    public AdView adView;

    // プラグイン初期化
    @Override
    protected void pluginInitialize() {
        Log.d(LOG_TAG, "pluginInitialize");
        // Created once and shared by all actions; its ad size starts unset, which bannerExec reads
        // as not yet attached.
        adView = new AdView(webView.getContext());
    }

    @Override
    public boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
        Log.d(LOG_TAG, "execute");
        return bannerExec(action, args, callbackContext);
    }

    public boolean bannerExec(final String action, final JSONArray args, final CallbackContext callbackContext) {
        try {
            // View changes must run on the UI thread, so the Runnable runs later: the return value
            // says nothing about its outcome.
            cordova.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (action.equals("show")) {
                        Log.d(LOG_TAG, "show");
                        // Setup runs only once, because adding the same view to the content a
                        // second time would throw; later shows just make it visible.
                        if (adView.getAdSize() == null) {
                            Log.d(LOG_TAG, "show set");
                            adView.setAdSize(AdSize.SMART_BANNER);
                            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                            adView.setLayoutParams(params);

                            cordova.getActivity().addContentView(adView, params);

                            AdRequest adRequest = new AdRequest.Builder().build();
                            adView.loadAd(adRequest);
                            Log.d(LOG_TAG, "loadAd");
                        } else {
                            adView.setVisibility(View.VISIBLE);
                        }
                    } else if (action.equals("destroy")) {
                        Log.d(LOG_TAG, "destroy");
                        // Only hides the view; it stays attached with its loaded ad, so a later
                        // "show" makes it visible again.
                        adView.setVisibility(View.GONE);
                    } else if (action.equals("move")) {
                        Log.d(LOG_TAG, "move");
                        // Hiding is skipped before the first "show", since the view is not
                        // attached yet.
                        if (adView.getAdSize() != null) {
                            adView.setVisibility(View.GONE);
                        }
                    }
                }
            });

            return true;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }
}
