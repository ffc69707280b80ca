/*
 * Holds twelve integer slots, all starting at zero, which callers fill by index.
 */
package com.obrozo.hafiz.modules.model;

public class TagsData {
    public int[] dataArray;

    public TagsData() {
        dataArray = new int[12];

        for (int i = 0; i < 12; ++i) {
            dataArray[i] = 0;
        }
    }

    public void setValue(int index, int value) {
        // An index outside 0 to 11 throws ArrayIndexOutOfBoundsException.
        dataArray[index] = value;
    }
}
