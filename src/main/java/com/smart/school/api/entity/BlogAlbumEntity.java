/*
 * Gson model of eight string fields. Only id is renamed, from the JSON key ID; the rest use keys
 * spelled as the field names.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

public class BlogAlbumEntity {
	private String addtime;//相册添加日期
	private String bcontent;//相册内容
	/**
	 * border is text, so sorting albums by it compares characters: "10" comes before "9" unless
	 * parsed to a number.
	 */
	private String border;//相册序号
	private String bpic;//相册图片
	private String btitle;//相册标题
	@SerializedName("ID")
	private String id;//相册ID
	/**
	 * type is a string too, so compare it with equals, not ==, when branching on it.
	 */
	private String type;//相册类型
	private String uid;//用户ID
	public String getAddtime() {
		return addtime;
	}
	public String getBcontent() {
		return bcontent;
	}
	public String getBorder() {
		return border;
	}
	public String getBpic() {
		return bpic;
	}
	public String getBtitle() {
		return btitle;
	}
	public String getId() {
		return id;
	}
	public String getType() {
		return type;
	}
	public String getUid() {
		return uid;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public void setBcontent(String bcontent) {
		this.bcontent = bcontent;
	}
	public void setBorder(String border) {
		this.border = border;
	}
	public void setBpic(String bpic) {
		this.bpic = bpic;
	}
	public void setBtitle(String btitle) {
		this.btitle = btitle;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	

}
