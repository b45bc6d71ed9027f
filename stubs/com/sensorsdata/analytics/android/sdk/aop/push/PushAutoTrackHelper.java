/*
 * Stand-in for the analytics SDK's PushAutoTrackHelper (not served by any registry here):
 * it records each broadcast it is told of, and prints it.
 */
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushAutoTrackHelper {

    /** the broadcasts received, in order */
    public static final List<Intent> broadcasts = new CopyOnWriteArrayList<>();

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
        broadcasts.add(intent);
        System.out.println("PushAutoTrackHelper.onBroadcastReceiver " + receiver.getClass().getName() + " " + intent);
    }
}
