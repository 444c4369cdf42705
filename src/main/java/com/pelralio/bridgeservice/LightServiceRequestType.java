/*
 * Request codes sent in intents, each enum constant paired with the integer it is stored as.
 */
package com.pelralio.bridgeservice;

public enum LightServiceRequestType{
	NONE(0), ACTION_CONNECT(1), ACTION_ACTIVATE(2), ACTION_DEACTIVATE(3), ACTION_ALL_ON(4), ACTION_ALL_OFF(5), ACTION_DEBUG_MSG(6);

	private int value;

	private LightServiceRequestType(int valueParam){
		this.value = valueParam;
	}

	/**
	 * Scans the constants in order and returns null when nothing matches, for example 9.
	 */
	public static LightServiceRequestType findByValue(int valueParam){
		for (LightServiceRequestType type : LightServiceRequestType.values()){
			if (type.getValue() == valueParam){
				return type;
			}
		}
		return null;
	}
	
	public int getValue(){
		return this.value;
	}
}
