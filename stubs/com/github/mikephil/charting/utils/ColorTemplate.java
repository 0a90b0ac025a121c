// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.utils.ColorTemplate (not served by any
// registry): a set of pale slice colours.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {
    /** Pale green, red, yellow, blue and orange. */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(178, 232, 168), Color.rgb(250, 170, 160), Color.rgb(252, 238, 160),
            Color.rgb(170, 210, 240), Color.rgb(250, 205, 150)
    };

    private ColorTemplate() {
    }
}
