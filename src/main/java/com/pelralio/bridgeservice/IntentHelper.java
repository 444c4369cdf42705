/*
 * Builds and routes the intents that drive the light bridge service. connectWithBridge starts the
 * service inside this app's package with a connect request. onReceive forwards matching
 * broadcasts, and boot completion, into that same service. onHandleIntent then reads the request
 * type and dispatches it to an IBridgeConnector. sendMessageToCube sends debug text out as a
 * broadcast instead. The shared AppSettings flags gate dispatch: the processing flag stops a
 * second request from running during another, and the connected flag decides whether an action
 * runs or only a connect is attempted.
 */
package com.pelralio.bridgeservice;

import android.content.Context;
import android.content.Intent;

public class IntentHelper{
	//Intents
	public 		static	final	String	EXTRA_REQUEST_TYPE				= "EXTRA_REQUEST_TYPE";
	private		static	final	String	EXTRA_MSG						= "EXTRA_MSG";
	private		static	final	String 	EXTRA_TTS 						= "EXTRA_TTS";
	private		static	final	String 	EXTRA_CALLING_PACKAGE 			= "EXTRA_CALLING_PACKAGE";
	private		static	final	String	EXTRA_LOCATION_NAME				= "EXTRA_LOCATION_NAME";

	/**
	 * Outgoing debug broadcasts use this action; the action below starts the service and is
	 * matched on received broadcasts.
	 */
	private		static	final	String	ACTION_PELRALIO_LIGHT_BRIDGE_SERVICE	= "ACTION_PELRALIO_LIGHT_BRIDGE_SERVICE";
	private		static	final	String	ACTION_LIGHT_BRIDGE_SERVICE	= "ACTION_LIGHT_BRIDGE_SERVICE";

	public static void connectWithBridge(Context context){
		Utility.traceM("IntentHelper :: connectWithBridge");

		Intent intent = new Intent(ACTION_LIGHT_BRIDGE_SERVICE);
		// Setting the package makes the service intent explicit to this app.
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_REQUEST_TYPE, LightServiceRequestType.ACTION_CONNECT.getValue());
		context.startService(intent);		
	}

	public static void sendMessageToCube(Context context, String msg, boolean isTTS){
		Utility.traceM("IntentHelper :: sendDebugMessageToCube");

		// Null, empty and whitespace-only messages are dropped without sending anything.
		if(msg != null && msg.trim().length() != 0){
			// No package is set, so any receiver registered for the action gets it; the sender's
			// package travels as an extra.
			Intent intent = new Intent(ACTION_PELRALIO_LIGHT_BRIDGE_SERVICE);
			intent.putExtra(EXTRA_REQUEST_TYPE, LightServiceRequestType.ACTION_DEBUG_MSG.getValue());
			intent.putExtra(EXTRA_CALLING_PACKAGE, context.getPackageName());
			intent.putExtra(EXTRA_MSG, msg);
			intent.putExtra(EXTRA_TTS, isTTS);
			context.sendBroadcast(intent);
		}		
	}


	public static void onHandleIntent(IBridgeConnector bridgeConnector,Intent intent){

		// The else branch runs only when another request is still being dispatched, and the new
		// request is dropped.
		if(!AppSettings.getInstance().isProcessingRunning()){
			AppSettings.getInstance().setProcessingRunning(true);

			try
			{								
				// A missing request-type extra defaults to ACTION_CONNECT (1). An intent with no
				// extras at all makes getExtras return null, and the exception is caught below.
				int requestType = intent.getExtras().getInt(EXTRA_REQUEST_TYPE, LightServiceRequestType.ACTION_CONNECT.getValue());
				// An unmatched value such as 7 gives null, and switching on null throws a
				// NullPointerException that the catch below absorbs.
				LightServiceRequestType lightServiceRequestType = LightServiceRequestType.findByValue(requestType); 

				String locationName;

				switch (lightServiceRequestType) {
				case ACTION_CONNECT:
					Utility.trace("Connect with Light Bridge Service :: App Already Authenticated");
					bridgeConnector.connectWithLightServiceBridge();
					break;

				case ACTION_ACTIVATE:
					locationName = intent.getStringExtra(EXTRA_LOCATION_NAME);
					Utility.trace("Activate provided scene on Bridge :: " + locationName);
					// When not connected, the action is not kept for later; only a connect is
					// attempted, so the caller has to send the request again.
					if(AppSettings.getInstance().isConnected()){
						bridgeConnector.turnOnLocation(locationName);
					}else{
						Utility.traceM("LightBridgeService :: onHandleIntent :: ACTION_ACTIVATE :: NOT CONNECTED");
						bridgeConnector.connectWithLightServiceBridge();
					}
					break;

				case ACTION_DEACTIVATE:
					locationName = intent.getStringExtra(EXTRA_LOCATION_NAME);
					Utility.trace("Deactivate provided scene on Bridge :: " + locationName);
					if(AppSettings.getInstance().isConnected()){
						bridgeConnector.turnOffLocation(locationName);
					}else{
						Utility.traceM("LightBridgeService :: onHandleIntent :: ACTION_DEACTIVATE :: NOT CONNECTED");
						bridgeConnector.connectWithLightServiceBridge();
					}			

					break;

				case ACTION_ALL_ON:
					Utility.trace("Activate all lights on Bridge");
					if(AppSettings.getInstance().isConnected()){
						bridgeConnector.turnOnAllLights();
					}else{
						Utility.traceM("LightBridgeService :: onHandleIntent :: ACTION_ALL_ON :: NOT CONNECTED");
						bridgeConnector.connectWithLightServiceBridge();
					}

					break;

				case ACTION_ALL_OFF:
					Utility.trace("Deactivate all lights on Bridge");
					if(AppSettings.getInstance().isConnected()){
						bridgeConnector.turnOffAllLights();
					}else{
						Utility.traceM("LightBridgeService :: onHandleIntent :: ACTION_ALL_OFF  :: NOT CONNECTED");
						bridgeConnector.connectWithLightServiceBridge();
					}

					break;					

				// NONE and ACTION_DEBUG_MSG have no handling here.
				default:
					break;
				}			
			}
			catch(Exception ex){
				ex.printStackTrace();
			}

			// This line runs after the catch as well, so the flag is cleared even when dispatch
			// threw an Exception.
			AppSettings.getInstance().setProcessingRunning(false);
		}else{
			Utility.trace("Service Not Connected With Bridge");
		}
	}

	public static void onReceive(Context context, Intent intent){
		if(intent.getAction().equalsIgnoreCase(ACTION_LIGHT_BRIDGE_SERVICE)){
			Utility.trace("Broadcast Received :: " + ACTION_LIGHT_BRIDGE_SERVICE);
			Intent startServiceIntent = new Intent(ACTION_LIGHT_BRIDGE_SERVICE);
			startServiceIntent.setPackage(context.getPackageName());
			// All extras are copied over, so the request type and location name reach the service
			// unchanged.
			startServiceIntent.putExtras(intent.getExtras());
			context.startService(startServiceIntent);
		}else if(intent.getAction().equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)){
			Utility.trace("Broadcast Received :: ACTION_BOOT_COMPLETED");
			// After boot, a connect request is started so the bridge link is set up again.
			connectWithBridge(context);
		}		
	}
}
