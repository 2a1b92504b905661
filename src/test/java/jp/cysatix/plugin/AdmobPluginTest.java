/*
 * These tests drive AdmobPlugin through HostExample.exec and read the state of its adView
 * afterwards. show attaches the banner once at the bottom of the content view with full width, the
 * smart banner size and VISIBLE. destroy and move set it to GONE but leave it attached.
 */
package jp.cysatix.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

import jp.cysatix.food.HostExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdmobPluginTest {

    /**
     * JUnit makes a new instance for each test method, so each test starts with a fresh host,
     * activity and plugin.
     */
    private final HostExample host = new HostExample();
    private final AdmobPlugin admob = (AdmobPlugin) host.pluginManager.getPlugin("AdmobPlugin");

    @Test
    public void showAttachesTheBannerAtTheBottomOnceAndDestroyHidesIt() throws Exception {
        ViewGroup content = host.activity.findViewById(android.R.id.content);

        host.exec("AdmobPlugin", "show", "[]");
        // android.R.id.content is the activity's content FrameLayout, so show is expected to add
        // the banner straight into it.
        assertSame(content, admob.adView.getParent());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) admob.adView.getLayoutParams();
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertSame(AdSize.SMART_BANNER, admob.adView.getAdSize());
        assertEquals(View.VISIBLE, admob.adView.getVisibility());

        host.exec("AdmobPlugin", "destroy", "[]");
        assertEquals(View.GONE, admob.adView.getVisibility());
        // destroy only hides the banner, so calling show again can reuse the same view without
        // attaching it a second time.
        assertSame(content, admob.adView.getParent());

        host.exec("AdmobPlugin", "show", "[]");
        assertEquals(View.VISIBLE, admob.adView.getVisibility());
        // A child count of 1 after a second show proves the banner was not added twice.
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void moveHidesTheBannerOnlyOnceItWasShown() throws Exception {
        host.exec("AdmobPlugin", "move", "[]");
        // If move runs before show, the banner stays detached and keeps the VISIBLE state of a
        // newly made view.
        assertNull(admob.adView.getParent());
        assertEquals(View.VISIBLE, admob.adView.getVisibility());

        host.exec("AdmobPlugin", "show", "[]");
        host.exec("AdmobPlugin", "move", "[]");
        assertEquals(View.GONE, admob.adView.getVisibility());
    }
}
