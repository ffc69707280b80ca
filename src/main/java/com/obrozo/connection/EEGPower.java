/*
 * Unpacks 24 bytes at an offset into eight unsigned 24-bit band values, and records whether the
 * input had the right length and fit inside the array.
 */
package com.obrozo.connection;

public class EEGPower {
	private boolean isValidate=false;
	private static final int EEGPower_RESUlT_LENGTH=8;
	private int[] result = new int[EEGPower_RESUlT_LENGTH];
	private static final int EEGPower_LENGTH = 24;
	

	public int delta;
	public int theta;
	public int lowAlpha;
	public int highAlpha;
	public int lowBeta;
	public int highBeta;
	public int lowGamma;
	public int middleGamma;
	
	/**
	 * When length is not 24 or the bytes would run past the array, isValidate is false and every
	 * band field keeps its default of 0. Band i reads three bytes starting at offset + 3*i, most
	 * significant byte first.
	 */
	public EEGPower(byte[] payload, int offset, int length) {
		if(length != EEGPower_LENGTH || length + offset > payload.length) {
			this.isValidate=false;
		}else{
			this.isValidate=true;
			for(int i=0;i<EEGPower_RESUlT_LENGTH;i++) {
				int k = i*3+offset;
				result[i] = getEEGPowerValue(payload[k+0], payload[k+1], payload[k+2]);
			}
		}
		if(this.isValidate ==true) {
			delta = result[0];
			theta = result[1];
			lowAlpha = result[2];
			highAlpha = result[3];
			lowBeta = result[4];
			highBeta = result[5];
			lowGamma = result[6];
			middleGamma = result[7];
		}
		
	}
	
	public boolean isValidate() {
		return this.isValidate;
	}
	/**
	 * Joins three bytes big-endian as an unsigned value; 0x01, 0x02, 0x03 give 66051.
	 */
	private int getEEGPowerValue(byte value1,byte value2,byte value3) {
		return ((value1&0xFF)<<16 | (value2&0xFF)<<8 | (value3&0xFF))&0xFFFFFF;
	}
}
