package com.obrozo.connection;

/**
 * Receives what a TgStreamReader and its parser report: connection states (ConnectionStates),
 * parsed values, frames whose checksum failed, and raw-recording failures.
 */
public interface TgStreamHandler {

	void onStatesChanged(int connectionStates);

	/**
	 * Called for a frame whose checksum did not match; length gives how many payload bytes are in
	 * use.
	 */
	void onChecksumFail(byte[] payload, int length, int checksum);

	void onRecordFail(int flag);

	void onDataReceived(int datatype, int data, Object obj);
}
