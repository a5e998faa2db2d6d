/*
 * Holds AtomBPC.Location values in an ArrayList that can be passed through an Android Parcel.
 * writeToParcel flattens the whole list with writeList, and the CREATOR companion builds a fresh
 * instance by reading that list back with readList. Every element must be a value that Parcel's
 * writeValue can handle.
 */
package com.gartedex.core.atom.bpc

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

class AtomBPCLocations : ArrayList<AtomBPC.Location>(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * These overrides only forward to ArrayList, so the list behaves exactly as the inherited one
     * does.
     */
    override fun contains(element: AtomBPC.Location): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: AtomBPC.Location): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: AtomBPC.Location): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: AtomBPC.Location): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): AtomBPC.Location {
        return super.removeAt(index)
    }

    /**
     * The list elements are written into the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(this)
    }

    // Provide a Parcelable.Creator for AtomBPCLocations
    companion object CREATOR : Parcelable.Creator<AtomBPCLocations> {
        override fun createFromParcel(source: Parcel): AtomBPCLocations {
            // Reads back the list elements written by writeToParcel.
            val locations = AtomBPCLocations()
            // readList appends to the new empty list, and Location's class loader resolves the
            // element classes while unmarshalling.
            source.readList(locations, AtomBPC.Location::class.java.classLoader)
            return locations
        }

        override fun newArray(size: Int): Array<AtomBPCLocations?> {
            return arrayOfNulls(size)
        }
    }
}
