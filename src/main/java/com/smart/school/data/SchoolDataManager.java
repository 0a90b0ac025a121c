/*
 * An eagerly created singleton. Each getSchoolStages call builds a fresh array, so callers may
 * change the entities without affecting later calls.
 */
package com.smart.school.data;

import com.smart.school.api.entity.SchoolStageEntity;

/** The school stages the class search offers (ids as the server keeps them: 0 幼儿园, 1 小学, 2 初中, 3 高中). */
public class SchoolDataManager {

	private static final SchoolDataManager instance = new SchoolDataManager();
	private static final String[] NAMES = { "幼儿园", "小学", "初中", "高中" };

	public static SchoolDataManager getInstance() {
		return instance;
	}

	public SchoolStageEntity[] getSchoolStages() {
		SchoolStageEntity[] stages = new SchoolStageEntity[NAMES.length];
		for (int i = 0; i < NAMES.length; i++) {
			stages[i] = new SchoolStageEntity();
			// The id is the index as a string; for example, index 2 gives id "2" with 初中.
			stages[i].setId(String.valueOf(i));
			stages[i].setXued(NAMES[i]);
		}
		return stages;
	}
}
