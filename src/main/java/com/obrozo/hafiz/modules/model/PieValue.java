package com.obrozo.hafiz.modules.model;

/**
 * One slice of the report pie: grade name and type, share in percent and sample count.
 */
public class PieValue {
    private String name;
    private int type;
    private float percent;
    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    /**
     * count has no getter. Only name, type and percent are read back.
     */
    public void setCount(int count) {
        this.count = count;
    }
}
