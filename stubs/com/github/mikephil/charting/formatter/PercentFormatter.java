// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.formatter.PercentFormatter (not served by any
// registry): writes a share such as 90 as "90.0 %".
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter implements ValueFormatter {
    /**
     * No thousands grouping, so 1234.5 gives "1234.5 %", where MPAndroidChart's pattern groups
     * thousands.
     */
    private final DecimalFormat format = new DecimalFormat("0.0");

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
