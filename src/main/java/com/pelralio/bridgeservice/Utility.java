/*
 * Logging helpers. The trace methods write to Logcat under tags built from PELRALIO_SDK, and
 * appendLog appends lines to a text file on external storage.
 */
package com.pelralio.bridgeservice;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Utility{
	/**
	 * Only the trace methods check this switch; appendLog ignores it.
	 */
	public static boolean isLogsEnabled = true; 
	public static final boolean isPersistentLogsEnabled = false;
	private static final String DEFAULT_TAG = "PELRALIO_SDK";

	/**
	 * Unboxing a null Boolean here throws a NullPointerException.
	 */
	public static void setIsLogsEnabled(Boolean enable){
		isLogsEnabled = enable;
	}

	public static void trace (String msg)
	{
		if (isLogsEnabled) 
		{
			Log.i(DEFAULT_TAG + "_LOGS", msg);
		}
	}

	/**
	 * The tag becomes PELRALIO_SDK_ plus the extension, for example PELRALIO_SDK_NET.
	 */
	public static void trace (String extention, String msg)
	{
		if (isLogsEnabled) {
			Log.i(DEFAULT_TAG+ "_"+extention, msg);
		}
	}	

	public static void traceM (String methodName)
	{
		if (isLogsEnabled) 
		{
			Log.i(DEFAULT_TAG + "_METHODS", methodName);
		}
	}

	public static void appendLog(String text) {

		File logFile = new File(Environment.getExternalStorageDirectory() + File.separator + DEFAULT_TAG + "_LOG.txt");
		// A failed create is only printed, and the write below is still attempted.
		if (!logFile.exists()) {
			try {
				logFile.createNewFile();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Append mode keeps earlier lines. The writer closes after each call, and each text gets
		// its own line separator.
		try (BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true))) {
			buf.append(text);
			buf.newLine();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
}
