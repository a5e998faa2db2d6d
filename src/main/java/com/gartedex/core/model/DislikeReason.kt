/*
 * Describes one selectable reason for a dislike, such as its title, subtitle, placeholder text,
 * checked state and slug. Its properties carry both Firestore and Gson names, so one class serves
 * both mappings. Because every property has a default, Kotlin also generates a no-argument
 * constructor, which Firestore object mapping needs. isReasonRequired is a public Java field
 * rather than a property with annotated accessors.
 */
package com.gartedex.core.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.google.firebase.firestore.PropertyName

@Keep
data class DislikeReason(
    @get:PropertyName("action")
    @set:PropertyName("action")
    @SerializedName("action")
    var action: String = "default",
    @JvmField
    @SerializedName("isReasonRequired")
    var isReasonRequired: Boolean = false,
    @get:PropertyName("placeholder")
    @set:PropertyName("placeholder")
    @SerializedName("placeholder")
    var placeholder: String = "",
    @get:PropertyName("subtitle")
    @set:PropertyName("subtitle")
    @SerializedName("subtitle")
    var subtitle: String = "",
    @get:PropertyName("title")
    @set:PropertyName("title")
    @SerializedName("title")
    var title: String = "",
    @get:PropertyName("checked")
    @set:PropertyName("checked")
    @SerializedName("checked")
    var checked: Boolean = false,
    @get:PropertyName("slug")
    @set:PropertyName("slug")
    @SerializedName("slug")
    var slug: String = ""
) : Parcelable {

    /**
     * Writes the seven fields in a fixed order that createFromParcel reads back one by one.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        // Parcel has no boolean slot here, so true is stored as 1 and false as 0; reading treats
        // any non-zero value as true.
        parcel.writeInt(if (isReasonRequired) 1 else 0)
        parcel.writeString(placeholder)
        parcel.writeString(subtitle)
        parcel.writeString(title)
        parcel.writeInt(if (checked) 1 else 0)
        parcel.writeString(slug)
    }

    /**
     * Returns 0 because the parcel carries only strings and ints, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DislikeReason> {
        /**
         * Each !! asserts that the string is non-null. That holds for data written by
         * writeToParcel, since every property is a non-null String. A parcel with a null in any
         * string slot throws NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): DislikeReason {
            return DislikeReason(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DislikeReason?> {
            return arrayOfNulls(size)
        }
    }
}
