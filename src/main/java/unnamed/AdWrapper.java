package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 缓存中的一个广告
 */
public class AdWrapper {

    public final AdLoader adLoader;
    /** 过期的时间，0 为不过期 */
    public long expireAt;
    private volatile boolean notified;

    public AdWrapper(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    /**
     * 是否已把它的 eCPM 通知过监听者
     */
    public boolean isNotified() {
        return notified;
    }

    public void setNotified(boolean notified) {
        this.notified = notified;
    }
}
