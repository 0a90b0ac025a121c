/*
 * A named friend group with its list of FriendEntity members. Gson fills it from gcode, gname and
 * myfriends, and it can be parcelled whole, members included. getFriendNum formats the member
 * count for display.
 */
package com.smart.school.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FriendGroupEntity implements Parcelable {

	public FriendGroupEntity() {

	}

	public FriendGroupEntity(String groupName) {
		this.groupName = groupName;
	}

	public FriendGroupEntity(String groupId, String groupName) {
		this.id = groupId;
		this.groupName = groupName;
	}

	@SerializedName(value = "gcode")
	String id;
	@SerializedName(value = "gname")
	String groupName;
	@SerializedName(value = "myfriends")
	List<FriendEntity> friendEntities;

	public List<FriendEntity> getFriendEntities() {
		return friendEntities;
	}

	public String getFriendNum() {
		// A null list counts as zero, so three members give "3/3" and a null list gives "0/0";
		// both halves are always the same number.
		int size = friendEntities == null ? 0 : friendEntities.size();
		return new StringBuilder().append(size).append("/").append(size)
				.toString();
	}

	public String getGroupName() {
		return groupName;
	}

	public String getId() {
		return id;
	}

	public void setFriendEntities(List<FriendEntity> friendEntities) {
		this.friendEntities = friendEntities;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order id, groupName, list must match the reads in createFromParcel.
		dest.writeString(id);
		dest.writeString(groupName);
		// writeList writes each FriendEntity as a Parcelable value; on reading, readArrayList
		// needs a class loader to rebuild them, and FriendGroupEntity's is passed.
		dest.writeList(friendEntities);
	}

	public static final Parcelable.Creator<FriendGroupEntity> CREATOR = new Parcelable.Creator<FriendGroupEntity>() {

		@Override
		public FriendGroupEntity createFromParcel(Parcel source) {
			FriendGroupEntity friendGroupEntity = new FriendGroupEntity();
			friendGroupEntity.id = source.readString();
			friendGroupEntity.groupName = source.readString();
			friendGroupEntity.friendEntities = source
					.readArrayList(FriendGroupEntity.class.getClassLoader());
			return friendGroupEntity;
		}

		@Override
		public FriendGroupEntity[] newArray(int size) {
			return new FriendGroupEntity[size];
		}
	};

}
