// Stand-in for the MoPub SDK's banner view MoPubView, which no registry serves: a plain
// container view, so that the layouts holding it inflate. It loads and shows no ad.
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
