/*
 * Stand-in for the Baidu ad SDK's NativeResponse, one filled feed ad (the SDK is not served by any
 * registry here). It keeps the bidding outcome it is told of.
 */
package com.baidu.mobads.sdk.api;

import java.util.HashMap;

import adnetwork.AdInventory;

public class NativeResponse {

    private final AdInventory.Ad ad;
    /** the price told to biddingSuccess, or null */
    public String biddingWonPrice;
    /** the winner's price told to biddingFail, or null */
    public String biddingLostTo;

    NativeResponse(AdInventory.Ad ad) {
        this.ad = ad;
    }

    public String getTitle() {
        return ad.title;
    }

    public String getDesc() {
        return ad.description;
    }

    public String getActButtonString() {
        return ad.button;
    }

    public String getECPMLevel() {
        return ad.ecpm;
    }

    public void biddingSuccess(String price) {
        biddingWonPrice = price;
    }

    public void biddingFail(String winPrice, HashMap<String, Object> info) {
        biddingLostTo = winPrice;
        System.out.println("Baidu bidding lost to " + winPrice + " " + info);
    }
}
