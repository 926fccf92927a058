/*
 * Robolectric tests of start-up, the per-key show records, the logging gates and the Utils
 * helpers. Each test gets a newly started host Activity, but appConfig, the event and builder maps
 * and the cached debug flag are static. Tests that need the switch off therefore set it and call
 * initServerDebugConfig themselves.
 */
package com.valnetec.ad.core;

import android.content.pm.ApplicationInfo;

import com.valnetec.ad.core.context.AdAppContextInterface;
import com.valnetec.ad.core.context.AdAttention;
import com.valnetec.ad.core.context.AdCache;
import com.valnetec.ad.core.utils.AdActionRecordUtils;
import com.valnetec.ad.core.utils.AdLog;
import com.valnetec.ad.core.utils.Utils;
import com.valnetec.common.DateUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest
{
    private AdExample.HostActivity activity;

    @Before
    public void setUp()
    {
        activity = Robolectric.setupActivity(AdExample.HostActivity.class);
    }

    @Test
    public void startSetsUpTheSdk()
    {
        // The switch is turned off and applied first, so isDebug can only be true again if the
        // restart below rereads app_config.
        AdAppContextInterface.appConfig.put("app_debug_switch", "false");
        AdLog.initServerDebugConfig();
        activity = Robolectric.setupActivity(AdExample.HostActivity.class);
        assertSame(activity, AdCoCoFactory.mainActivity);
        assertSame(activity.adRootView, AdCoCoFactory.adRootView);
        // Bid 2 is kept even though its ad_pos_id is empty, and the keys keep their config order.
        assertEquals(Arrays.asList("1", "2", "100"), new ArrayList<String>(AdCoCoFactory.adCoCoBuilderMap.keySet()));
        assertEquals("splash-100", AdCoCoManager.getAdCoCoBuilder("100").getAdPosID());
        assertEquals("100", AdEventManager.getEvents().get("showSplash"));
        // Config values are stored as strings, so the JSON true becomes "true".
        assertEquals("true", AdAppContextInterface.appConfig.get("app_debug_switch"));
        assertTrue(AdLog.isDebug());
    }

    @Test
    public void recordCountsShowsAndStampsTime()
    {
        assertEquals(0, AdActionRecordUtils.getAttentionCount("a"));
        assertEquals(0, AdActionRecordUtils.getTodayAttentionCount("a"));
        assertEquals(0, AdActionRecordUtils.getPreAttentionTime("a"));
        // shows of earlier days count in the lifetime total only
        AdCache.get().edit().putInt("a" + AdActionRecordUtils.SHOW_SUFFIX, 5).commit();
        long before = System.currentTimeMillis();
        // record adds one to the stored lifetime count, so 5 becomes 6. It sets today's count to 1
        // and stamps the time, but leaves the execute count at 0.
        AdActionRecordUtils.record("a");
        AdAttention.AttentionEntity entity = AdActionRecordUtils.getAttentionEntity("a");
        assertEquals(6, entity.attentionCount);
        assertEquals(1, entity.todayAttentionCount);
        assertTrue(entity.preAttentionTime >= before);
        assertEquals(0, entity.executeAttentionCount);
    }

    @Test
    public void recordTimeMovesOnlyTheTime()
    {
        // recordTime only stamps the time; both counters stay at 0.
        AdActionRecordUtils.recordTime("a");
        assertTrue(AdActionRecordUtils.getPreAttentionTime("a") > 0);
        assertEquals(0, AdActionRecordUtils.getAttentionCount("a"));
        assertEquals(0, AdActionRecordUtils.getTodayAttentionCount("a"));
    }

    @Test
    public void recordExecuteCountsPerDay()
    {
        // A count stored under a suffix other than today's date stays separate, so two calls give
        // 2, not 9.
        AdCache.get().edit().putInt("a" + AdActionRecordUtils.EXECUTE_FUFFIX + "000101", 7).commit();
        AdActionRecordUtils.recordExecute("a");
        AdActionRecordUtils.recordExecute("a");
        assertEquals(2, AdActionRecordUtils.getAttentionExecuteCount("a"));
        // The daily execute count is stored under the key plus EXECUTE_FUFFIX plus today's yyMMdd
        // date.
        assertEquals(2, AdCache.get().getInt("a" + AdActionRecordUtils.EXECUTE_FUFFIX + DateUtil.getYYMMdd(), 0));
    }

    @Test
    public void logInReleaseAppIsGatedUntilServerSwitch()
    {
        AdAppContextInterface.appConfig.put("app_debug_switch", "false");
        AdLog.initServerDebugConfig();
        // With the switch off and the app not debuggable, d and i are dropped, while ee, dd, e and
        // ii still log.
        AdLog.d(AdUtilsTest.class, "gated");
        AdLog.ee(AdUtilsTest.class, "ee");
        AdLog.dd(AdUtilsTest.class, "dd");
        AdLog.e(this, "e");
        // When an AdCoCoBuilder is the source, the tag includes its bid and ad_pos_id, as in
        // coco-AdCoCoBuilder(1,banner-1).
        AdLog.ii(AdCoCoManager.getAdCoCoBuilder("1"), "ii");
        AdAppContextInterface.appConfig.put("app_debug_switch", "true");
        // Putting "true" alone changes nothing; the switch takes effect only when
        // initServerDebugConfig rereads it.
        AdLog.i(AdUtilsTest.class, "gated until read");
        AdLog.initServerDebugConfig();
        AdLog.i(AdUtilsTest.class, "on");
        // The tag is coco- plus the simple class name, whether a Class or an instance is passed.
        assertEquals(Arrays.asList("ee", "dd", "e", "on"), messages("coco-AdUtilsTest"));
        assertEquals(Arrays.asList("ii"), messages("coco-AdCoCoBuilder(1,banner-1)"));
    }

    @Test
    public void logInDebuggableAppIsAlwaysOn()
    {
        AdAppContextInterface.appConfig.put("app_debug_switch", "false");
        AdLog.initServerDebugConfig();
        // Setting the debuggable flag opens the gate by itself, without rereading the config.
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        AdLog.d(AdUtilsTest.class, "on");
        assertEquals(Arrays.asList("on"), messages("coco-AdUtilsTest"));
    }

    @Test
    public void jsonToMapPutsEachValueAsString() throws Exception
    {
        Map<String, String> map = new HashMap<String, String>();
        map.put("a", "old");
        // Values of any JSON type are stored in their string form and overwrite old entries; a
        // null map or null JSON is ignored without error.
        Utils.jsonToMap(map, new JSONObject("{\"a\":1,\"b\":true}"));
        Utils.jsonToMap(null, new JSONObject("{\"c\":1}"));
        Utils.jsonToMap(map, null);
        assertEquals("1", map.get("a"));
        assertEquals("true", map.get("b"));
        assertEquals(2, map.size());
    }

    @Test
    public void ratioCtrAtItsBounds()
    {
        // ratioCtr gives false at 0 and -1, and true at 100 and 101.
        assertFalse(Utils.ratioCtr(0));
        assertTrue(Utils.ratioCtr(100));
        assertTrue(Utils.ratioCtr(101));
        assertFalse(Utils.ratioCtr(-1));
    }

    @Test
    public void showAndHideOnUIThread()
    {
        AdCoCoBuilder builder = AdCoCoManager.getAdCoCoBuilder("1");
        // showOnUIThread adds the builder's view. A null builder or a null mainActivity makes it
        // do nothing instead of throwing, so the root is still empty after the hide.
        Utils.showOnUIThread(builder);
        assertEquals("banner-1", AdDebugToolTest.lastChildText(activity.adRootView));
        Utils.hideOnUIThread(builder);
        Utils.showOnUIThread(null);
        AdCoCoFactory.mainActivity = null;
        Utils.showOnUIThread(builder);
        assertEquals(0, activity.adRootView.getChildCount());
    }

    private static List<String> messages(String tag)
    {
        // Collects, in order, the messages Robolectric logged under one tag.
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
        {
            messages.add(item.msg);
        }
        return messages;
    }
}
