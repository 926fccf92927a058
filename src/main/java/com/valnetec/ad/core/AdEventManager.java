/*
 * Holds the single static map of event names to bids; start fills it in place and AdJsApi reads
 * it.
 */
package com.valnetec.ad.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdEventManager
{
    private static final Map<String, String> events = new LinkedHashMap<String, String>();

    /**
     * 已配置的事件：事件名 -> bid
     */
    public static Map<String, String> getEvents()
    {
        return events;
    }
}
