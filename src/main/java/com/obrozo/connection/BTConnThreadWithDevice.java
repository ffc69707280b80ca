/*
 * Connects the TgStreamReader to the single device in reader.mBluetoothDevice, optionally swapping
 * it first for the bonded instance with the same address. A service-record RFCOMM socket is tried
 * first, then a reflective socket on channel 1; if both fail, state 100 is reported and the thread
 * returns. On success the streams go to the reader and state 2 is reported. A pending
 * connectAndStart() is then completed by calling start().
 */
package com.obrozo.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.util.Set;

class BTConnThreadWithDevice extends MyThread
{

	private static final String TAG = "TgStreamReader";

	final TgStreamReader reader;
	
	BTConnThreadWithDevice(TgStreamReader messager)
	{
		super();
		this.reader = messager;
	}

	public void run()
	{
		// bluetoothSocket connect, race exist!
		setStopFlag(false);
		setSelf();

		// check paired
		if (reader.isPairedRequire)
		{
			Set<BluetoothDevice> devices = null;
			// The default adapter is used because the device constructors of TgStreamReader leave
			// reader.adapter null.
			devices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
			
			boolean isPaired = false;
			for (BluetoothDevice dev : devices)
			{
				if (dev.getAddress().equals(reader.mBluetoothDevice.getAddress()))
				{
					reader.mBluetoothDevice = dev;
					isPaired = true;
					Log.d(TAG, "find the same mac address in paired list, replace");
				}
			}
			
			// An address missing from the paired list is only logged; the connect still goes ahead
			// with the given device.
			if(!isPaired)
			{
				Log.e(TAG, "Can not find: " + reader.mBluetoothDevice.getAddress() + " in paired list");
			}

			
		}

		try
		{
			reader.socket = reader.mBluetoothDevice.createRfcommSocketToServiceRecord(TgStreamReader.MY_UUID);

			reader.Logger(TAG, "will connect device: "
					+ reader.mBluetoothDevice.getName()
					+ ", " + reader.mBluetoothDevice.getAddress());

			reader.socket.connect();
 		} catch (Exception e) {
			reader.Logger(TAG, "Connect to Device failed:" + e.toString());

			// Work around
			try {
				Log.e(TAG, "trying fallback...");
				// Calls the device's createRfcommSocket(int) by reflection with channel 1,
				// skipping the service-record lookup used above.
				reader.socket = (BluetoothSocket) reader.mBluetoothDevice.getClass().getMethod("createRfcommSocket", int.class).invoke(reader.mBluetoothDevice, 1);
				reader.socket.connect();

				Log.e(TAG, "Connected by createRfcommSocket");

			} catch (Exception e2) {
				Log.e(TAG, "Couldn't establish Bluetooth connection: "+e2.toString());

				reader.setConnectionStates(100);

				if (reader.isConnectAndStart) {
					reader.isConnectAndStart = false;
				}
				return;
			}
		}

		try
		{
			// Stream failures are handled as in BTConnThread: state 100 is reported and the socket
			// is released.
			reader.inputStream = reader.socket.getInputStream();
			reader.outputStream = reader.socket.getOutputStream();

			reader.setConnectionStates(2);

			if (reader.isConnectAndStart)
			{
				reader.isConnectAndStart = false;
				reader.start();
			}
		} catch (Exception e2)
		{
			reader.setConnectionStates(100);

			if (reader.isConnectAndStart)
			{
				reader.isConnectAndStart = false;
			}

			// release socket
			reader.releaseBTSocket();

			reader.Logger(TAG, "get input stream: "
					+ e2.toString(), true);
		}

		// close socket
		if (this.getStopFlag())
		{
			reader.releaseBTSocket();
		}

	}
}
