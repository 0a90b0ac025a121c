/*
 * Adds only the forward count zfs to the hot-post row. The id, author, text, counts and author
 * picture are all inherited.
 */
package com.smart.school.api.bean;

import com.smart.school.api.entity.HotBowenEntity;

/**
 * A blog post or diary entry as its detail page shows it: the author (uid, rname, uimg), title, text,
 * time, and how often it was read, commented and forwarded (zfs).
 */
public class DaliyInfoBean extends HotBowenEntity {
	private String zfs;

	public String getZfs() {
		return zfs;
	}

	public void setZfs(String zfs) {
		this.zfs = zfs;
	}
}
