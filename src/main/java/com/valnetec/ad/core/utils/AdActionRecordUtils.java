/*
 * Keeps per-attention action counters and a last-action timestamp in AdCache. Each value sits
 * under a key built from the attention id plus a suffix, and the daily keys also end in the date
 * string from DateUtil.getYYMMdd(). The record methods read the current value through the public
 * getters, add one and commit it back. getAttentionEntity gathers all four stored values into one
 * AdAttention.AttentionEntity. Because the daily keys embed the date, a new day reads from a fresh
 * key whose missing value defaults to 0.
 */
package com.valnetec.ad.core.utils;

import com.valnetec.ad.core.context.AdAttention;
import com.valnetec.ad.core.context.AdCache;
import com.valnetec.common.DateUtil;

public class AdActionRecordUtils
{

    /*
     * 打点数据以attention_id作为key前缀存储：
     *
     * attention_id+SHOW_TIME_SUFFIX   上次打点时间
     * attention_id+SHOW_SUFFIX   累计打点次数
     * attention_id+SHOW_SUFFIX+日期   当天打点次数
     * attention_id+EXECUTE_FUFFIX+日期   当天execute次数
     *
     * */
    public static final String EXECUTE_FUFFIX = "execute";
    public static final String SHOW_SUFFIX = "show";
    public static final String SHOW_TIME_SUFFIX = "showTime";

    private AdActionRecordUtils()
    {
    }


   /*
   * 获取key，区分字段
   * */

    private static String getExecuteKey(String attention_id)
    {
        // For attention id "a1" the key is "a1execute" followed by today's date string, so each
        // day keeps its own execute count.
        return attention_id + EXECUTE_FUFFIX + DateUtil.getYYMMdd();
    }
    private static String getShowKey(String attention_id)
    {
        // This key has no date part, so it holds the running total across all days.
        return attention_id + SHOW_SUFFIX;
    }

    private static String getTodayShowKey(String attention_id)
    {
        return attention_id + SHOW_SUFFIX + DateUtil.getYYMMdd();
    }

    private static String getPreShowTimeKey(String attention_id)
    {
        return attention_id + SHOW_TIME_SUFFIX;
    }

    /*
     * 处理广告打点行为
     */
    public static void recordExecute(String attention_id)
    {
        // The stored count is read here only for the log message; the put below reads it again for
        // the value it actually writes.
        AdLog.d("recordExecute：" , "execute事件打点:"+attention_id+",Execute次数="+(getAttentionExecuteCount(attention_id)+1));
        String key = getExecuteKey(attention_id);
        AdLog.d("recordExecute", "key="+ key);
        // A missing key reads as 0, so the first call on a given day stores 1.
        AdCache.get().edit().putInt(key, getAttentionExecuteCount(attention_id) + 1).commit();

    }


    /*
     * 处理广告打点行为
     */
    public static void record(String attention_id)
    {
        AdLog.d("record","普通事件打点:"+attention_id+"，次数="+(getAttentionCount(attention_id)+1));
        String showKey = getShowKey(attention_id);
        AdLog.d("getShowKey", "key="+ showKey);
        String todayShowKey = getTodayShowKey(attention_id);
        AdLog.d("getTodayShowKey", "key="+ todayShowKey);
        String preShowTimeKey = getPreShowTimeKey(attention_id);
        // These are three separate commits: the total count, then today's count, then the current
        // time in milliseconds as the last-action time.
        AdCache.get().edit().putInt(showKey, getAttentionCount(attention_id) + 1).commit();
        AdCache.get().edit().putInt(todayShowKey, getTodayAttentionCount(attention_id) + 1).commit();
        AdCache.get().edit().putLong(preShowTimeKey, System.currentTimeMillis()).commit();
    }


    /*
     * 更新广告打点时间
     */
    public static void recordTime(String attention_id)
    {
        // Unlike record, this refreshes only the last-action time and leaves every count
        // unchanged.
        String preShowTimeKey = getPreShowTimeKey(attention_id);
        AdCache.get().edit().putLong(preShowTimeKey, System.currentTimeMillis()).commit();
    }


    //读取所有打点
    /*
     * 获取广告打点行为次数
     */
    public static int getAttentionCount(String attention_id)
    {
        String showKey = getShowKey(attention_id);
        return AdCache.get().getInt(showKey, 0);
    }

    public static int getAttentionExecuteCount(String attention_id)
    {
        String executeKey = getExecuteKey(attention_id);
        return AdCache.get().getInt(executeKey, 0);
    }

    public static int getTodayAttentionCount(String attention_id){
        String todayShowKey = getTodayShowKey(attention_id);
        return AdCache.get().getInt(todayShowKey, 0);

    }

    /*
   * 获取上次广告打点时间
   */
    public static long getPreAttentionTime(String attention_id)
    {
        String preShowTimeKey = getPreShowTimeKey(attention_id);
        // Returns 0 when no action has ever been recorded for this id.
        return AdCache.get().getLong(preShowTimeKey, 0);
    }

    public static AdAttention.AttentionEntity getAttentionEntity(String attention_id)
    {
        // Each field comes from its own cache lookup, so the entity is a snapshot taken at call
        // time.
        AdAttention.AttentionEntity entity  = new AdAttention.AttentionEntity();
        entity.attentionCount = getAttentionCount(attention_id);
        entity.todayAttentionCount = getTodayAttentionCount(attention_id);
        entity.preAttentionTime = getPreAttentionTime(attention_id);
        entity.executeAttentionCount = getAttentionExecuteCount(attention_id);
        return entity;
    }
}
