/*
 * Plain data holder for a province's name and cities, each city with its district names.
 */
package com.smart.school.chat.entity;

/** A province with its cities, each city with its districts (util.CityLoader reads them from assets). */
public class Province {
	public String name;
	public City[] cities;

	public static class City {
		public String name;
		public String[] areas;
	}
}
