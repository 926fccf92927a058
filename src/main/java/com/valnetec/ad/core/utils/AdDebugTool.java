/*
 * Toggles a debug overlay on the shared ad root view. The overlay holds a button for each ad
 * builder with a non-empty ad position id and a button for each registered event. The close
 * control and every button share one static click listener, which sends string tags to an AdJsApi
 * instance and builder tags to the builder itself. The static view, api and listener together hold
 * the open overlay, and close clears all three, so the next open rebuilds them. init must run
 * before any button is created.
 */
package com.valnetec.ad.core.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import com.valnetec.ad.core.AdCoCoBuilder;
import com.valnetec.ad.core.AdCoCoFactory;
import com.valnetec.ad.core.AdCoCoManager;
import com.valnetec.ad.core.AdEventManager;
import com.valnetec.ad.core.AdJsApi;
import com.valnetec.ad.core.R;
import com.valnetec.ad.core.context.AdAppContextInterface;
import com.valnetec.common.ApkUtils;
import com.valnetec.common.StringUtils;

import java.util.Iterator;

/**
 * 广告调试工具
 */
public class AdDebugTool {

    private static final Class LOG = AdDebugTool.class;
    /**
     * This builder id opens the splash activity instead of calling show.
     */
    private static final String SPLASH_B_ID = "100";

    private static View view;
    private static AdJsApi api;
    private static View.OnClickListener onClickListener;


    /**
     * Acts as a toggle: a call made while the overlay is showing removes it instead of building a
     * new one.
     */
    public static void showOrHideTool(Activity activity) {
        // Nothing happens until both the ad root view and the factory exist, because the overlay
        // is added to that root view.
        if(AdCoCoFactory.adRootView == null ||  AdCoCoManager.getAdCoCoFactory() == null) {
            return;
        }
        if (view != null) {
            close();
            return;
        }
        // The overlay opens only in a debug build or when the app config's app_debug_switch flag
        // is true.
        if (ApkUtils.isApkInDebug() || AdConfig.booleanValue(AdAppContextInterface.appConfig, "app_debug_switch", false))
        {
            init();

            view = LayoutInflater.from(activity).inflate(R.layout.ad_debug_tool, null);
            view.findViewById(R.id.coco_ad_debug_close).setOnClickListener(onClickListener);
            GridLayout layout = view.findViewById(R.id.coco_ad_debug_grid);

            // Each button spans one column, while titles span two.
            int columnSpan = 1;

            createTitle(layout, "系统定义(只显示已配置广告位ad_pos_id不为空)", activity);
            Iterator<String> bidIterator = AdCoCoFactory.adCoCoBuilderMap.keySet().iterator();
            while (bidIterator.hasNext()) {
                String bid = bidIterator.next();
                AdCoCoBuilder builder = AdCoCoManager.getAdCoCoBuilder(bid);
                // Builders without an ad position id get no button; the builder object itself
                // becomes the tag that the click listener checks.
                if(StringUtils.isNotEmpty(builder.getAdPosID())) {
                    createButton(layout, columnSpan, bid, activity, builder);
                }
            }

            //添加事件
            createTitle(layout, "事件列表(只显示已配置事件)", activity);
            Iterator<String> eventIterator = AdEventManager.getEvents().keySet().iterator();
            while (eventIterator.hasNext()) {
                String eventName = eventIterator.next();
                // Event buttons are tagged with the event name string, so their clicks go through
                // the listener's string branch.
                createButton(layout, columnSpan, eventName, activity, eventName);
            }

            view.findViewById(R.id.coco_ad_debug_close).setOnClickListener(onClickListener);

            AdCoCoFactory.adRootView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    private static void init() {
        if (api == null) {
            api = new AdJsApi();
        }
        if (onClickListener == null) {
            onClickListener =
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dispatch order: the close id first, then a String tag
                            // (openAwardVideo gets its own call and any other name goes to
                            // handlerAd), then an AdCoCoBuilder tag.
                            if (v.getId() == R.id.coco_ad_debug_close) {
                                close();
                            } else if (v.getTag() != null && v.getTag() instanceof String) {
                                String functionName = (String) v.getTag();
                                if (functionName.equals("openAwardVideo"))
                                {
                                    api.openAwardVideo();
                                }
                                else
                                {
                                    api.handlerAd(functionName);
                                }
                            } else if (v.getTag() != null && v.getTag() instanceof AdCoCoBuilder) {
                                AdCoCoBuilder builder = (AdCoCoBuilder) v.getTag();
                                // Builder id 100 opens the splash activity on the main activity
                                // through the app context interface and does nothing if that
                                // interface is unset; any other builder is shown directly.
                                if (SPLASH_B_ID.equals(builder.getBid())) {
                                    if (AdCoCoManager.appContextInterface != null) {
                                        AdCoCoManager.appContextInterface.showSplashActivity(AdCoCoFactory.mainActivity);
                                    }
                                } else {
                                    builder.show();
                                }
                            }
                        }
                    };
        }
    }

    private static void close() {
        if (view != null) {
            AdCoCoFactory.adRootView.removeView(view);
        }
        // These are cleared even when no view was attached, so the next showOrHideTool call starts
        // with a fresh api and listener.
        view = null;
        api = null;
        onClickListener = null;
    }


    private static void createTitle(GridLayout layout, String text, Activity activity) {
        TextView textView = new TextView(activity);
        textView.setAllCaps(false);
        textView.setText(text);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        params.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1);
        // The title spans two columns, twice the width of a one-column button; UNDEFINED lets the
        // grid place it in the next free cell.
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 2, 1);

        textView.setLayoutParams(params);
        params.setGravity(Gravity.FILL);

        layout.addView(textView);

    }

    private static void createButton(GridLayout layout, int columnSpan, String text, Activity activity, Object tag) {
        Button button = new Button(activity);
        button.setTag(tag);
        button.setAllCaps(false);
        button.setText(text);
        // Long builder ids or event names stay on one line, cut with a middle ellipsis and capped
        // at 400 pixels wide.
        button.setHorizontallyScrolling(true);
        button.setSingleLine(true);
        button.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        button.setMarqueeRepeatLimit(-1);
        button.setMaxWidth(400);
        // The button gets the listener that exists when it is created, so init must have set one
        // first or the button gets no handler.
        button.setOnClickListener(onClickListener);

        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        params.setGravity(Gravity.FILL_HORIZONTAL);
        params.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1);
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, columnSpan, 1);

        button.setLayoutParams(params);
        layout.addView(button);

    }
}
