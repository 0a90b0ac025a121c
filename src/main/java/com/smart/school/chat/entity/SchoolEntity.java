/*
 * A Parcelable holder for a school id and name. writeToParcel writes the id and then the name, and
 * createFromParcel reads them back in that same order, so both must change together. The name-only
 * constructor leaves the id at 0.
 */
package com.smart.school.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SchoolEntity implements Parcelable {

	public SchoolEntity() {

	}

	public SchoolEntity(String shoolName) {
		this.shoolName = shoolName;
	}

	int id;
	String shoolName;

	public int getId() {
		return id;
	}

	public String getShoolName() {
		return shoolName;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setShoolName(String shoolName) {
		this.shoolName = shoolName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(shoolName);
	}

	public static final Parcelable.Creator<SchoolEntity> CREATOR = new Parcelable.Creator<SchoolEntity>() {
		@Override
		public SchoolEntity createFromParcel(Parcel in) {
			SchoolEntity entity = new SchoolEntity();
			entity.id = in.readInt();
			entity.shoolName = in.readString();
			return entity;
		}

		@Override
		public SchoolEntity[] newArray(int size) {
			return new SchoolEntity[size];
		}
	};

}
