/*
 * Parcelable creator for recorder frames.
 */
package com.smart.school.record;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds MyRecorder.PicEntity frames passed between screens. */
public class PicEntityCreator implements Parcelable.Creator<MyRecorder.PicEntity> {

	@Override
	public MyRecorder.PicEntity createFromParcel(Parcel source) {
		// Delegates to PicEntity's Parcel constructor, which has to read the values in the order
		// they were written.
		return new MyRecorder.PicEntity(source);
	}

	@Override
	public MyRecorder.PicEntity[] newArray(int size) {
		return new MyRecorder.PicEntity[size];
	}
}
