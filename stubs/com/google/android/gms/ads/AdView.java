// Stand-in for Google Mobile Ads, which is not served here: an empty banner view.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // no ad server: the banner stays empty
    public void loadAd(AdRequest adRequest) {
    }
}
