/*
 * What a page host lets the web bridge do to its screen: close it, show loading indicators, pull
 * to refresh, reload, and show action buttons and reward views. It also gives access to the
 * hosting Activity and the ad containers.
 */
package com.xm.ark.base.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 网页容器：网页的 JS 桥经它操作容器
 */
public interface IBaseWebViewContainer {

    void close();

    void enableOnBackPressed(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enablePullToRefresh(boolean enable);

    void enableReloadWhenLogin(boolean isEnabled);

    Activity getActivity();

    ViewGroup getBannerContainer();

    ViewGroup getNativeAdGroup();

    void hideLoadingDialog();

    void hideLoadingPage();

    void onRefreshComplete();

    void pullToRefresh();

    void reload();

    void setActionButtons(String buttonType);

    /**
     * Both reward views take an AdModuleExcitationBean holding the coin count and its name.
     */
    void showExitRewardView(AdModuleExcitationBean exitExcitationBean);

    void showLoadingDialog();

    void showLoadingPage();

    void showRewardView(AdModuleExcitationBean excitationBean);

    void updateTipStatus(int isOpenTake);
}
