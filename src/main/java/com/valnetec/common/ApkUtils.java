/*
 * Tests the host app's FLAG_DEBUGGABLE bit on every call, so a flag set after start is seen.
 */
package com.valnetec.common;

import android.content.pm.ApplicationInfo;

import com.valnetec.ad.core.AdCoCoFactory;

public class ApkUtils
{
    /*
     * 宿主应用是否为debuggable，取自SDK启动时的Activity
     */
    public static boolean isApkInDebug()
    {
        return (AdCoCoFactory.mainActivity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
