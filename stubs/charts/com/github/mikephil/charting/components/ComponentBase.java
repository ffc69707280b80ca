// Stands in for ComponentBase of MPAndroidChart 2.x, which no registry serves: a chart part that can
// be turned off.
package com.github.mikephil.charting.components;

public class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
