// Stand-in for the Facebook Audience Network SDK's NativeAdLayout, which no registry serves:
// a plain container view, so that the layouts holding it inflate. It loads and shows no ad.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
