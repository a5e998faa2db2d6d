/*
 * Defines a parcelable sealed type with one case, P2P, that crosses a Parcel as a single int and
 * comes back as the same object.
 */
package com.gartedex.core.data.inventory

import android.os.Parcel
import android.os.Parcelable

sealed class FilterType : Parcelable {

    // Stateless singleton: only a marker int is written, and reading always returns the instance.
    object P2P : FilterType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<P2P> {

            override fun createFromParcel(parcel: Parcel): P2P {
                // Reads the int that writeToParcel wrote so the parcel position stays aligned; its
                // value is ignored.
                parcel.readInt()
                return P2P
            }

            override fun newArray(size: Int): Array<P2P?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun toString(): String = "P2P"
    }
}
