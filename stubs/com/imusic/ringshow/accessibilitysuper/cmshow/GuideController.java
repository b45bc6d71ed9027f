/*
 * Stand-in for the accessibility-guide SDK's GuideController (an outside SDK no registry serves):
 * start shows the overlay over the activity's content, stop removes it; each is reported through
 * the callback.
 */
package com.imusic.ringshow.accessibilitysuper.cmshow;

import android.app.Activity;
import android.view.ViewGroup;

import com.imusic.ringshow.accessibilitysuper.ui.GuideOverlay;

import unnamed.PermissionCallbacks;

public class GuideController {

    private PermissionCallbacks.Callback callback;
    private GuideOverlay overlay;

    public GuideController(int first, int second) {
    }

    public void setCallback(PermissionCallbacks.Callback callback) {
        this.callback = callback;
    }

    public void start(Activity activity, GuideOverlay guideOverlay) {
        overlay = guideOverlay;
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (callback != null) {
            callback.onGuideShown();
        }
    }

    public void stop() {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            if (callback != null) {
                callback.onGuideClosed();
            }
        }
        overlay = null;
    }
}
