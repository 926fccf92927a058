/*
 * Writes Android log lines tagged with the "coco-" prefix plus the caller's simple class name, and
 * for an AdCoCoBuilder caller also "(bid,adPosID)". The i, d and e methods that take a Class, and
 * the i and d methods that take an Object, log only when isDebug is true. ee, ii, dd and the e
 * method that takes an Object always log. In a release build, isDebug depends on
 * initServerDebugConfig having run.
 */
package com.valnetec.ad.core.utils;

import android.util.Log;

import com.valnetec.ad.core.AdCoCoBuilder;
import com.valnetec.ad.core.context.AdAppContextInterface;
import com.valnetec.common.ApkUtils;

public class AdLog {

    public static String AD_LOG_PREFIX = "coco-";

    /**
     * Release模式下的调试开关
     */
    private static Boolean releaseDebug = null;


    /**
     * @return 是否为调试模式
     */
    public static boolean isDebug()
    {
        boolean debug = ApkUtils.isApkInDebug();
        // A debug build always returns true; in a release build releaseDebug stays null, and the
        // result stays false, until initServerDebugConfig sets it.
        if(debug || releaseDebug != null) {
            return debug || releaseDebug;
        }
        return false;

    }

    /**
     * 获取服务端调试配置，如果是Release模式，则获取服务端配置进行调试切换
     */
    public static void initServerDebugConfig(){
        // Debug builds skip this and leave releaseDebug null, since isDebug never consults it
        // there.
        if(!ApkUtils.isApkInDebug()){
            releaseDebug =  AdConfig.booleanValue(AdAppContextInterface.appConfig,"app_debug_switch", false);
        }

    }



    /**
     * 仅调试模式下输出日志
     */
    public static void i(Class ctx,String msg) {
        if(AdLog.isDebug()) {
            Log.i(AD_LOG_PREFIX + ctx.getSimpleName(), msg);
        }
    }
    public static void d(Class ctx,String msg) {
        if(AdLog.isDebug()) {
            Log.d(AD_LOG_PREFIX + ctx.getSimpleName(), msg);
        }
    }
    public static void e(Class ctx,String msg) {
        if(AdLog.isDebug()) {
            Log.e(AD_LOG_PREFIX + ctx.getSimpleName(), msg);
        }
    }

    /**
     * 始终输出日志
     */
    public static void ee(Class ctx,String msg) {
        Log.e(AD_LOG_PREFIX + ctx.getSimpleName(), msg);
    }

    public static void i(Object ctx,String msg) {
        if(AdLog.isDebug()) {
            Log.i(AD_LOG_PREFIX + ctx.getClass().getSimpleName() + getLogRemark(ctx), msg);
        }
    }
    public static void ii(Object ctx,String msg) {
        Log.i(AD_LOG_PREFIX + ctx.getClass().getSimpleName() + getLogRemark(ctx), msg);
    }

    public static void d(Object ctx,String msg) {
        if(AdLog.isDebug()) {
            Log.d(AD_LOG_PREFIX + ctx.getClass().getSimpleName() + getLogRemark(ctx), msg);
        }
    }
    public static void dd(Class ctx,String msg) {
        Log.d(AD_LOG_PREFIX + ctx.getSimpleName(), msg);
    }

    public static void e(Object ctx,String msg) {
        Log.e(AD_LOG_PREFIX + ctx.getClass().getSimpleName() + getLogRemark(ctx), msg);
    }

    private static String getLogRemark(Object ctx) {
        // For example, a builder with bid 100 and ad position id p1 adds "(100,p1)" to the tag;
        // any other context adds nothing.
        if(ctx instanceof AdCoCoBuilder) {
            AdCoCoBuilder builder = (AdCoCoBuilder)ctx;
            return  "(" + builder.getBid()+ "," + builder.getAdPosID() + ")";
        }
        return "";
    }

}
