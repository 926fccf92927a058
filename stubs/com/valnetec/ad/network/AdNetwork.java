package com.valnetec.ad.network;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the ad network, an outside ad service that is not rebuilt here: the ad of an
 * ad_pos_id is a solid box with that id written on it.
 */
public class AdNetwork
{
    public static View getAdView(Context context, String adPosID)
    {
        TextView view = new TextView(context);
        view.setText(adPosID);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(21, 101, 192));
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
