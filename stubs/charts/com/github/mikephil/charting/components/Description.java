// Stand-in for MPAndroidChart (not served here): a chart's description text, kept as its on/off state.
package com.github.mikephil.charting.components;

/**
 * The description text in a corner of a chart, shown while enabled.
 */
public class Description extends ComponentBase {
}
