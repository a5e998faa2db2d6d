/*
 * Defines the tags that label a list section or item as a sealed set of eleven parcelable
 * singletons. Each case writes the same int 1, and its CREATOR ignores that int on read, so the
 * parcel data alone never tells the cases apart: a reader must use the CREATOR of the class that
 * was written. In the shown code, LocationRepository tags its three sections with Recent, Favorite
 * and Location, and finds them again by comparing itemType with these objects.
 */
package com.gartedex.core.data.inventory

import android.os.Parcel
import android.os.Parcelable

// Every item type is a stateless singleton: only a marker int is written, and reading always returns the instance.
sealed class ItemType : Parcelable {
    object SmartConnect : ItemType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SmartConnect> {

            // Because the same object comes back, identity and == checks against
            // ItemType.SmartConnect still hold after a round trip.
            override fun createFromParcel(parcel: Parcel): SmartConnect {
                // Consumes the marker so that data written after it is read from the right
                // position.
                parcel.readInt()
                return SmartConnect
            }

            // Returns an all-null array of the requested size, as the Parcelable.Creator contract
            // requires.
            override fun newArray(size: Int): Array<SmartConnect?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * 0 means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * The value 1 is the same for every case and carries no information.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        /**
         * Returns the bare case name instead of the default class-name-and-hash text.
         */
        override fun toString(): String = "SmartConnect"
    }

    /**
     * Tag of the countries section, always at index 2 of the list LocationRepository builds. It is
     * not the AtomBPC.Location model, which that class imports under the same simple name.
     */
    object Location : ItemType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Location> {

            override fun createFromParcel(parcel: Parcel): Location {
                parcel.readInt()
                return Location
            }

            override fun newArray(size: Int): Array<Location?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun toString(): String = "Location"
    }

    /**
     * Tag of the recents section at index 0; LocationRepository.addRecent finds it with first,
     * which throws if no section carries it.
     */
    object Recent : ItemType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Recent> {

            override fun createFromParcel(parcel: Parcel): Recent {
                parcel.readInt()
                return Recent
            }

            override fun newArray(size: Int): Array<Recent?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun toString(): String = "Recent"
    }

    /**
     * Tag of the favorites section at index 1; toggleFavorite looks it up to add or remove items.
     */
    object Favorite : ItemType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Favorite> {

            override fun createFromParcel(parcel: Parcel): Favorite {
                parcel.readInt()
                return Favorite
            }

            override fun newArray(size: Int): Array<Favorite?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun toString(): String = "Favorite"
    }

    object Search : ItemType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Search> {

            override fun createFromParcel(parcel: Parcel): Search {
                parcel.readInt()
                return Search
            }

            override fun newArray(size: Int): Array<Search?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun toString(): String = "Search"
    }

    object SwitchServer : ItemType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SwitchServer> {

            override fun createFromParcel(parcel: Parcel): SwitchServer {
                parcel.readInt()
                return SwitchServer
            }

            override fun newArray(size: Int): Array<SwitchServer?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun toString(): String = "SwitchServer"
    }

    /**
     * Inside ItemType this name means this object, not the generic Section class of the same
     * package, so code here must qualify the class to use it.
     */
    object Section : ItemType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Section> {

            override fun createFromParcel(parcel: Parcel): Section {
                parcel.readInt()
                return Section
            }

            override fun newArray(size: Int): Array<Section?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun toString(): String = "Section"
    }

    object Recommended : ItemType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Recommended> {

            override fun createFromParcel(parcel: Parcel): Recommended {
                parcel.readInt()
                return Recommended
            }

            override fun newArray(size: Int): Array<Recommended?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun toString(): String = "Recommended"
    }

    object Selected : ItemType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Selected> {

            override fun createFromParcel(parcel: Parcel): Selected {
                parcel.readInt()
                return Selected
            }

            override fun newArray(size: Int): Array<Selected?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun toString(): String = "Selected"
    }

    object Reconnect : ItemType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Reconnect> {

            override fun createFromParcel(parcel: Parcel): Reconnect {
                parcel.readInt()
                return Reconnect
            }

            override fun newArray(size: Int): Array<Reconnect?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun toString(): String = "Reconnect"
    }

    /**
     * This is the last case. A new case needs its own object with a CREATOR, writeToParcel and
     * toString, following the pattern above.
     */
    object AllApps : ItemType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AllApps> {

            override fun createFromParcel(parcel: Parcel): AllApps {
                parcel.readInt()
                return AllApps
            }

            override fun newArray(size: Int): Array<AllApps?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun toString(): String = "AllApps"
    }
}
