/*
 * Carries the parameters of one "ssgroup" request: the constructor hands that name to
 * BaseReqEntity, and callers fill cid, gid and km through the setters. All three stay null until
 * set.
 */
package com.smart.school.api.entity;

/**
 * 班级科目相关请求的参数实体类
 * @class ItemsReqEntity
 */
public class ItemsReqEntity extends BaseReqEntity {
	
	

	private String cid;
	private String gid;
	private String km;
	
	public ItemsReqEntity() {
		super("ssgroup");
	}
	 
	public String getCid() {
		return cid;
	}
	public String getGid() {
		return gid;
	}
	public String getKm() {
		return km;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public void setGid(String gid) {
		this.gid = gid;
	}
	public void setKm(String km) {
		this.km = km;
	}
	
	

}
