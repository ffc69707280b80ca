/*
 * Decodes a byte stream framed as two 170 sync bytes, a one-byte payload length, the payload and a
 * checksum byte, and reports the decoded values through a TgStreamHandler. parse drives a
 * byte-at-a-time state machine whose state lives in fields, so a frame may be split across calls.
 * Once a checksum matches, parsePacketPayload picks a decoder by payload length alone. Each
 * decoder checks code and length bytes at fixed offsets before calling onDataReceived with a
 * numeric code. The raw-sample decoders share a sample counter and clock timestamps, and use them
 * to turn periodic marker packets into the gap between expected and received sample counts at 600
 * per second.
 */
package com.obrozo.connection;

import android.util.Log;

import com.obrozo.connection.DataType.BMD200DataType;

class BMD200Parser implements IParser{
	private static final boolean isDebug=false;
	private static final String TAG = BMD200Parser.class.getSimpleName();
	private static final int EEG_DEBUG_TWO_BYTE_LENGTH=3;
	
	/**
	 * Parser states in frame order; PARSER_STATE_SYNC is both the start state and the state every
	 * completed or rejected frame returns to.
	 */
	private static final int PARSER_STATE_SYNC=1;
	private static final int PARSER_STATE_SYNC_CHECK=2;
	private static final int PARSER_STATE_PAYLOAD_LENGTH=3;
	private static final int PARSER_STATE_PAYLOAD=4;
	private static final int PARSER_STATE_CHKSUM=5;
	
	/**
	 * Payload lengths; each accepted length maps to exactly one decoder in parsePacketPayload, so
	 * two formats cannot share a length.
	 */
	private static final int SQS_INFO_LENGTH=13;
	private static final int SQS_INFO_NOISY_LENGTH=5;
	private static final int SQS_INFO_RPEAK_LENGTH=8;
	private static final int SQS_DATA_LENGTH = 3;
	private static final int RRINT_DATA_LENGTH = 2;
	
	private static final int RAW_1_LENGTH = 4;
	private static final int RAW_1_DATA_LENGTH = 2;
	private static final int RAW_8_LENGTH = 18;
	private static final int RAW_8_DATA_LENGTH = 16;
	
	/**
	 * Codes found at fixed payload offsets; several are also reused as the code argument to
	 * onDataReceived.
	 */
	public static final int PARSER_CODE_POOR_SIGNAL = 2;
	public static final int PARSER_CODE_RAW_80= 0x80;
	public static final int PARSER_CODE_HEARTRATE = 3;
	public static final int PARSER_CODE_RAW_8C = 0x8C;
	public static final int PARSER_CODE_RAW_8B = 0x8B;
	public static final int PARSER_CODE_RAW_8A = 0x8A;
	public static final int PARSER_CODE_SQS =  0x89;
	public static final int PARSER_CODE_RRINT = 0x88;
	public static final int PARSER_CODE_RESET_1 = 0x84;
	public static final int PARSER_CODE_RESET_2 = 0x08;
	public static final int PARSER_CODE_RESET_3 = 0x85;
	
	private static final int RESET_LENGTH = 16;
	private static final int RESET_DATA_1_LENGTH = 7;
	private static final int RESET_DATA_3_LENGTH = 3;
	
	private static final int PARSER_SYNC_BYTE=170;
	
	private TgStreamHandler tgStreamHandler;
	private int parserStatus;
	
	private int payloadLength;
	/**
	 * Sized 256 so any length byte fits, although isLengthValid only admits lengths up to 18.
	 */
	private byte[] payload = new byte[256];
	private int payloadBytesReceived;
	/**
	 * Running sum of the payload bytes as unsigned values, later compared against the checksum
	 * byte.
	 */
	private int payloadSum;
	private int checksum;
	
	/**
	 * Holds the byte that parse is currently processing.
	 */
	byte chrisbuffer;
	/**
	 * Outer instance needed to create the inner ResetData objects.
	 */
	private BMD200DataType type = new BMD200DataType();
	/**
	 * Samples counted since the last marker packet; it only grows once the first marker has set
	 * isRawCountEnable.
	 */
	private int rawCount=0;
	private boolean isRawCountEnable=false;
	/**
	 * Clock time in milliseconds of the last marker packet, the baseline for the next interval.
	 */
	private long lastTick=0;
	private long nowTick=0;
	private long tmp=0;

	public BMD200Parser(TgStreamHandler handler) {
		this.tgStreamHandler=handler;
		parserStatus=PARSER_STATE_SYNC;
	}
	
	/**
	 * Returns -3 without consuming anything if buffLength exceeds the array. Otherwise it returns
	 * 1 or -2 for whether the last frame completed in this call passed its checksum, or 0 if no
	 * frame completed.
	 */
	public int parse(byte[] buffer, int buffLength) {
	    int i = 0;
	    int bytesParsed = 0;
	    
	    if(buffLength > buffer.length) {
	    	return -3;
	    }
	    while(i < buffLength) {
	    	chrisbuffer=buffer[i];
	    	
	    	switch(this.parserStatus) {
	    	case PARSER_STATE_SYNC:
		    	if(((chrisbuffer) & 0xFF)==PARSER_SYNC_BYTE) {
		    		this.parserStatus=PARSER_STATE_SYNC_CHECK;
		    	}
		    	break;
	    		
	    	// A non-sync byte here restarts the search, and that byte is not reconsidered as a
	    	// first sync byte.
	    	case PARSER_STATE_SYNC_CHECK:
	    		if(((chrisbuffer) &0xFF)==PARSER_SYNC_BYTE) {
	    			this.parserStatus=PARSER_STATE_PAYLOAD_LENGTH;
	    		}else {
	    			this.parserStatus=PARSER_STATE_SYNC;
	    		}
	    		break;
	    		
	    	case PARSER_STATE_PAYLOAD_LENGTH:
	            this.payloadLength = (chrisbuffer) &0xFF;
	            this.payloadBytesReceived = 0;
	            this.payloadSum = 0;
	            // A length that no decoder handles drops the frame and is reported through
	            // onChecksumFail with checksum 0.
	            if(this.isLengthValid(payloadLength)) {
	            	this.parserStatus = PARSER_STATE_PAYLOAD;
	            }else {
	            	this.parserStatus = PARSER_STATE_SYNC;

	            	if (tgStreamHandler != null) 
	            		this.tgStreamHandler.onChecksumFail(payload,payloadLength, 0);
	            	
	            }
	            break;
	            
	    	case PARSER_STATE_PAYLOAD:
    			payload[payloadBytesReceived++] = chrisbuffer;
		        this.payloadSum += (chrisbuffer) &0xFF;
		        // Stays in this state until payloadLength bytes are stored; payloadLength cannot
		        // be zero here, since zero fails isLengthValid.
		        if(this.payloadBytesReceived < this.payloadLength) {
		        	
		        } else {
		        	this.parserStatus= PARSER_STATE_CHKSUM;
		        }

	            break;
	            
	    	case PARSER_STATE_CHKSUM:
	    		this.checksum = (chrisbuffer) &0xFF;
	            this.parserStatus = PARSER_STATE_SYNC;
	            
	            // The checksum is the one's complement of the low byte of the sum; a payload
	            // summing to 0x10C expects 0xF3.
	            if(this.checksum == ((~this.payloadSum) &0xFF)) {
	            	// Only payloads that pass the checksum reach a decoder.
	            	this.parsePacketPayload();
	                bytesParsed = 1;
	            } else {
	            	if (tgStreamHandler != null) {
	            		tgStreamHandler.onChecksumFail(payload,payloadLength, this.checksum);
	            	}
	            	bytesParsed = -2;
	            	
	            	Log.e(TAG,"CheckSum ERROR!!!!!");
	            }
	            break;

	    	}

	    	i++;
		}
	    return bytesParsed;
	}

	/**
	 * Decodes the 13-byte layout: poor-signal code 2 and its value; SQS code 0x89 with length 3, a
	 * noisy byte and two overall bytes; heart-rate code 3 and its value; then RR-interval code
	 * 0x88 with length 2 and a signed 16-bit value. Sections are checked in turn and a mismatch
	 * stops decoding, so values from earlier sections have already been delivered.
	 */
	private void parseSqsInfo() {
		int poorQuality = 255;
		if (getByteValue(payload[0]) == PARSER_CODE_POOR_SIGNAL) {
			poorQuality = getByteValue(payload[1]);
			if(tgStreamHandler!=null) tgStreamHandler.onDataReceived(2, poorQuality,null);
		} else {
			Log.e(TAG,"parseSqsInfo error: poorQulity parsed error");
			return;
		}
		
		if (getByteValue(payload[2]) == PARSER_CODE_SQS) {
			if (getByteValue(payload[3]) == SQS_DATA_LENGTH) {
				// Passed as the raw byte, without the unsigned masking applied to the other
				// fields.
				byte sqsNoisy = payload[4];
				if(tgStreamHandler!=null) tgStreamHandler.onDataReceived(120, sqsNoisy,null);
				
				if(tgStreamHandler!=null) 
					tgStreamHandler.onDataReceived(121, 0,getSQSOverall(payload[5],payload[6]));
			} else {
				Log.e(TAG,"parseSqsInfo error: SQS Length parsed error");
				return;
			}
		} else {
			Log.e(TAG,"parseSqsInfo error: SQS CODE parsed error");
			return;
		}
		
		if (getByteValue(payload[7]) == 3) {
			int heartRate = getByteValue(payload[8]);
			if(tgStreamHandler!=null) tgStreamHandler.onDataReceived(3, heartRate,null);
		} else {
			Log.e(TAG,"parseSqsInfo error: HR Code parsed error");
			return;
		}
		
		
		
		if (getByteValue(payload[9]) == PARSER_CODE_RRINT) {
			if (getByteValue(payload[10]) == RRINT_DATA_LENGTH) {
				int value = get2ByteRaw(payload[11], payload[12]);
				if(tgStreamHandler!=null) tgStreamHandler.onDataReceived(122, value,null);
			}else {
				Log.e(TAG,"parseSqsInfo error: SQS Length parsed error");
				return;
			}

		} else {
			Log.e(TAG,"parseSqsInfo error: RRINT Code parsed error");
			return;
		}
		
	}
	/**
	 * Decodes the 5-byte layout of SQS code, length 3, a noisy byte and two overall bytes. It
	 * reports code 124 with value 1 only when that section is valid.
	 */
	private void parseSqsInfoNoisy() {
		Log.d(TAG,"parseSqsInfoNoisy");
		
		if (getByteValue(payload[0]) == PARSER_CODE_SQS) {
			if (getByteValue(payload[1]) == SQS_DATA_LENGTH) {
				byte sqsNoisy = payload[2];
				if(tgStreamHandler!=null) tgStreamHandler.onDataReceived(120, sqsNoisy,null);
				
				if(tgStreamHandler!=null) 
					tgStreamHandler.onDataReceived(121, 0,getSQSOverall(payload[3],payload[4]));
			} else {
				Log.e(TAG,"parseSqsInfonoisy error: SQS Length parsed error");
				return;
			}
		} else {
			Log.e(TAG,"parseSqsInfonoisy error: SQS Code parsed error");
			return;
		}
		
		if(tgStreamHandler!=null) tgStreamHandler.onDataReceived(124, 1, null);
	}
	
	/**
	 * Decodes the 16-byte layout into a ResetData: code 0x84 with length 7 and seven bytes, code
	 * 0x08 with one byte, and code 0x85 with length 3 and three CID bytes. The object is delivered
	 * with code 123 only when all three sections match.
	 */
	private void parseResetData() {
		BMD200DataType.ResetData data = type. new ResetData();
		if (getByteValue(payload[0]) == PARSER_CODE_RESET_1) {
			if (getByteValue(payload[1]) == RESET_DATA_1_LENGTH) {
				data.conOut7 = getByteValue(payload[2]);
				data.conOut6 = getByteValue(payload[3]);
				data.conOut5 = getByteValue(payload[4]);
				data.conOut4 = getByteValue(payload[5]);
				data.conOut2 = getByteValue(payload[6]);
				data.conOut1 = getByteValue(payload[7]);
				data.conOut0 = getByteValue(payload[8]);
			} else {
				Log.e(TAG,"parseResetData error: RESET DATA 1 length  parsed error");
				return;
			}
		}else {
			Log.e(TAG,"parseResetData error: RESET DATA 1 Code parsed error");
			return;
		}
		
		if (getByteValue(payload[9]) == PARSER_CODE_RESET_2) {
			data.conOut3 =  getByteValue(payload[10]) ;
		} else {
			Log.e(TAG,"parseResetData error: RESET DATA 2 Code parsed error");
			return;
		}
		
		if (getByteValue(payload[11]) == PARSER_CODE_RESET_3) {
			if (getByteValue(payload[12]) == RESET_DATA_3_LENGTH){
				data.CID2 = getByteValue(payload[13]);
				data.CID1 = getByteValue(payload[14]);
				data.CID0 = getByteValue(payload[15]);
				if(tgStreamHandler!=null) tgStreamHandler.onDataReceived(123, 0,data);
			}
			else {
				Log.e(TAG,"parseResetData error: RESET DATA 3 length  parsed error");
				return;
			}
		} else {
			Log.e(TAG,"parseResetData error: RESET DATA 3 Code parsed error");
			return;
		}
	}
	
	/**
	 * Decodes an 18-byte payload of code 0x8B or 0x8C, length 16 and eight big-endian signed
	 * samples, reporting each sample with code 0x80. Nothing is decoded when no handler is set.
	 */
	private void parseRaw8() {
		if(tgStreamHandler==null) return;
		int code = getByteValue(payload[0]);
		if (code == PARSER_CODE_RAW_8B) {
			
		}else if(code == PARSER_CODE_RAW_8C) {
			
		} else {
			Log.e(TAG, "parseRaw8 error: RAW Code parsed error: "+code);
			return;
		}
		
		if (getByteValue(payload[1]) == RAW_8_DATA_LENGTH) {
			for(int i=2;i<RAW_8_DATA_LENGTH+2;i+=2) {
				int temp = get2ByteRaw(payload[i],payload[i+1]);
				tgStreamHandler.onDataReceived(PARSER_CODE_RAW_80, temp,null);
			}
			
			// A marker packet's own samples are counted here, before the marker check, except for
			// the first marker, which arrives before counting is enabled.
			if(isRawCountEnable) {
				rawCount+=8;
			}
			
			// On a 0x8C marker, reports expected samples at 600 per second minus the samples
			// counted since the previous marker. An interval over 5000 ms restarts timing and
			// reports 0. An interval of 935 to 1065 ms with at most 600 samples reports 600 -
			// rawCount, so 592 samples give 8. Any other interval reports tmp*6/10 - rawCount, so
			// 2000 ms with 1184 samples gives 16.
			if(code == PARSER_CODE_RAW_8C) {
				if(!isRawCountEnable) {
					isRawCountEnable = true;
					
					lastTick = System.currentTimeMillis();
					tgStreamHandler.onDataReceived(PARSER_CODE_RAW_8C, 0,null);
				}else {
					nowTick = System.currentTimeMillis();
					tmp = nowTick -lastTick;
					if (tmp > 5000) {
						lastTick = System.currentTimeMillis();
						tgStreamHandler.onDataReceived(PARSER_CODE_RAW_8C, 0,null);
					}else 
					if(rawCount <= 600 && tmp >= 935 && tmp<=1065) {
						tgStreamHandler.onDataReceived(PARSER_CODE_RAW_8C, 600-rawCount,null);
					}else {
						// The cast applies to tmp before the multiply; tmp is at most 5000 on this
						// branch, so the int product stays small.
						int temp = (int) tmp*6/10-rawCount;
						tgStreamHandler.onDataReceived(PARSER_CODE_RAW_8C, temp,null);
					}

					lastTick = nowTick;
				}
				rawCount=0;
			}
		} else {
			Log.e(TAG, "parseRaw8 error: RAW Code length error ");
			return;
		}
		

		
	}
	/**
	 * Same scheme as parseRaw8, for a 4-byte payload of code 0x80 or 0x8A, length 2 and one signed
	 * sample, with 0x8A as the marker. The count and timestamps are shared with parseRaw8.
	 */
	private void parseRaw1() {
		int code = getByteValue(payload[0]);
		if (code == PARSER_CODE_RAW_80) {
			
		}else if(code == PARSER_CODE_RAW_8A) {
			
		} else {
			Log.e(TAG, "parseRaw1 error: RAW Code parsed error: "+code);
			return;
		}
		
		if (getByteValue(payload[1]) == RAW_1_DATA_LENGTH) {
			int temp = get2ByteRaw(payload[2], payload[3]);
			if(tgStreamHandler != null) {
				tgStreamHandler.onDataReceived(PARSER_CODE_RAW_80,temp,null);
			}else {
				// Without a handler, the sample is neither counted nor used for timing.
				return;
			}
			if(isRawCountEnable) {
				rawCount++;
			}
			
			if(code == PARSER_CODE_RAW_8A) {
				if(!isRawCountEnable) {
					isRawCountEnable = true;
					lastTick = System.currentTimeMillis();
					tgStreamHandler.onDataReceived(PARSER_CODE_RAW_8A, 0,null);
				}else {
					nowTick = System.currentTimeMillis();
					tmp = nowTick -lastTick;
					if (tmp > 5000) {
						lastTick = System.currentTimeMillis();
						tgStreamHandler.onDataReceived(PARSER_CODE_RAW_8A, 0,null);
					}else if(tmp >= 935 && tmp <= 1065 && rawCount <= 600) {
						tgStreamHandler.onDataReceived(PARSER_CODE_RAW_8A, 600-rawCount,null);
					}else {
						int temp1 = (int) tmp*6/10-rawCount;
						tgStreamHandler.onDataReceived(PARSER_CODE_RAW_8A, temp1,null);
					}

					lastTick = nowTick;
				}
				rawCount = 0;
			}
		} else {
			Log.e(TAG, "parseRaw1 error: RAW Code length error ");
			return;
		}
		
		
	}
	

	/**
	 * Chooses the decoder by payloadLength rather than by the first payload byte; each decoder
	 * then rejects payloads whose code bytes do not match.
	 */
	private void parsePacketPayload() {
		 int length = payloadLength;
		 
		 switch (length) {
		 case SQS_INFO_LENGTH:
			 parseSqsInfo();
		     break;
		 case SQS_INFO_NOISY_LENGTH:
			 parseSqsInfoNoisy();
			 break;
		 case SQS_INFO_RPEAK_LENGTH:
			 parseSqsInfoRpeak();
			 break;
		 case RAW_8_LENGTH:
			 parseRaw8();
			 break;
		 case RAW_1_LENGTH:
			 parseRaw1();
			 break;
		 case RESET_LENGTH:
			 parseResetData();
			 break;
		 }
		
		this.parserStatus=PARSER_STATE_SYNC;
	}
	
	/**
	 * Decodes the 8-byte layout of poor-signal code and value, heart-rate code and value, then
	 * RR-interval code with length 2 and a signed 16-bit value. It steps through the payload with
	 * next.
	 */
	private void parseSqsInfoRpeak() {
		int next = 0;
		if (getByteValue(payload[next++]) == PARSER_CODE_POOR_SIGNAL) {
			if(tgStreamHandler!=null) {
				tgStreamHandler.onDataReceived(2, getByteValue(payload[1]),null);
				next++;
			}
		} else {
			Log.e(TAG,"parseSqsInfo error: poorQulity parsed error");
			return;
		}
		
		if (getByteValue(payload[next++]) == PARSER_CODE_HEARTRATE) {
			if(tgStreamHandler!=null) {
				tgStreamHandler.onDataReceived(PARSER_CODE_HEARTRATE, getByteValue(payload[next]),null);
				next++;
			}
		} else {
			Log.e(TAG,"parseSqsInfo error: heart rate parsed error");
			return;
		}
		
		if (getByteValue(payload[next++]) == PARSER_CODE_RRINT) {
			if (getByteValue(payload[next++]) == RRINT_DATA_LENGTH) {
				if(tgStreamHandler!=null) 
					tgStreamHandler.onDataReceived(122, get2ByteRaw(payload[next++],payload[next++]),null);
			}else {
				Log.e(TAG,"parseSqsInfo error: RRInterval parsed error");
				return;
			}

		}

		
	}
	
	/**
	 * Combines the whole part with a 1/256 fraction: msb 3 and lsb 128 give 3.5.
	 */
	private Float getSQSOverall(byte msb, byte lsb) {
		return (getByteValue(msb) + getByteValue(lsb)/256.0f);
	}

	/**
	 * Builds hand-written frames and feeds some of them through a fresh parser, so the decoded
	 * values go to the given handler.
	 */
	public static void test(TgStreamHandler handler) {
		BMD200Parser parser= new BMD200Parser(handler);

		byte[] mExample5 = new byte[17];
		mExample5[0] = -86;
		mExample5[1] = -86;
		mExample5[2] = 13;
		mExample5[3] = 2;//poor signal
		mExample5[4] = -56;
		mExample5[5] = -119;//sqs
		mExample5[6] = 3;
		mExample5[7] = (byte) 0xFF;
		mExample5[8] = 0x1;
		mExample5[9] = 0;
		mExample5[10] = 3;//hr
		mExample5[11] = 59;
		mExample5[12] = (byte) 0x88;//rrint
		mExample5[13] = 2;
		mExample5[14] = 3;
		mExample5[15] = (byte) 0xED;
		mExample5[16] = (byte) 0xF1;
		
		byte[] mExample11 = new byte[9];
		mExample11[0] = -86;
		mExample11[1] = -86;
		mExample11[2] = 5;
		mExample11[3] = (byte) 0x89;//sqs
		mExample11[4] = 3;
		mExample11[5] = (byte) 0xFF;
		mExample11[6] = 0x1;
		mExample11[7] = 0;
		mExample11[8] = 115;//chksum
		parser.parse(mExample11, mExample11.length);
		
		byte[] mExample6 = new byte[] { -86, -86, 16, -124, 7, 96, -7, 50, 13,
				-60, 98, -59, 8, 68, -123, 3, -1, -1, -1, 32 };
		parser.parse(mExample6, mExample6.length);
		//4 byte
		byte[] mExample8 = new byte[8];
		mExample8[0] = -86;
		mExample8[1] = -86;
		mExample8[2] = 4;
		mExample8[3] = (byte) 0x80;//raw 1
		mExample8[4] = 2;
		mExample8[7] = 125;
		
		byte[] mExample13 = new byte[8];
		mExample13[0] = (byte) -86;
		mExample13[1] = (byte) -86;
		mExample13[2] = 4;
		mExample13[3] = (byte) 0x8A;
		mExample13[4] = 2;
		mExample13[5] = 0;
		mExample13[6] = 0;
		mExample13[7] = 115;
		
		parser.parse(mExample13, mExample13.length);
	}
	
	/**
	 * Reads a big-endian 16-bit value and subtracts 65536 from values above 32768; bytes 0xFF and
	 * 0xFE give 65534, which is returned as -2.
	 */
	private int get2ByteRaw(byte hightByte, byte lowByte) {
		int rawValue=0;
		rawValue = ((hightByte)&0xFF)<<8;
		rawValue |= (lowByte)&0xFF;
		if(rawValue>32768) {
			rawValue = rawValue-65536;
		}
		return rawValue;
	}
	
	/**
	 * Maps a byte to the range 0..255; (byte) 0xC8 gives 200.
	 */
	private int getByteValue(byte value) {
		return (int) value &0xFF;
	}
	
	private int getSignedValue(byte hightbyte ,byte lowbyte) {
		return (hightbyte<<8) | lowbyte;
	}
	
	/**
	 * Only the six payload lengths handled by parsePacketPayload pass: 4, 5, 8, 13, 16 and 18.
	 */
	private boolean isLengthValid(int length) {
		if(length == SQS_INFO_LENGTH
				|| length == SQS_INFO_NOISY_LENGTH
				|| length == SQS_INFO_RPEAK_LENGTH 
				|| length == RAW_8_LENGTH 
				|| length == RAW_1_LENGTH 
				|| length == RESET_LENGTH) {
			return true;
		}
		return false;
	}
}
