/*
 * Integer codes for mind data types, with FilterType listing the two filter settings and the code
 * each one carries.
 */
package com.obrozo.connection.DataType;

public class MindDataType {
    public final static int CODE_DEBUG_TWO = 0x85;
    public final static int CODE_DEBUG_ONE = 0x84;
    public final static int CODE_FILTER_TYPE = 0x86;
    public final static int CODE_CONFIGURATION = 0x08;
    public final static int CODE_MEDITATION = 0x05;
    public final static int CODE_ATTENTION = 0x04;
    public final static int CODE_POOR_SIGNAL = 0x02;
    public final static int CODE_EEGPOWER = 0x83;
    public final static int CODE_RAW = 0x80;

    /**
     * getValue returns the code passed to the constructor, so FILTER_50HZ yields 0x04 and
     * FILTER_60HZ yields 0x05.
     */
    public enum FilterType {
        FILTER_50HZ(0x04),
        FILTER_60HZ(0x05);
        private int filterType;

        private FilterType(int filterType) {
            this.filterType = filterType;
        }

        public int getValue() {
            return filterType;
        }
    }
}
