/*
 * Drives the light bridge end to end under Robolectric. Each request is broadcast to the app, and
 * the service intent the receiver starts is run on LightBridgeService. Results are read from
 * AppSettings or from the trace lines the connector logs. AppSettings is a shared singleton, so
 * every test resets it first.
 */
package com.pelralio.bridgeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LightBridgeServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp(){
		AppSettings.getInstance().setConnected(false);
		// If processing were left running, every request in the next test would be dropped, as
		// requestWhileProcessingIsDropped shows.
		AppSettings.getInstance().setProcessingRunning(false);
	}

	// Sends the broadcast to the app and runs the service intent that its receiver starts, as the host would.
	private void broadcast(Intent intent){
		// Clearing first means bridgeLogged sees only lines written while this one request is
		// handled.
		ShadowLog.clear();
		app.sendBroadcast(intent);
		// Runs pending main-looper work so the broadcast reaches the receiver before the started
		// service is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Builds a fresh service for the intent the receiver started and runs onHandleIntent on
		// the test thread, so its effects are visible when this returns. It relies on the receiver
		// having started a service.
		Robolectric.buildIntentService(LightBridgeService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
	}

	private void command(LightServiceRequestType type, String locationName){
		Intent intent = new Intent("ACTION_LIGHT_BRIDGE_SERVICE");
		intent.putExtra(IntentHelper.EXTRA_REQUEST_TYPE, type.getValue());
		intent.putExtra("EXTRA_LOCATION_NAME", locationName);
		broadcast(intent);
	}

	private boolean bridgeLogged(String msg){
		// Matches the exact trace text the connector writes for a switch, prefix included, under
		// the default log tag.
		for(ShadowLog.LogItem item : ShadowLog.getLogsForTag("PELRALIO_SDK_LOGS"))
			if(item.msg.equals("Light Bridge :: " + msg))
				return true;
		return false;
	}

	@Test
	public void bootConnects(){
		broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertTrue(AppSettings.getInstance().isConnected());
	}

	@Test
	public void locationOnThenOff(){
		command(LightServiceRequestType.ACTION_CONNECT, null);
		command(LightServiceRequestType.ACTION_ACTIVATE, "Kitchen");
		assertTrue(bridgeLogged("Kitchen :: ON"));
		command(LightServiceRequestType.ACTION_DEACTIVATE, "Kitchen");
		assertTrue(bridgeLogged("Kitchen :: OFF"));
	}

	@Test
	public void allOnAndAllOff(){
		command(LightServiceRequestType.ACTION_CONNECT, null);
		// Switching Hall off first records it as a location, since the all-on and all-off paths
		// only touch locations the connector already knows.
		command(LightServiceRequestType.ACTION_DEACTIVATE, "Hall");
		command(LightServiceRequestType.ACTION_ALL_ON, null);
		assertTrue(bridgeLogged("Hall :: ON"));
		command(LightServiceRequestType.ACTION_ALL_OFF, null);
		assertTrue(bridgeLogged("Hall :: OFF"));
	}

	@Test
	public void commandWhileNotConnectedConnectsInstead(){
		// No connect is sent first, so this activate request leads to a connection instead of a
		// switch.
		command(LightServiceRequestType.ACTION_ACTIVATE, "Kitchen");
		assertFalse(bridgeLogged("Kitchen :: ON"));
		assertTrue(AppSettings.getInstance().isConnected());
	}

	@Test
	public void requestWhileProcessingIsDropped(){
		AppSettings.getInstance().setProcessingRunning(true);
		command(LightServiceRequestType.ACTION_CONNECT, null);
		assertFalse(AppSettings.getInstance().isConnected());
	}
}
