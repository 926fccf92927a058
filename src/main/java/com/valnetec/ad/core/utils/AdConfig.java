/*
 * A missing key gives the default; any value but "true", ignoring case, gives false.
 */
package com.valnetec.ad.core.utils;

import java.util.Map;

public class AdConfig
{
    public static boolean booleanValue(Map<String, String> config, String key, boolean defaultValue)
    {
        String value = config.get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
