// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.data.Entry (not served by any registry):
// one value at an x index, as parent/fragmentsP/AttendanceFragP.kt builds and reads it.
package com.github.mikephil.charting.data;

public class Entry {
    private final float value;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.value = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return value;
    }

    public int getXIndex() {
        return xIndex;
    }
}
