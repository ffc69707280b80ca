/*
 * Request body holding an int flag and a tip language string.
 */
package com.obrozo.hafiz.modules.cloud.body.request;

import com.google.gson.annotations.SerializedName;

public class TipRequest {

    /**
     * Gson reads and writes this field under the key tip_new, not newX.
     */
    @SerializedName("tip_new")
    private int newX;

    private String tip_language;

    public int getNewX() {
        return newX;
    }

    public void setNewX(int newX) {
        this.newX = newX;
    }

    public String getTip_language() {
        return tip_language;
    }

    public void setTip_language(String tip_language) {
        this.tip_language = tip_language;
    }
}
