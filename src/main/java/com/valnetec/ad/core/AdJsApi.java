/*
 * Lets page JavaScript show ads by event name: the event maps to a bid, the bid maps to a builder,
 * and that builder is shown on the UI thread.
 */
package com.valnetec.ad.core;

import android.webkit.JavascriptInterface;

import com.valnetec.ad.core.utils.Utils;

/**
 * 网页JavaScript调用的接口
 */
public class AdJsApi
{
    /**
     * 显示事件所配置广告位的广告，未配置的事件不做任何事
     */
    @JavascriptInterface
    public void handlerAd(String name)
    {
        Utils.showOnUIThread(AdCoCoManager.getAdCoCoBuilder(AdEventManager.getEvents().get(name)));
    }

    @JavascriptInterface
    public void openAwardVideo()
    {
        handlerAd("openAwardVideo");
    }
}
