/*
 * Host-app contract; appConfig, as an interface field, is implicitly static and final, yet its
 * entries can change.
 */
package com.valnetec.ad.core.context;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 由宿主应用实现，并交给AdCoCoManager.appContextInterface
 */
public interface AdAppContextInterface
{
    /**
     * 应用配置，启动时由Utils.jsonToMap填入
     */
    Map<String, String> appConfig = new HashMap<String, String>();

    void showSplashActivity(Activity activity);
}
