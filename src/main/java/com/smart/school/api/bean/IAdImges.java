package com.smart.school.api.bean;

/**
 * Interface fields are implicitly public static final. The array reference is fixed, but its
 * elements are not.
 */
public interface IAdImges {
	// drawable resource ids of the advertising images
	public static  int[] adImages = {2130837612, 2130837591, 2130837592};
}
