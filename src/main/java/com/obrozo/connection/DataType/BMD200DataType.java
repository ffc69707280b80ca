/*
 * Integer codes that identify BMD200 data types, plus ResetData, which holds three CID values and
 * eight conOut values. HEATRATE, POOR_QUALITY and RAW have the same values as the matching codes
 * in BodyDataType.
 */
package com.obrozo.connection.DataType;

public class BMD200DataType {
    public static final int RR_INTERVAL = 0x7a;
    public static final int SQS_OVERALL = 0x79;
    public static final int SQS_LAST = 0x78;
    public final static int RESET_DATA = 0x7b;
    public final static int SQS_NOISY_DETECT = 0x7c;
    public final static int RAW_1_PACKET_FLAG = 0x8a;
    public final static int RAW_8_PACKET_FLAG = 0x8c;
    public final static int HEATRATE = 0x03;
    public final static int POOR_QUALITY = 0x02;
    public final static int RAW = 0x80;

    /**
     * ResetData is a non-static inner class, so it can only be created through an existing
     * BMD200DataType instance, as in outer.new ResetData().
     */
    public class ResetData {
        public  int CID0;
        public  int CID1;
        public  int CID2;

        public  int conOut0;
        public  int conOut1;
        public  int conOut2;
        public  int conOut3;
        public  int conOut4;
        public  int conOut5;
        public  int conOut6;
        public  int conOut7;

        /**
         * Every field starts at -1, so -1 marks a field that has not been assigned since
         * construction.
         */
        public ResetData(){
            conOut0 = -1;
            conOut1 = -1;
            conOut2 = -1;
            conOut3 = -1;
            conOut4 = -1;
            conOut5 = -1;
            conOut6 = -1;
            conOut7 = -1;
            CID0 =  -1;
            CID1 =  -1;
            CID2 =  -1;
        }
    }
}
