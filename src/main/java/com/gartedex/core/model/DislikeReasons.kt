/*
 * Wraps the list of dislike reasons in one object for Firestore and Gson mapping. When parcelled,
 * it writes a count and then hands each element to DislikeReason's own parcel code, so both
 * classes' layouts must stay in step.
 */
package com.gartedex.core.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.google.firebase.firestore.PropertyName

@Keep
data class DislikeReasons(
    @get:PropertyName("reasons")
    @set:PropertyName("reasons")
    @SerializedName("reasons")
    var reasons: List<DislikeReason> = emptyList()
) : Parcelable {

    // Parcel layout: the number of reasons, then each reason in order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(reasons.size)
        for (reason in reasons) {
            // Each reason writes its seven fields directly after the previous one, with no
            // separator between elements.
            reason.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DislikeReasons> {
        override fun createFromParcel(parcel: Parcel): DislikeReasons {
            // A count of 0 skips the loop and yields an empty list.
            val size = parcel.readInt()
            val list = ArrayList<DislikeReason>(size)
            for (i in 0 until size) {
                // This works only because each call consumes exactly the fields one
                // DislikeReason.writeToParcel wrote, leaving the parcel positioned at the next
                // element.
                list.add(DislikeReason.CREATOR.createFromParcel(parcel))
            }
            return DislikeReasons(list)
        }

        override fun newArray(size: Int): Array<DislikeReasons?> {
            return arrayOfNulls(size)
        }
    }
}
