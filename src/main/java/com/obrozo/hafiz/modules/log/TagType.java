/*
 * Log tag categories, each holding an int code that toString maps to a bracketed label.
 */
package com.obrozo.hafiz.modules.log;

public enum TagType {
    EEG(0), SQ(1), ATT(2), MED(3), AP(4), APP_LEVEL_I(5);

    private int type;

    TagType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Enum constants are shared, so this changes the code, and thus the label, for every use of
     * that constant.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String toString(){
        String string = "";
        // Switches on the code, not the constant: AP prints [APPR], and a code outside 0 to 5
        // gives an empty string.
        switch (type){
            case 0:
                string = "[EEG]";
                break;
            case 1:
                string = "[SQ]";
                break;
            case 2:
                string = "[ATT]";
                break;
            case 3:
                string = "[MED]";
                break;
            case 4:
                string = "[APPR]";
                break;
            case 5:
                string = "[APP_Level_I]";
                break;
        }
        return string;
    }
}
