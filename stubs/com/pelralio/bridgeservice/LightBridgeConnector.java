// Stand-in for the light bridge, a device that is not rebuilt here: it keeps each location's
// lights on or off in memory for the life of the process and traces every change.
package com.pelralio.bridgeservice;

import java.util.LinkedHashMap;
import java.util.Map;

public class LightBridgeConnector implements IBridgeConnector {
	private static final Map<String, Boolean> locations = new LinkedHashMap<String, Boolean>();

	public void connectWithLightServiceBridge(){
		Utility.trace("Light Bridge :: connected");
		AppSettings.getInstance().setConnected(true);
	}

	public void turnOnLocation(String locationName){
		switchLocation(locationName, true);
	}

	public void turnOffLocation(String locationName){
		switchLocation(locationName, false);
	}

	public void turnOffAllLights(){
		for(String locationName : locations.keySet())
			switchLocation(locationName, false);
	}

	public void turnOnAllLights(){
		for(String locationName : locations.keySet())
			switchLocation(locationName, true);
	}

	private void switchLocation(String locationName, boolean isOn){
		locations.put(locationName, isOn);
		Utility.trace("Light Bridge :: " + locationName + " :: " + (isOn ? "ON" : "OFF"));
	}
}
