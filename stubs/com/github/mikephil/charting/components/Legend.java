// Plain stand-in for MPAndroidChart: the chart's legend; only its enabled flag is kept, nothing is
// drawn for it.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
