/*
 * A plain holder for a class's title and icon URL, with only getters and setters.
 */
package com.smart.school.chat.entity;

public class ClassEntity {
	private String title;
	private String headIconUrl;

	public String getHeadIconUrl() {
		return headIconUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setHeadIconUrl(String headIconUrl) {
		this.headIconUrl = headIconUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
