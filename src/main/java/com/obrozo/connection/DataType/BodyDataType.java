/*
 * Integer codes for body data types; the heart rate, poor signal and raw values match those in
 * BMD200DataType.
 */
package com.obrozo.connection.DataType;

public class BodyDataType {
    public final static int CODE_DEBUG_TWO = 0x85;
    public final static int CODE_DEBUG_ONE = 0x84;
    public final static int CODE_CONFIGURATION = 0x08;
    public final static int CODE_HEATRATE = 0x03;
    public final static int CODE_POOR_SIGNAL = 0x02;
    public final static int CODE_RAW = 0x80;
}
