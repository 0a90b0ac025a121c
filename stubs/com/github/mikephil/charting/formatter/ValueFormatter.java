// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.formatter.ValueFormatter (not served by any
// registry): turns a value drawn on the chart into its text.
package com.github.mikephil.charting.formatter;

public interface ValueFormatter {
    String getFormattedValue(float value);
}
