package com.xm.ark.base.beans;

/**
 * 每日奖励的信息
 */
public class AdModuleExcitationBean {

    /** 奖励数 */
    public int rewardCoin;
    /** 奖励名称，如“金币” */
    public String rewardName;
}
