/*
 * Plain record for one tip: an id, a title, a description, icon and link strings, and an int read
 * marker. Fields are public and also have getters and setters, so callers can use either.
 * getTestData builds a small fixed sample list.
 */
package com.obrozo.hafiz.modules.model;

import java.util.ArrayList;

public class TipData {

    public int id;
    public String title;
    public String description;
    public String icon;
    public String url;
    public int read;

    /**
     * Stores every argument as given, with no checks, so null strings are kept as null.
     */
    public TipData(int id, String title, String description, String icon, String url, int read) {
        super();
        this.id = id;
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.url = url;
        this.read = read;
    }
    /**
     * Leaves id and read at 0 and all string fields null until set.
     */
    public TipData() {}

    /**
     * Builds a new list on each call: three sample tips with ids 0, 1 and 2, all sharing one icon
     * and one link, and all with read set to 0.
     */
    public static ArrayList<TipData> getTestData() {
        ArrayList<TipData> list = new ArrayList<TipData>();
        list.add(new TipData(0, "fist tip this is the first data", "this is the first data","http://cms-bucket.nosdn.127.net/2018/11/21/ebe7b1190a274244b89ab5a797ab2617.jpeg","http://tech.163.com/18/1122/07/E16TMEL500097U81.html", 0));
        list.add(new TipData(1, "second tip this is the first data", "this is the second data","http://cms-bucket.nosdn.127.net/2018/11/21/ebe7b1190a274244b89ab5a797ab2617.jpeg","http://tech.163.com/18/1122/07/E16TMEL500097U81.html", 0));
        list.add(new TipData(2, "third tip this is the first data", "this is the third data","http://cms-bucket.nosdn.127.net/2018/11/21/ebe7b1190a274244b89ab5a797ab2617.jpeg","http://tech.163.com/18/1122/07/E16TMEL500097U81.html", 0));
        return list;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }






}
