/*
 * Holds one ad position, a bid paired with its ad_pos_id. show asks AdNetwork for that position's
 * view and adds it to the root view kept in AdCoCoFactory's static fields, so start must have set
 * those fields first.
 */
package com.valnetec.ad.core;

import android.view.View;

import com.valnetec.ad.core.utils.AdLog;
import com.valnetec.ad.network.AdNetwork;

/**
 * 一个广告位：bid及其ad_pos_id
 */
public class AdCoCoBuilder
{
    private final String bid;
    private final String adPosID;
    private View adView;

    public AdCoCoBuilder(String bid, String adPosID)
    {
        this.bid = bid;
        this.adPosID = adPosID;
    }

    public String getBid()
    {
        return bid;
    }

    public String getAdPosID()
    {
        return adPosID;
    }

    public void show()
    {
        AdLog.d(this, "show");
        // Removing the earlier view first means calling show twice still leaves only one view of
        // this position in the root.
        hidden();
        adView = AdNetwork.getAdView(AdCoCoFactory.mainActivity, adPosID);
        AdCoCoFactory.adRootView.addView(adView);
    }

    public void hidden()
    {
        AdCoCoFactory.adRootView.removeView(adView);
    }
}
