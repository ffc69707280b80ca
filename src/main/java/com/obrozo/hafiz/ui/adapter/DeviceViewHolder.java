/*
 * Caches the name and RSSI text views of one device row for reuse.
 */
package com.obrozo.hafiz.ui.adapter;

import android.widget.TextView;

class DeviceViewHolder {
	TextView nameView;
	TextView rssiView;
}
