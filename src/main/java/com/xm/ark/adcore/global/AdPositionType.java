/*
 * Int constants for ad position kinds, checked by the IntDef lint where the annotation is used.
 * With SOURCE retention the annotation is dropped after compiling, and the values stay plain ints
 * from 1 to 5.
 */
package com.xm.ark.adcore.global;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 广告位类型
 */
@IntDef({AdPositionType.FEED, AdPositionType.SPLASH, AdPositionType.REWARD_VIDEO, AdPositionType.DRAW, AdPositionType.INTERACTION})
@Retention(RetentionPolicy.SOURCE)
public @interface AdPositionType {
    int FEED = 1;
    int SPLASH = 2;
    int REWARD_VIDEO = 3;
    int DRAW = 4;
    int INTERACTION = 5;
}
