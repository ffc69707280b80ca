/*
 * Plain holder pairing a time value and a name, tied to a JournalAdapter.
 */
package com.obrozo.hafiz.ui.adapter;

class ItemInfo {
    final JournalAdapter adapter;
    public long time;
    public String name;

    ItemInfo(JournalAdapter journalAdapter) {
        this.adapter = journalAdapter;
    }
}
