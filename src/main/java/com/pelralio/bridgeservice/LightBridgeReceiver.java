/*
 * Forwards every broadcast this receiver gets, with its context, to IntentHelper.onReceive, which
 * does all the handling.
 */
package com.pelralio.bridgeservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LightBridgeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent){
		IntentHelper.onReceive(context, intent);
	}
}
