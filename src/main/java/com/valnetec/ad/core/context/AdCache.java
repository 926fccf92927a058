/*
 * Opens the private coco_ad_cache preferences through the started Activity; before start sets
 * mainActivity, this throws a NullPointerException.
 */
package com.valnetec.ad.core.context;

import android.content.Context;
import android.content.SharedPreferences;

import com.valnetec.ad.core.AdCoCoFactory;

public class AdCache
{
    /*
     * 应用的SharedPreferences，取自SDK启动时的Activity
     */
    public static SharedPreferences get()
    {
        return AdCoCoFactory.mainActivity.getSharedPreferences("coco_ad_cache", Context.MODE_PRIVATE);
    }
}
