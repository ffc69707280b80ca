// Stands in for XAxis of MPAndroidChart 2.x, which no registry serves: where the line chart writes
// its x labels.
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {

    /**
     * The library also has BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
     */
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    // The stand-in charts draw no grid.
    public void setDrawGridLines(boolean enabled) {
    }
}
