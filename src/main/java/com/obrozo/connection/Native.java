/*
 * Loads the NSUART native library once, when the class is first initialized. It exposes static
 * native calls that open a named serial port as a FileDescriptor and close it.
 */
package com.obrozo.connection;

import android.util.Log;

import java.io.FileDescriptor;

class Native {
	private final static String TAG = "Native";
	static {
		Log.i(TAG, "Loading NSUART library");
		try{
			System.loadLibrary("NSUART");
		}catch(Exception e){
			Log.e(TAG, "Load lib error: " + e.toString());
		}
		Log.i(TAG, "Loaded NSUART library");
	}

	public native static FileDescriptor SerialJNI_open(String portname);

	public native static void SerialJNI_close();
}
