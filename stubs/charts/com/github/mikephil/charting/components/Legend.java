// Stand-in for MPAndroidChart (not served here): a chart's legend, kept as its on/off state.
package com.github.mikephil.charting.components;

/**
 * The legend of a chart: one row per data set label while enabled.
 */
public class Legend extends ComponentBase {
}
