/*
 * Runs each queued service intent through IntentHelper.onHandleIntent with the single
 * LightBridgeConnector this service instance creates and keeps.
 */
package com.pelralio.bridgeservice;

import android.app.IntentService;
import android.content.Intent;

public class LightBridgeService extends IntentService {
	private final IBridgeConnector bridgeConnector = new LightBridgeConnector();

	public LightBridgeService(){
		// IntentService uses this name for the worker thread that calls onHandleIntent.
		super("LightBridgeService");
	}

	@Override
	protected void onHandleIntent(Intent intent){
		IntentHelper.onHandleIntent(bridgeConnector, intent);
	}
}
