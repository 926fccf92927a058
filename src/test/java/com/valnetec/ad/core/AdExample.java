/*
 * Walks through the host side of the setup. The Activity makes a FrameLayout its content and
 * registers itself as the host interface before it calls start. The test method builds that
 * Activity, toggles the panel once, and logs whether the root now holds exactly one child.
 */
package com.valnetec.ad.core;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.valnetec.ad.core.context.AdAppContextInterface;
import com.valnetec.ad.core.utils.AdDebugTool;
import com.valnetec.ad.core.utils.AdLog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Example: a host app that starts the SDK and opens the debug panel (run it with the README's
 * example command; it is not one of the tests).
 */
@RunWith(RobolectricTestRunner.class)
public class AdExample
{
    /**
     * Bid 2 has an empty ad_pos_id, so the debug panel shows no button for it. The other test
     * classes start the SDK with this same config.
     */
    public static final String CONFIG = "{\"app_config\":{\"app_debug_switch\":true},"
            + "\"ad_pos\":{\"1\":\"banner-1\",\"2\":\"\",\"100\":\"splash-100\"},"
            + "\"events\":{\"openAwardVideo\":\"1\",\"showSplash\":\"100\"}}";

    public static class HostActivity extends Activity implements AdAppContextInterface
    {
        public FrameLayout adRootView;

        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            adRootView = new FrameLayout(this);
            setContentView(adRootView);
            AdCoCoManager.appContextInterface = this;
            try
            {
                AdCoCoManager.start(this, adRootView, new JSONObject(CONFIG));
            }
            catch (Exception e)
            {
                // start declares JSONException, which onCreate cannot throw, so it is rethrown
                // unchecked and Activity setup fails at once.
                throw new RuntimeException(e);
            }
        }

        @Override
        public void showSplashActivity(Activity activity)
        {
            // Only logs; a real host would open its splash screen here.
            AdLog.ii(this, "showSplashActivity");
        }
    }

    @Test
    public void run()
    {
        // Prints the logs Robolectric captures to standard output so the run can be read.
        ShadowLog.stream = System.out;
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        AdDebugTool.showOrHideTool(activity);
        AdLog.ii(this, "debug panel open: " + (activity.adRootView.getChildCount() == 1));
    }
}
