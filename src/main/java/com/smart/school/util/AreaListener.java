/*
 * Callback for AreaPicker.createAreaDialog, called with the three wheel texts when the choice is
 * confirmed.
 */
package com.smart.school.util;

/** Told which province, city and district the area picker's user chose. */
public interface AreaListener {
	void onAreaSelected(String province, String city, String area);
}
