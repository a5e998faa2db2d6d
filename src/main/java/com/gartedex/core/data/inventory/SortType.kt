/*
 * Defines the three sort orders that LocationRepository.sortSection applies to the countries list:
 * Popularity by descending priority (sortMode 0), Alphabetically by name (1), and Ping by latency
 * with unpinged entries last (2). Each case parcels as the same int 1, so a reader must use the
 * matching CREATOR.
 */
package com.gartedex.core.data.inventory

import android.os.Parcel
import android.os.Parcelable

// Every sort type is a stateless singleton: only a marker int is written, and reading always returns the instance.
sealed class SortType : Parcelable {

    object Popularity : SortType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Popularity> {

            // Because the singleton comes back, the branches of sortSection's when still match
            // after a round trip.
            override fun createFromParcel(parcel: Parcel): Popularity {
                parcel.readInt()
                return Popularity
            }

            override fun newArray(size: Int): Array<Popularity?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        /**
         * These names are lower-case, unlike ItemType, whose toString returns the capitalized case
         * name.
         */
        override fun toString(): String = "popularity"
    }

    object Alphabetically : SortType() {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Alphabetically> {

            override fun createFromParcel(parcel: Parcel): Alphabetically {
                parcel.readInt()
                return Alphabetically
            }

            override fun newArray(size: Int): Array<Alphabetically?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun toString(): String = "alphabetically"
    }

    /**
     * Sorting by ping only reorders by the latency already stored on each location; it does not
     * ping.
     */
    object Ping : SortType() {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Ping> {

            override fun createFromParcel(parcel: Parcel): Ping {
                parcel.readInt()
                return Ping
            }

            override fun newArray(size: Int): Array<Ping?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun toString(): String = "ping"
    }
}
