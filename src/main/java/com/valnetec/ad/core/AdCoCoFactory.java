/*
 * Turns the bid-to-ad_pos_id JSON into one AdCoCoBuilder per bid, kept in config order. It also
 * keeps the host Activity and root view in static fields, which builders, AdCache, ApkUtils and
 * the debug tools read.
 */
package com.valnetec.ad.core;

import android.app.Activity;
import android.view.ViewGroup;

import com.valnetec.ad.core.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdCoCoFactory
{
    public static Activity mainActivity;
    public static ViewGroup adRootView;
    /**
     * This map is static and never cleared, so builders from an earlier start stay in it, and a
     * bid that appears again replaces its old builder.
     */
    public static Map<String, AdCoCoBuilder> adCoCoBuilderMap = new LinkedHashMap<String, AdCoCoBuilder>();

    /**
     * adPositions: bid -> ad_pos_id
     */
    public AdCoCoFactory(Activity activity, ViewGroup rootView, JSONObject adPositions) throws JSONException
    {
        mainActivity = activity;
        adRootView = rootView;
        Map<String, String> positions = new LinkedHashMap<String, String>();
        Utils.jsonToMap(positions, adPositions);
        for (Map.Entry<String, String> position : positions.entrySet())
        {
            adCoCoBuilderMap.put(position.getKey(), new AdCoCoBuilder(position.getKey(), position.getValue()));
        }
    }
}
