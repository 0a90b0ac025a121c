/*
 * Callback through which CityLoader hands over the parsed province array on the main thread.
 */
package com.smart.school.util;

import com.smart.school.chat.entity.Province;

/** Told when CityLoader has read the provinces. */
public interface CityLoadListener {
	void onLoaded(Province[] provinces);
}
