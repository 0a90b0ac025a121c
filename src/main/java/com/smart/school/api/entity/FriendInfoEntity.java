/*
 * User profile with getters only, filled by parsing. It is Serializable, so a whole instance can
 * be put into an Intent or a Bundle. Age is kept as text, like every other field.
 */
package com.smart.school.api.entity;

import java.io.Serializable;

/** A user as the chat's friend screens show it (the server's user info without the password). */
public class FriendInfoEntity implements Serializable {

	/**
	 * A fixed serial version keeps serialized instances readable across compatible changes to the
	 * fields.
	 */
	private static final long serialVersionUID = 1L;

	private String uid;
	private String rname;
	private String nickname;
	private String sex;
	private String age;
	private String province;
	private String city;
	private String area;
	private String uimg;
	private String signature;
	private String schoolname;
	private String classname;

	public String getUid() {
		return uid;
	}

	public String getRname() {
		return rname;
	}

	public String getNickname() {
		return nickname;
	}

	public String getSex() {
		return sex;
	}

	public String getAge() {
		return age;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getArea() {
		return area;
	}

	public String getUimg() {
		return uimg;
	}

	public String getSignature() {
		return signature;
	}

	public String getSchoolname() {
		return schoolname;
	}

	public String getClassname() {
		return classname;
	}
}
