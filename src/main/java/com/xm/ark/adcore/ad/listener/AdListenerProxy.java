/*
 * Fans each IAdListener event out to two optional listeners in a fixed order. Every override wraps
 * its call in an Event lambda and passes it to forward, so the null checks and the order live in
 * one place. Subclasses can override single events, as ExampleApp does, which replaces forwarding
 * for those events only.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;

/**
 * 转发广告事件：先给 target，再给 also（各自为 null 时略过）
 */
public class AdListenerProxy implements IAdListener {

    private final IAdListener target;
    private final IAdListener also;

    public AdListenerProxy(IAdListener target, IAdListener also) {
        this.target = target;
        this.also = also;
    }

    private interface Event {
        void send(IAdListener listener);
    }

    /**
     * target always receives the event before also; a null listener is skipped. An exception
     * thrown by target stops the event from reaching also.
     */
    private void forward(Event event) {
        if (target != null) {
            event.send(target);
        }
        if (also != null) {
            event.send(also);
        }
    }

    @Override
    public void onAdLoaded() {
        forward(IAdListener::onAdLoaded);
    }

    @Override
    public void onAdFailed(String msg) {
        forward(listener -> listener.onAdFailed(msg));
    }

    @Override
    public void onAdClicked() {
        forward(IAdListener::onAdClicked);
    }

    @Override
    public void onAdShowed() {
        forward(IAdListener::onAdShowed);
    }

    @Override
    public void onAdShowFailed() {
        forward(listener -> listener.onAdShowFailed());
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        // errorInfo is passed on unchanged, even when null.
        forward(listener -> listener.onAdShowFailed(errorInfo));
    }

    @Override
    public void onAdClosed() {
        forward(IAdListener::onAdClosed);
    }

    @Override
    public void onRewardFinish() {
        forward(IAdListener::onRewardFinish);
    }

    @Override
    public void onSkippedVideo() {
        forward(IAdListener::onSkippedVideo);
    }

    @Override
    public void onStimulateSuccess() {
        forward(IAdListener::onStimulateSuccess);
    }

    @Override
    public void onVideoFinish() {
        forward(IAdListener::onVideoFinish);
    }
}
