/*
 * Process-wide singleton holding two flags: whether the bridge is connected and whether a request
 * is being dispatched.
 */
package com.pelralio.bridgeservice;

public class AppSettings {
	private static AppSettings instance;
	/**
	 * Both flags are static and start false, so every caller of getInstance reads and writes the
	 * same state.
	 */
	private static boolean isConnected = false;
	private static boolean isProcessing = false;

	/**
	 * Creates the single instance on the first call and returns that same instance on every later
	 * call.
	 */
	public static AppSettings getInstance() {
		if(instance == null)
			instance = new AppSettings();

		return instance;
	}

	private AppSettings(){

	}

	public void setProcessingRunning(boolean isProcessingRunning){
		isProcessing = isProcessingRunning;
	}

	public boolean isProcessingRunning(){
		return isProcessing;
	}	
	
	public void setConnected(boolean flag){
		isConnected = flag;
	}

	public boolean isConnected(){
		return isConnected;
	}
}
