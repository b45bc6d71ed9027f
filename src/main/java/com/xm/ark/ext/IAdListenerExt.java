package com.xm.ark.ext;

import com.xm.ark.adcore.core.IAdListener;

/**
 * AdWorkerExt 的广告回调，同 IAdListener
 */
public interface IAdListenerExt extends IAdListener {
}
