/*
 * Holds two date strings and a day count; nothing sets them.
 */
package com.obrozo.hafiz.modules.model;

public class TipDays {
    public String requestDate;
    public String todayDate;
    public int continueDays;



    public TipDays() {
    }


}
