/*
 * Checks that Utility's trace calls write to Logcat under PELRALIO_SDK_ tags until logging is
 * switched off. It also checks that appendLog adds lines to a text file in external storage.
 */
package com.pelralio.bridgeservice;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
	@After
	public void tearDown(){
		// The enabled flag is static, so it is switched back on to keep later tests logging.
		Utility.setIsLogsEnabled(true);
	}

	@Test
	public void traceReachesLogUntilDisabled(){
		Utility.trace("one");
		Utility.trace("BRIDGE", "two");
		Utility.traceM("three");
		assertEquals("one", ShadowLog.getLogsForTag("PELRALIO_SDK_LOGS").get(0).msg);
		assertEquals("two", ShadowLog.getLogsForTag("PELRALIO_SDK_BRIDGE").get(0).msg);
		assertEquals("three", ShadowLog.getLogsForTag("PELRALIO_SDK_METHODS").get(0).msg);

		// From here on, trace and traceM write nothing, so each tag keeps only its single entry
		// from before.
		Utility.setIsLogsEnabled(false);
		Utility.trace("four");
		Utility.traceM("five");
		assertEquals(1, ShadowLog.getLogsForTag("PELRALIO_SDK_LOGS").size());
		assertEquals(1, ShadowLog.getLogsForTag("PELRALIO_SDK_METHODS").size());
	}

	@Test
	public void appendLogAddsEachTextAsLine() throws Exception {
		Utility.appendLog("first");
		Utility.appendLog("second");
		File logFile = new File(Environment.getExternalStorageDirectory(), "PELRALIO_SDK_LOG.txt");
		// Two calls give two lines in order, so appendLog adds to the file rather than replacing
		// it.
		assertEquals(Arrays.asList("first", "second"), Files.readAllLines(logFile.toPath()));
	}
}
