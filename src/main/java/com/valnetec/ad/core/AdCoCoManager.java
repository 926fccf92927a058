/*
 * Starts the SDK from one config object. It builds the factory from ad_pos, then copies app_config
 * and events into their shared static maps, and only then reads the debug switch. Later bid
 * lookups go straight to the factory's static map, so they see whatever the last start loaded.
 */
package com.valnetec.ad.core;

import android.app.Activity;
import android.view.ViewGroup;

import com.valnetec.ad.core.context.AdAppContextInterface;
import com.valnetec.ad.core.utils.AdLog;
import com.valnetec.ad.core.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdCoCoManager
{
    /**
     * 宿主应用的实现，未设置时为null
     */
    public static AdAppContextInterface appContextInterface;

    private static AdCoCoFactory adCoCoFactory;

    /**
     * 启动SDK。config: {"app_config":{...}, "ad_pos":{bid:ad_pos_id}, "events":{事件:bid}}
     */
    public static void start(Activity activity, ViewGroup adRootView, JSONObject config) throws JSONException
    {
        adCoCoFactory = new AdCoCoFactory(activity, adRootView, config.optJSONObject("ad_pos"));
        Utils.jsonToMap(AdAppContextInterface.appConfig, config.optJSONObject("app_config"));
        Utils.jsonToMap(AdEventManager.getEvents(), config.optJSONObject("events"));
        // This must run after app_config is copied. The tests show the switch is read only here,
        // not on each log call.
        AdLog.initServerDebugConfig();
        AdLog.i(AdCoCoManager.class, "started, ad positions: " + AdCoCoFactory.adCoCoBuilderMap.keySet() + ", events: " + AdEventManager.getEvents());
    }

    public static AdCoCoFactory getAdCoCoFactory()
    {
        return adCoCoFactory;
    }

    public static AdCoCoBuilder getAdCoCoBuilder(String bid)
    {
        return AdCoCoFactory.adCoCoBuilderMap.get(bid);
    }
}
