/*
 * Turns the inherited feed worker into a splash source that reports AdSourceType.SPLASH and
 * renders into a SplashStyle on the banner container. At most one SplashStyle is held: each new
 * render destroys the previous one, and destroy releases it after the base cleanup.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.SplashStyle;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 开屏广告的实现类
 */
public class SplashAdWorker extends BaiduFeedAdWorker {

    private SplashStyle splashStyle;

    public SplashAdWorker(Context context, AdSource adParam, PositionConfigBean.PositionConfigItem item, IAdListener adListener, AdWorkerParams param, String adPositionWrapperKey) {
        super(context, adParam, item, adListener, param, adPositionWrapperKey);
    }


    @Override
    public void destroy() {
        super.destroy();
        if (splashStyle != null) {
            splashStyle.destroy();
            splashStyle = null;
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {

        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        // Without a container the parent's render is used and the stored SplashStyle is left as it
        // is.
        if (bannerContainer == null) {
            return super.wrapperRender(render);
        }
        SplashStyle splashRender = new SplashStyle(application, bannerContainer);
        // Destroying the old style before replacing it means repeated render calls leave no older
        // styles alive.
        if (splashStyle != null) {
            splashStyle.destroy();
        }
        this.splashStyle = splashRender;
        return splashRender;
    }
}
