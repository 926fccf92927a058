/*
 * Plain data holder for one key's show counts, last show time and daily execute count.
 */
package com.valnetec.ad.core.context;

public class AdAttention
{
    public static class AttentionEntity
    {
        public int attentionCount;
        public int todayAttentionCount;
        public long preAttentionTime;
        public int executeAttentionCount;
    }
}
