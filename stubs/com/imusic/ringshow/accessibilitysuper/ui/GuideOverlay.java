/*
 * Stand-in for the accessibility-guide SDK's overlay view (an outside SDK no registry serves):
 * a plain full-size view that the guide shows over the activity.
 */
package com.imusic.ringshow.accessibilitysuper.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class GuideOverlay extends FrameLayout {

    public GuideOverlay(Context context) {
        super(context);
        setBackgroundColor(0x99000000);
    }
}
