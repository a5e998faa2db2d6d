package com.gartedex.core.atom.bpc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelListHelper {

	// Reads one element from the parcel into the list and returns the advanced counter.
	public static int readIntoList(Parcelable.Creator creator, Parcel source, ArrayList list,
							int val, int step) {
		list.add(creator.createFromParcel(source));
		// Example: val 2 and step 1 add one element and return 3.
		return val + step;
	}
}
