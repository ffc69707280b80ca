/*
 * Splits a byte stream into fixed-length packets framed by two 0xFF sync bytes and a trailing
 * checksum byte. Each verified payload goes to the TgStreamHandler as a ChampionData with code
 * 0x80. State and the partial payload live in fields, so parse() accepts chunks of any size and a
 * packet may span several calls.
 */
package com.obrozo.connection;

class ChampionParser implements IParser
{

	private static final String TAG = "ChampionParser";
	
	private static final int PARSER_SYNC_BYTE = 0xff;

	 /**
	 * Parser States *
	 * */

	private static final int PARSER_STATE_SYNC = 1;

	private static final int PARSER_STATE_SYNC_CHECK = 2;

	private static final int PARSER_STATE_PAYLOAD_LENGTH = 3;

	private static final int PARSER_STATE_PAYLOAD = 4;

	private static final int PARSER_STATE_CHKSUM = 5;

	private int payloadLength = 0;

	private byte[] payload = null;

	private int parserStatus;

	private int payloadSum;

	private int checksum;

	private int payloadBytesReceived;

	private TgStreamHandler tgStreamHandler = null;
	
	final TgStreamReader reader;

	public ChampionParser(TgStreamReader messager,TgStreamHandler tgStreamHandler)
	{
		this.reader = messager;
		payloadLength = 0;
		this.tgStreamHandler = tgStreamHandler;
		parserStatus = PARSER_STATE_SYNC;
		//standard champion file pay load length
		payloadLength = 0x40;
		payload = new byte[payloadLength];
	}
	
	/**
	 * A length of 0x800 selects a 128-byte payload; any other value gives the standard 64 bytes.
	 */
	public ChampionParser(TgStreamReader messager,TgStreamHandler tgStreamHandler,int length)
	{
		this.reader = messager;
		payloadLength = 0;
		this.tgStreamHandler = tgStreamHandler;
		parserStatus = PARSER_STATE_SYNC;
		//standard champion file pay load length
		if(length == 0x800)
		{
			payloadLength = 0x80;
		}		
		else
		{		
			payloadLength = 0x40;			
		}
		payload = new byte[payloadLength];
	}

	byte chrisbuffer;

	/**
	 * Returns -3 if readDataCount exceeds the buffer. Otherwise it returns the result of the last
	 * packet completed in this call: 1 for a good checksum, -2 for a bad one, or 0 when none
	 * completed.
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
					parserStatus = PARSER_STATE_PAYLOAD;
					payloadBytesReceived = 0;
					payloadSum = 0;
				}
				else
				{
					parserStatus = PARSER_STATE_SYNC;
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
				
				// The checksum makes sync bytes, payload and checksum sum to a multiple of 256.
				// Example: a payload sum of 1000 plus 510 gives 1510, and 1510 % 256 = 230, so 256
				// - 230 = 26 is expected (1510 + 26 = 1536).
				payloadSum = payloadSum +PARSER_SYNC_BYTE + PARSER_SYNC_BYTE;
				
				payloadSum = payloadSum % 256;
				
				// A remainder of 0 must expect 0 rather than 256, which no byte can hold.
				if(payloadSum == 0)
				{
					payloadSum = 0;
				}
				else
				{
					payloadSum = 256 - payloadSum;
				}
				parserStatus = PARSER_STATE_SYNC;
				
				if (checksum == payloadSum)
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
					reader.Logger(TAG, "CheckSum ERROR!!!!!", true);
				}
				
				break;
			default:
				break;
			}
		}

		return returnValue;

	}
	

	private void parsePacketPayload()
	{
		// ChampionData copies the bytes, which matters because payload is reused for the next
		// packet.
		TgStreamReader.ChampionData sd = reader.new ChampionData(payload, payloadLength);
		if (tgStreamHandler != null)
		{
			// EEG RAW
			tgStreamHandler.onDataReceived(0x80, 0, sd);
		}

	}

}
