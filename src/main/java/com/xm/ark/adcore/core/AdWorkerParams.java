/*
 * Mutable holder for display options the app passes with an ad request: a banner container, button
 * gradient colours and a button text colour. Unset values stay null or 0.
 */
package com.xm.ark.adcore.core;

import android.view.ViewGroup;

/**
 * 应用给广告的展示参数
 */
public class AdWorkerParams {

    private ViewGroup bannerContainer;
    private int[] drawVideoBtnColors;
    private int drawVideoBtnTextColor;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    public void setDrawVideoBtnColors(int[] drawVideoBtnColors) {
        this.drawVideoBtnColors = drawVideoBtnColors;
    }

    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }

    public void setDrawVideoBtnTextColor(int drawVideoBtnTextColor) {
        this.drawVideoBtnTextColor = drawVideoBtnTextColor;
    }
}
