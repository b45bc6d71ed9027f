/*
 * Task-award reply from the backend, filled by fastjson through its public fields; code 0 means
 * success.
 */
package com.xm.ark.adcore.web.net;

/**
 * 任务奖励：后端的应答
 */
public class Award {

    /** 0 为成功 */
    public int code;
    /**
     * Coins granted by this award; coinName is the name shown for that unit.
     */
    public int awardCoin;
    public String coinName;
    /** 今日奖励是否已超上限 */
    public boolean awardMoreThanLimit;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public boolean isAwardMoreThanLimit() {
        return awardMoreThanLimit;
    }

    public int getAwardCoin() {
        return awardCoin;
    }

    public String getCoinName() {
        return coinName;
    }
}
