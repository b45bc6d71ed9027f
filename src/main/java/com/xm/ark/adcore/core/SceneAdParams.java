/*
 * Integration parameters the app builds once and hands to the SDK. Every setter returns this, so
 * calls chain, as in new SceneAdParams().setProductId(p).setAppId(a).setDebug(true). Unset strings
 * are null and unset flags are false. AdCoreSettings reads the product id and app id from here for
 * the common parameters sent to web pages, and reads the debug flag.
 */
package com.xm.ark.adcore.core;

/**
 * 应用接入 SDK 时给出的参数
 */
public class SceneAdParams {

    private String productId;
    private String appId;
    /** SDK 后端服务的地址，如 http://host:port */
    private String host;
    private boolean enableLocationAttribution;
    private boolean debug;
    /** 是否开启激励视频的风控检测 */
    private boolean riskEnabled;

    public String getProductId() {
        return productId;
    }

    public SceneAdParams setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public SceneAdParams setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getHost() {
        return host;
    }

    public SceneAdParams setHost(String host) {
        this.host = host;
        return this;
    }

    public boolean isEnableLocationAttribution() {
        return enableLocationAttribution;
    }

    public SceneAdParams setEnableLocationAttribution(boolean enableLocationAttribution) {
        this.enableLocationAttribution = enableLocationAttribution;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public SceneAdParams setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public boolean isRiskEnabled() {
        return riskEnabled;
    }

    public SceneAdParams setRiskEnabled(boolean riskEnabled) {
        this.riskEnabled = riskEnabled;
        return this;
    }
}
