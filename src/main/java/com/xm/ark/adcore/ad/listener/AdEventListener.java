package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;

/**
 * 广告事件回调，同 IAdListener
 */
public interface AdEventListener extends IAdListener {
}
