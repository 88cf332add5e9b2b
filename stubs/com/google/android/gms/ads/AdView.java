// Stand-in for the ad service's banner view: a plain, empty view, as no ad service is here to fill it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // no ad service: the banner gets no fill and stays empty
    }
}
