/*
 * Holds a list of scanned Bluetooth devices with their signal strength and shows each one as a
 * list row with address, a shortened name and dBm. Devices enter only through addDevice, which
 * drops any address already listed and keeps the list ordered by BTRSSI's natural ordering. The
 * one exception is the device whose address was stored under the ADDR preference when the adapter
 * was built: it is pinned at index 0 and later devices are sorted behind it. getView reads the
 * same list, so each change ends with notifyDataSetChanged.
 */
package com.obrozo.hafiz.ui.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.model.BTRSSI;

import java.util.ArrayList;
import java.util.Collections;

public class BluetoothDeviceAdapter extends BaseAdapter {
	private ArrayList<BTRSSI> devices;
	private LayoutInflater inflater;
	private Context context;
	private String savedAddress;
	/**
	 * Set once the saved device has been placed at index 0; after that, every new device is sorted
	 * into positions 1 and up only.
	 */
	private boolean pinnedFirst=false;

	public BluetoothDeviceAdapter(Context context) {
		this.context = context;
		this.devices = new ArrayList<BTRSSI>();
		this.inflater = LayoutInflater.from(this.context);

		// Read once at construction, so a later change to ADDR has no effect on this adapter; an
		// empty value turns pinning off.
		savedAddress = PreferenceStore.getPrefs(context).getString("ADDR","");
	}

	/**
	 * Synchronized because scan results may arrive from more than one thread while the list
	 * reference is being swapped.
	 */
	public synchronized void addDevice(BTRSSI BTRSSI) {
		// A repeat address is ignored, so the RSSI shown for a device stays the one from its first
		// report.
		if(!containsDevice(BTRSSI)) {
			int size = devices.size();
			Log.d("Dario","addDevice size: "+size+"  BT addr: "+BTRSSI.bluetoothDevice.getAddress()+ " RSSI: "+BTRSSI.rssi);
			if (TextUtils.isEmpty(savedAddress)) {
				devices.add(BTRSSI);
				Collections.sort(devices);
			}else {
					//have a saved device, check it first
					if(BTRSSI.bluetoothDevice.getAddress().equals(savedAddress)){
						//saved device always on top
						ArrayList<BTRSSI> new_devices = new ArrayList<BTRSSI>();
						// The saved device goes in front and the existing entries follow in their
						// current order, without a re-sort.
						new_devices.add(BTRSSI);
						for(BTRSSI device:devices){
							new_devices.add(device);
						}
						devices=new_devices;
						pinnedFirst=true;

					}else{
						// Example: list [S, A, B] with S pinned and size 3; adding C copies A and
						// B, appends C, sorts [A, B, C], then rebuilds [S, sorted...].
						if(pinnedFirst==true){
							ArrayList<BTRSSI> temp_devices = new ArrayList<BTRSSI>();
							ArrayList<BTRSSI> new_devices = new ArrayList<BTRSSI>();
							//keep the saved device on top, sort the rest
							for(int i=0;i<size-1;i++){
								// Starts at index 1 to skip the pinned device; size - 1 entries
								// are copied, covering all the rest.
								temp_devices.add(devices.get(i+1));
							}
							temp_devices.add(BTRSSI);
							Collections.sort(temp_devices);

							new_devices.add(devices.get(0));
							for(BTRSSI device:temp_devices){
								new_devices.add(device);
							}
							devices=new_devices;
						}else{
							// No pinned device yet, so an ordinary add and sort of the whole list.
							devices.add(BTRSSI);
							Collections.sort(devices);
						}
		
					}
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Matches on address only, so two BTRSSI objects for the same device count as one.
	 */
	public boolean containsDevice(BTRSSI BTRSSI) {
		for (BTRSSI device : devices) {
			if (BTRSSI.bluetoothDevice.getAddress().equals(
					device.bluetoothDevice.getAddress())) {
				return true;
			}
		}
		return false;
	}

	public BluetoothDevice getDevice(int position) {
		return devices.get(position).bluetoothDevice;
	}

	public int getCount() {
		return devices.size();
	}

	public Object getItem(int position) {
		return devices.get(position);
	}

	/**
	 * Row id is just the position, so ids change whenever sorting or pinning moves a device.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		DeviceViewHolder viewHolder;
		if (view == null) {
			view = inflater.inflate(R.layout.listitem_device, null);
			viewHolder = new DeviceViewHolder();
			viewHolder.nameView = (TextView) view.findViewById(R.id.device_name);
			viewHolder.rssiView = (TextView) view.findViewById(R.id.tv_rssi);
			view.setTag(viewHolder);

		} else {
			viewHolder = (DeviceViewHolder) view.getTag();
		}

		BluetoothDevice device = devices.get(position).bluetoothDevice;
		final String deviceName = device.getName();
		final String deviceAddr = device.getAddress();
		// Names over 8 characters are cut; "LivingRoom1" is shown as "addr(LivingRo...)", and a
		// null or empty name leaves the address alone.
		if (deviceName != null && deviceName.length() > 0){
			if(deviceName.length()>8){
				viewHolder.nameView.setText(deviceAddr+"("+deviceName.substring(0,8)+"...)");
			}else{
				viewHolder.nameView.setText(deviceAddr+"("+deviceName+")");
			}
		}
		else
			viewHolder.nameView.setText(deviceAddr);

		viewHolder.rssiView.setText(devices.get(position).rssi+"dBm");

		return view;
	}
}
