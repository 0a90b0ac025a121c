/*
 * Plain holder pairing a grid cell's display text with its lesson id.
 */
package com.smart.school.tebook;

/** One cell of CurriculumActivity's grid: its text and the lesson id it stands for. */
public class CurriculumCellEntity {
	public String text;
	public String id;
}
