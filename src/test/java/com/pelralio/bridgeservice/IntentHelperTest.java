/*
 * Checks that IntentHelper.sendMessageToCube sends one broadcast carrying the debug request type,
 * the sender's package, the message and the speech flag, and sends nothing for a blank message.
 */
package com.pelralio.bridgeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntentHelperTest {
	@Test
	public void sendMessageToCubeBroadcastsOnceAndSkipsBlank(){
		Application app = RuntimeEnvironment.getApplication();
		IntentHelper.sendMessageToCube(app, "Kitchen on", true);
		// A message of only spaces counts as blank, so this call must add no second broadcast.
		IntentHelper.sendMessageToCube(app, "  ", false);

		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals(1, sent.size());
		Intent intent = sent.get(0);
		assertEquals("ACTION_PELRALIO_LIGHT_BRIDGE_SERVICE", intent.getAction());
		// getIntExtra gives the fallback 0 when the extra is absent.
		assertEquals(LightServiceRequestType.ACTION_DEBUG_MSG.getValue(), intent.getIntExtra(IntentHelper.EXTRA_REQUEST_TYPE, 0));
		assertEquals(app.getPackageName(), intent.getStringExtra("EXTRA_CALLING_PACKAGE"));
		assertEquals("Kitchen on", intent.getStringExtra("EXTRA_MSG"));
		assertTrue(intent.getBooleanExtra("EXTRA_TTS", false));
	}
}
