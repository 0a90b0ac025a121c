/*
 * A friend record that Gson fills from server JSON through the SerializedName keys and that can be
 * passed between components as a Parcelable. The last message is turned into display text lazily
 * by MessageTextDecoder and cached in a transient field. sortName, state and checked carry no key
 * annotation, so Gson matches them by field name.
 */
package com.smart.school.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.smart.school.chat.message.MessageTextDecoder;

public class FriendEntity implements Parcelable {

	@SerializedName(value = "myfid")
	String id;
	@SerializedName(value = "pic")
	String headIconUrl;
	@SerializedName(value = "myfname")
	String nickname;
	@SerializedName(value = "mygroupid")
	String sortId;
	@SerializedName(value = "lastnr")
	String lastMsg;
	@SerializedName(value = "lytime")
	String lyTime;
	String sortName;
	String state;
	/**
	 * transient, so Gson skips it. It is also not parcelled, so a copy made from a parcel decodes
	 * the text again on its first read.
	 */
	private transient String lastStrMsg;
	/**
	 * Not written to the parcel, so copies made by CREATOR start unchecked.
	 */
	private boolean checked;


	public String getHeadIconUrl() {
		return headIconUrl;
	}

	public String getId() {
		return id;
	}

	public String getLastMsg() {
		// Once set, the cache is returned as is; setLastMsg does not reset it, so this method
		// keeps returning the first decoded text.
		if (lastStrMsg != null) {
			return lastStrMsg;
		} else {
			// If format returns null, the cache stays null and the next call decodes again.
			lastStrMsg = new MessageTextDecoder().format(lastMsg);
			return lastStrMsg;
		}
	}

	public String getLyTime() {
		return lyTime;
	}

	public String getNickname() {
		return nickname;
	}

	public String getSortId() {
		return sortId;
	}

	public String getSortName() {
		return sortName;
	}

	public String getState() {
		return state;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setHeadIconUrl(String headIconUrl) {
		this.headIconUrl = headIconUrl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLastMsg(String lastMsg) {
		this.lastMsg = lastMsg;
	}

	public void setLyTime(String lyTime) {
		this.lyTime = lyTime;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setSortId(String sortId) {
		this.sortId = sortId;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public void setState(String state) {
		this.state = state;
	}

	@Override
	public String toString() {
		// Returns the avatar URL, not the nickname.
		return headIconUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order id, headIconUrl, nickname, sortId, sortName, lastMsg, lyTime, state must
		// match the read order in createFromParcel exactly.
		dest.writeString(id);
		dest.writeString(headIconUrl);
		dest.writeString(nickname);
		dest.writeString(sortId);
		dest.writeString(sortName);
		dest.writeString(lastMsg);
		dest.writeString(lyTime);
		dest.writeString(state);

	}

	public static final Parcelable.Creator<FriendEntity> CREATOR = new Parcelable.Creator<FriendEntity>() {

		@Override
		public FriendEntity createFromParcel(Parcel source) {
			FriendEntity friendEntity = new FriendEntity();
			friendEntity.id = source.readString();
			friendEntity.headIconUrl = source.readString();
			friendEntity.nickname = source.readString();
			friendEntity.sortId = source.readString();
			friendEntity.sortName = source.readString();
			friendEntity.lastMsg = source.readString();
			friendEntity.lyTime = source.readString();
			friendEntity.state = source.readString();
			return friendEntity;
		}

		@Override
		public FriendEntity[] newArray(int size) {
			return new FriendEntity[size];
		}
	};

}
