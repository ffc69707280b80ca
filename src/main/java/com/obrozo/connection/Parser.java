/*
 * Decodes a packet stream framed as two 0xAA sync bytes, a length byte, the payload and a
 * checksum. It then walks each verified payload as code/value rows and reports every known row to
 * the TgStreamHandler through onDataReceived. Framing state lives in fields, so parse() takes
 * chunks of any size and a packet may span calls. Rejected lengths and bad checksums go to
 * onChecksumFail, and the parser then waits for the next 0xAA 0xAA.
 */
package com.obrozo.connection;

import android.util.Log;

class Parser implements IParser
{

	private static final String TAG = "Parser";
	
	private static final int PARSER_SYNC_BYTE = 0xAA;

	private static final int PARSER_EXCODE_BYTE = 0x55;

	 /**
	 * Parser States *
	 * */

	private static final int PARSER_STATE_SYNC = 1;

	private static final int PARSER_STATE_SYNC_CHECK = 2;

	private static final int PARSER_STATE_PAYLOAD_LENGTH = 3;

	private static final int PARSER_STATE_PAYLOAD = 4;

	private static final int PARSER_STATE_CHKSUM = 5;

	private int payloadLength;

	private byte[] payload = null;

	private int parserStatus = PARSER_STATE_SYNC;

	private int payloadSum;

	private int checksum;

	private int payloadBytesReceived;

	private TgStreamHandler tgStreamHandler = null;
	
	final TgStreamReader reader;

	public Parser(TgStreamReader messager,TgStreamHandler tgStreamHandler)
	{
		this.reader = messager;
		// 256 bytes hold any value of the one-byte length field, though isLengthValid admits only
		// 4, 18 and 32.
		payload = new byte[256];
		this.tgStreamHandler = tgStreamHandler;
		parserStatus = PARSER_STATE_SYNC;
	}

	byte chrisbuffer;

	

	/**
	 * Returns -3 when readDataCount exceeds the buffer. Otherwise it returns the outcome of the
	 * last packet finished in this call: 1 valid, -2 checksum error, 0 none. Rejected lengths do
	 * not change the result.
	 */
	public int parse(byte[] buffer, int readDataCount)
	{
		if (readDataCount > buffer.length)
		{

			return -3;
		}
		int returnValue = 0;

		for (int i = 0; i < readDataCount; i++)
		{

			chrisbuffer = buffer[i];
			switch (parserStatus)
			{
			case PARSER_STATE_SYNC:
				if ((chrisbuffer & 0xFF) == PARSER_SYNC_BYTE)
				{
					parserStatus = PARSER_STATE_SYNC_CHECK;
				}
				break;
			case PARSER_STATE_SYNC_CHECK:
				if ((chrisbuffer & 0xFF) == PARSER_SYNC_BYTE)
				{
					parserStatus = PARSER_STATE_PAYLOAD_LENGTH;
				}
				else
				{
					parserStatus = PARSER_STATE_SYNC;
				}
				break;
			case PARSER_STATE_PAYLOAD_LENGTH:
				// Sum and count restart at every length byte, before the length is checked.
				payloadLength = chrisbuffer & 0xFF;
				payloadBytesReceived = 0;
				payloadSum = 0;
				if (isLengthValid(payloadLength))
				{
					parserStatus = PARSER_STATE_PAYLOAD;					
				}
				else
				{
					parserStatus = PARSER_STATE_SYNC;
					// A rejected length is reported with checksum 0, and the next byte is examined
					// as a possible sync byte.
					if (tgStreamHandler != null)
					{
						tgStreamHandler.onChecksumFail(payload, payloadLength,
								0);
					}
				}
				break;
			case PARSER_STATE_PAYLOAD:				
				payload[payloadBytesReceived++] = chrisbuffer;
				payloadSum += chrisbuffer & 0xFF;

				if (payloadBytesReceived >= payloadLength)
				{
					parserStatus = PARSER_STATE_CHKSUM;
				}
				break;
			case PARSER_STATE_CHKSUM:
				checksum = chrisbuffer & 0xFF;
				parserStatus = PARSER_STATE_SYNC;			
				// The checksum is the inverted low byte of the payload sum. Example: payload 80 02
				// FF F0 sums to 625 = 0x271, whose low byte is 0x71, so 0x8E is expected.
				if (checksum == (~payloadSum & 0xFF))
				{
					parsePacketPayload();
					returnValue = 1;
				}
				else
				{
					if (tgStreamHandler != null)
					{
						tgStreamHandler.onChecksumFail(payload, payloadLength,
								checksum);
					}
					returnValue = -2;
					reader.Logger(TAG, "CheckSum ERROR!!!!!");
				}
				break;
			default:
				break;
			}
		}

		return returnValue;

	}
	
	public static final int PARSER_CODE_RAW = 0x80;


	// CODE
	public static final int PARSER_CODE_POOR_SIGNAL = 0x02;

	public static final int PARSER_CODE_HEARTRATE = 0x03;

	public static final int PARSER_CODE_ATTENTION = 0x04;

	public static final int PARSER_CODE_MEDITATION = 0x05;

	public static final int PARSER_CODE_EEGPOWER = 0X83;

	public static final int PARSER_CODE_FILTER_TYPE = 0xbc;

	/* when raw data code is larger than 127, it has more than 1 byte value */
	private static final int MULTI_BYTE_CODE_THRESHOLD = 127;

	/* raw data has 2 bytes payload length */
	private static final int RAW_DATA_BYTE_LENGTH = 2;

	public static final int PARSER_CODE_DEBUG_ONE = 0X84;

	public static final int PARSER_CODE_DEBUG_TWO = 0X85;

	/* expected length of a PARSER_CODE_DEBUG_TWO value */

	private static final int EEG_DEBUG_TWO_BYTE_LENGTH = 0x03;

	/* expected length of a PARSER_CODE_DEBUG_ONE value */

	private static final int EEG_DEBUG_ONE_BYTE_LENGTH = 0x05;

	/**
	 * Each row is optional 0x55 extended-code bytes, then a code, then a value. Codes above 127,
	 * except 0xBC and 0xBA, carry an explicit length byte; the rest have a single-byte value.
	 * Example: 80 02 FF F0 is code 0x80 with length 2 and value FF F0. Parsing stops at the first
	 * row whose length byte or value would run past payloadLength.
	 */
	private void parsePacketPayload()
	{
		int currentPosition = 0;
		while (currentPosition < payloadLength)
		{
			// skip extended code bytes
			while (currentPosition < payloadLength
					&& payload[currentPosition] == PARSER_EXCODE_BYTE)
			{
				currentPosition++;
			}
			if (currentPosition >= payloadLength)
			{
				break;
			}

			// CODE
			int code = payload[currentPosition++] & 0xFF;
			
			int length = 1;
			// codes from 0x80 carry a length byte, except filter type and 0xba
			if(code > MULTI_BYTE_CODE_THRESHOLD  && code!= PARSER_CODE_FILTER_TYPE && code != 0xba)
			{
				if (currentPosition >= payloadLength)
				{
					break;
				}
				//get length
				length = payload[currentPosition++] & 0xFF;
			}

			// value has to lie within the received payload
			if (currentPosition + length > payloadLength)
			{
				break;
			}

			if (code == PARSER_CODE_RAW)
			{
				if (length == RAW_DATA_BYTE_LENGTH)
				{
					// Bytes are joined big-endian and then read as signed 16-bit: FF F0 gives
					// 65520, and 65520 - 65536 = -16.
					int rawData = getRawWaveValue(
							payload[currentPosition],
							payload[currentPosition + 1]);
					if (rawData >= 0x8000)
					{
						rawData = rawData - 65536;
					}
					if (tgStreamHandler != null)
					{
						// EEG RAW
						tgStreamHandler.onDataReceived(PARSER_CODE_RAW,
								rawData, null);
					}
					currentPosition += length;
				}
				else
				{
					// A raw row of any other length is skipped without being reported.
					currentPosition += length;
				}

			}
			else
			{
				switch (code)
				{
				case PARSER_CODE_DEBUG_ONE:
					// only a value of the expected length is skipped
					if (length == EEG_DEBUG_ONE_BYTE_LENGTH)
					{
						currentPosition += length;
					}

					break;
				case PARSER_CODE_DEBUG_TWO:
					// only a value of the expected length is skipped
					if (length == EEG_DEBUG_TWO_BYTE_LENGTH)
					{
						currentPosition += length;
					}

					break;
				case PARSER_CODE_POOR_SIGNAL:
					// Single-byte codes take their value from one unsigned byte, 0 to 255.
					int poorSignal = payload[currentPosition] & 0xFF;
					currentPosition += length;
					if (tgStreamHandler != null)
					{
						// EEG POOR SIGNAL
						tgStreamHandler.onDataReceived(PARSER_CODE_POOR_SIGNAL,
								poorSignal, null);
					}
					break;
				case PARSER_CODE_HEARTRATE:
					int heartRateValue = payload[currentPosition] & 0xFF;					
					currentPosition += length;					
					if (tgStreamHandler != null)
					{						
						tgStreamHandler.onDataReceived(PARSER_CODE_HEARTRATE,
								heartRateValue, null);
					}
					break;
				case PARSER_CODE_ATTENTION:
					int attValue = payload[currentPosition] & 0xFF;

					currentPosition += length;

					if (tgStreamHandler != null)
					{
						tgStreamHandler.onDataReceived(PARSER_CODE_ATTENTION, attValue,
								null);
					}

					break;

				case PARSER_CODE_MEDITATION:
					int medValue = payload[currentPosition] & 0xFF;

					currentPosition += length;
					if (tgStreamHandler != null)
					{
						tgStreamHandler.onDataReceived(PARSER_CODE_MEDITATION, medValue,
								null);
					}

					break;

				case PARSER_CODE_EEGPOWER:

					// The row is reported only if EEGPower accepts it, but its bytes are skipped
					// either way.
					EEGPower eegPower = new EEGPower(payload, currentPosition,
							length);

					if (eegPower.isValidate())
					{
						// EEG Power
						if (tgStreamHandler != null)
						{
							tgStreamHandler.onDataReceived(
									PARSER_CODE_EEGPOWER, 0, eegPower);
						}
					}
					else
					{
						Log.e("Parser", "EEGPower object is invalidate, start is: "
								+ currentPosition + " length is: " + length);
					}

					currentPosition += length;

					break;
				case PARSER_CODE_FILTER_TYPE:
					
					// 0xBC has no length byte, so its value is exactly one byte; it is reported
					// with code 134, not its own code.
					int filterType = payload[currentPosition] & 0xFF;
					currentPosition ++;
					Log.d(TAG, " find PARSER_CODE_FILTER_TYPE: " + filterType);
					if (tgStreamHandler != null)
					{
						tgStreamHandler.onDataReceived(134, filterType, null);
					}
					break;
				default:
					// Unknown codes, including 0xBA with its one-byte value, are skipped by their
					// length.
					currentPosition += length;
					break;

				}

			}
		}
		parserStatus = PARSER_STATE_SYNC;
		return;
	}

	private int getRawWaveValue(byte a, byte b)
	{
		// High byte first: a = 0x12 and b = 0x34 give 0x1234.
		return ((a & 0xFF) << 8) | (b & 0xFF);
	}

	/**
	 * Check whether the payload length is one of the supported packet sizes
	 * 
	 * @param payloadLength2
	 *            payload length of the packet
	 */

	private boolean isLengthValid(int payloadLength2)
	{
		// Only 4, 18 and 32 pass; any other length makes the caller resync.
		return (payloadLength2 == 0x04 || payloadLength2 == 32 ||payloadLength2==0x12);
	}

}
