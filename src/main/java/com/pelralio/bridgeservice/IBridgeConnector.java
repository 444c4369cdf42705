/*
 * Operations that IntentHelper's dispatcher calls on a light bridge: connect, switch one location
 * on or off, switch all lights on or off.
 */
package com.pelralio.bridgeservice;

public interface IBridgeConnector {
	public void connectWithLightServiceBridge();
	public void turnOnLocation(String locationName);
	public void turnOffLocation(String locationName);
	public void turnOffAllLights();
	public void turnOnAllLights();
}
