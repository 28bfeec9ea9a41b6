// Stand-in for MPAndroidChart (not served here): a part of a chart that can be switched on and off.
package com.github.mikephil.charting.components;

/**
 * A part of a chart (axis, legend, description) that is shown unless it is disabled.
 */
public abstract class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
