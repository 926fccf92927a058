/*
 * Small static helpers: copying a JSONObject into a string map, a percentage dice roll over a
 * shared Random, and posting work onto the UI thread of the factory's main activity, including
 * showing or hiding an AdCoCoBuilder.
 */
package com.valnetec.ad.core.utils;

import com.valnetec.ad.core.AdCoCoBuilder;
import com.valnetec.ad.core.AdCoCoFactory;

import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils
{
    private static final Random random = new Random();


    public static void jsonToMap(Map<String, String> params, JSONObject jsonObject) throws JSONException
    {
        // A null map or null object makes this a no-op; otherwise each key is put with its string
        // value, replacing any existing entry under that key.
        if (params == null || jsonObject == null)
        {
            return;
        }

        Iterator<String> it = jsonObject.keys();
        while (it.hasNext())
        {
            String key = it.next();
            String val = jsonObject.getString(key);
            params.put(key, val);
        }
    }

    /**
     * Percent chance from 0 to 100. num falls in 1..100 and passes only when num <= ratio. For
     * example, 30 passes for 1..30, which is 30%. Values above 100 always pass, negatives never
     * do, and an exception counts as a pass.
     */
    public static boolean ratioCtr(int ratio){
        try
        {
            // A ratio of 0 or 100 returns at once without drawing a random number.
            if (ratio == 0)
            {
                return false;
            }

            if (ratio == 100)
            {
                return true;
            }

            // randomInt(100) gives 0..99, so adding one yields 1..100; with ratio 30, a draw of 31
            // fails.
            int num = randomInt(100) + 1;
            if (num > ratio)
            {
                return false;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return true;

    }

    /**
     * Returns a value from 0 to maxNum - 1, drawn from the single Random shared by this class.
     */
    public static int randomInt(int maxNum)
    {
        // maxNum must be positive, or nextInt throws.
        return random.nextInt(maxNum);
    }

    public static void runOnUIThread(Runnable runnable)
    {
        // When no main activity is set, the runnable is dropped and never runs.
        if(AdCoCoFactory.mainActivity != null)
        {
            AdCoCoFactory.mainActivity.runOnUiThread(runnable);
        }
    }

    public static void showOnUIThread(final AdCoCoBuilder builder){
        if(builder == null)
        {
            return;
        }
        // The runnable captures builder, so show runs later on the UI thread, not during this
        // call.
        Runnable runnable = new Runnable() {
            @Override
            public void run()
            {
                builder.show();
            }
        };
        Utils.runOnUIThread(runnable);
    }
    public static void hideOnUIThread(final AdCoCoBuilder builder){
        if(builder == null)
        {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run()
            {
                builder.hidden();
            }
        };
        Utils.runOnUIThread(runnable);
    }
}
