/*
 * Robolectric tests of the AdDebugTool panel, run on the example host Activity, which starts the
 * SDK with AdExample.CONFIG. They check that the panel opens and closes on each call, shows one
 * button per ad position and per event, opens only when the app is debuggable or the switch is on
 * and a root view exists, and that each button shows the matching ad.
 */
package com.valnetec.ad.core;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valnetec.ad.core.context.AdAppContextInterface;
import com.valnetec.ad.core.utils.AdDebugTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AdDebugToolTest
{
    private AdExample.HostActivity activity;
    private ViewGroup root;

    @Before
    public void setUp()
    {
        activity = Robolectric.setupActivity(AdExample.HostActivity.class);
        root = activity.adRootView;
    }

    @Test
    public void panelListsConfiguredPositionsAndEventsAndCloses()
    {
        AdDebugTool.showOrHideTool(activity);
        // Bid 2 has an empty ad_pos_id, so it gets no button; positions come first in config
        // order, then events.
        assertEquals(Arrays.asList("1", "100", "openAwardVideo", "showSplash"), buttonLabels());
        // A second call removes the panel, leaving the root empty.
        AdDebugTool.showOrHideTool(activity);
        assertEquals(0, root.getChildCount());
        AdDebugTool.showOrHideTool(activity);
        // The panel's close button removes it in the same way.
        root.findViewById(R.id.coco_ad_debug_close).performClick();
        assertEquals(0, root.getChildCount());
    }

    @Test
    public void panelOpensOnlyAfterStartInDebugOrWithSwitch()
    {
        // With app_debug_switch now false and the app not debuggable, the call adds nothing.
        AdAppContextInterface.appConfig.put("app_debug_switch", "false");
        AdDebugTool.showOrHideTool(activity);
        assertEquals(0, root.getChildCount());
        // The debuggable flag alone is enough to open the panel.
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        AdDebugTool.showOrHideTool(activity);
        assertEquals(1, root.getChildCount());
        AdDebugTool.showOrHideTool(activity);
        // After the panel is closed, a null adRootView makes the next call add nothing.
        AdCoCoFactory.adRootView = null;
        AdDebugTool.showOrHideTool(activity);
        assertEquals(0, root.getChildCount());
    }

    @Test
    public void positionButtonShowsItsAdOrTheSplash()
    {
        final Activity[] splash = new Activity[1];
        // The lambda records which Activity is passed to showSplashActivity.
        AdCoCoManager.appContextInterface = a -> splash[0] = a;
        AdDebugTool.showOrHideTool(activity);
        click("1");
        assertEquals("banner-1", lastChildText(root));
        click("100");
        assertSame(activity, splash[0]);
        AdCoCoManager.appContextInterface = null;
        splash[0] = null;
        // With no host interface set, bid 100's button does nothing: banner-1 stays last, and the
        // root holds only the panel and that banner.
        click("100");
        assertNull(splash[0]);
        assertEquals("banner-1", lastChildText(root));
        assertEquals(2, root.getChildCount());
        AdDebugTool.showOrHideTool(activity);
    }

    @Test
    public void eventButtonShowsTheEventsAd()
    {
        AdDebugTool.showOrHideTool(activity);
        // Event buttons resolve through the events map: showSplash goes to bid 100, and
        // openAwardVideo goes to bid 1.
        click("showSplash");
        assertEquals("splash-100", lastChildText(root));
        click("openAwardVideo");
        assertEquals("banner-1", lastChildText(root));
        AdDebugTool.showOrHideTool(activity);
    }

    static String lastChildText(ViewGroup group)
    {
        // Returns the text of the last child added; for an AdNetwork view that text is its
        // ad_pos_id. It throws on an empty group or when that child is not a TextView.
        return ((TextView) group.getChildAt(group.getChildCount() - 1)).getText().toString();
    }

    private List<Button> buttons()
    {
        List<Button> buttons = new ArrayList<Button>();
        // Only Button children of the grid are counted; other views in the grid are skipped.
        ViewGroup grid = root.findViewById(R.id.coco_ad_debug_grid);
        for (int i = 0; i < grid.getChildCount(); i++)
        {
            View child = grid.getChildAt(i);
            if (child instanceof Button)
            {
                buttons.add((Button) child);
            }
        }
        return buttons;
    }

    private List<String> buttonLabels()
    {
        List<String> labels = new ArrayList<String>();
        for (Button button : buttons())
        {
            labels.add(button.getText().toString());
        }
        return labels;
    }

    private void click(String label)
    {
        // Clicks the first button with this label; an unknown label gives index -1, and get then
        // throws.
        buttons().get(buttonLabels().indexOf(label)).performClick();
    }
}
