/*
 * Holds seven string values that describe one app entry, with no annotations and no logic. All
 * fields start null and change only through their setters.
 */
package com.smart.school.api.entity;

public class ShortCutEntity {
	private String appClassName; // app类名
	private String appPackName;// 应用程序包名
	private String appName; // app名称
	private String appIcon; // 该应用的icon
	private String appFirm; // 该应用的品牌信息
	private String appDownUrl; // 该应用的下载地址
	/**
	 * appState is free text, so any check on it compares strings, and nothing here ties it to
	 * appDownUrl or appPackName.
	 */
	private String appState; // 该应用的状态

	public String getAppClassName() {
		return appClassName;
	}

	public String getAppDownUrl() {
		return appDownUrl;
	}

	public String getAppFirm() {
		return appFirm;
	}

	public String getAppIcon() {
		return appIcon;
	}

	public String getAppName() {
		return appName;
	}

	public String getAppPackName() {
		return appPackName;
	}

	public String getAppState() {
		return appState;
	}

	public void setAppClassName(String appClassName) {
		this.appClassName = appClassName;
	}

	public void setAppDownUrl(String appDownUrl) {
		this.appDownUrl = appDownUrl;
	}

	public void setAppFirm(String appFirm) {
		this.appFirm = appFirm;
	}

	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppPackName(String appPackName) {
		this.appPackName = appPackName;
	}

	public void setAppState(String appState) {
		this.appState = appState;
	}

}
