/*
 * Connects the shared TgStreamReader over Bluetooth by trying each bonded device until an RFCOMM
 * socket connects. It then stores the socket, its streams and the device on the reader and reports
 * state 2. When connectAndStart() set isConnectAndStart, the flag is cleared and start() is called
 * from here, because the connect finishes on this thread.
 */
package com.obrozo.connection;

import android.bluetooth.BluetoothDevice;

import java.util.Set;

class BTConnThread extends MyThread
{

	private static final String TAG = "TgStreamReader";

	final TgStreamReader reader;
	private Set<BluetoothDevice> devices;

	public BTConnThread(TgStreamReader messager)
	{
		super();
		this.reader = messager;
		// Bonded devices are read once here; connectBT() builds a new thread for each connect.
		devices = reader.adapter.getBondedDevices();
	}

	public void run()
	{
		if (devices.isEmpty())
		{
			reader.Logger(TAG,
					"There is no bonded device!", true);
			reader.setConnectionStates(101);
			return;

		}

		if (reader.adapter.isDiscovering())
		{
			reader.adapter.cancelDiscovery();
		}

		// bluetoothSocket connect, race exist!
		setStopFlag(false);
		setSelf();

		BluetoothDevice btDevice = null;

		for (BluetoothDevice dev : devices)
		{
			try
			{
				reader.socket = dev.createRfcommSocketToServiceRecord(TgStreamReader.MY_UUID);
				btDevice = dev;

				reader.Logger(TAG, "build socket: "
						+ reader.socket.toString());
			} catch (Exception e1)
			{
				reader.Logger(TAG, "build socket: " + e1.toString());
				continue;
			}

			reader.Logger(TAG, "before socket connect ");

			try
			{
				reader.socket.connect();

				reader.Logger(TAG, "connected device: "
						+ dev.getName() + ", " + dev.getAddress());
				break;
			} catch (Exception e)
			{
				
				reader.Logger(TAG, "socket connect error: " + e.toString());
				// Releasing sets reader.socket to null, so if no later device connects,
				// getInputStream() below throws and state 100 is reported.
				reader.releaseBTSocket();
			}
		}

		try
		{
			reader.inputStream = reader.socket.getInputStream();
			reader.outputStream = reader.socket.getOutputStream();
			reader.mBluetoothDevice = btDevice;

			reader.setConnectionStates(2);

			if (reader.isConnectAndStart)
			{
				reader.isConnectAndStart = false;
				reader.start();
			}
		}
		catch (Exception e2)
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
			// If the stop flag is set by the time the connect finishes, the socket just opened is
			// closed again.
			reader.releaseBTSocket();
		}

	}
}
