/*
 * Stand-in for the Google Mobile Ads SDK's banner view, which cannot be had here. It fetches and
 * shows nothing: it only holds the banner's place in a layout and takes the calls the app makes.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps no ad listener, so nothing is ever told of a load or a failure.
     */
    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
