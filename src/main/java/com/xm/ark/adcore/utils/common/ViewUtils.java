/*
 * Sets a view to VISIBLE or GONE and ignores a null view.
 */
package com.xm.ark.adcore.utils.common;

import android.view.View;

/**
 * View 显示与隐藏
 */
public class ViewUtils {

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            // GONE also takes the view out of layout, so it no longer takes up space.
            view.setVisibility(View.GONE);
        }
    }
}
