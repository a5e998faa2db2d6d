/*
 * Holds one error's title, message, link, call-to-action labels, domain, action, default flag and
 * numeric code, with Gson and Firestore both using the same field names. It is passed between
 * Android components through a Parcel, where writeToParcel and createFromParcel must keep the same
 * field order.
 */
package com.gartedex.core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.firebase.firestore.PropertyName

/**
 * Every field has a default value, so a no-argument constructor exists for Gson and Firestore. The
 * action starts as "troubleshoot" and errorCode as -1.
 */
@Keep
data class Error(

    @SerializedName("title") @get:PropertyName("title") @set:PropertyName("title") var title: String = "",
    @SerializedName("message") @get:PropertyName("message") @set:PropertyName("message") var message: String = "",
    @SerializedName("url") @get:PropertyName("url") @set:PropertyName("url") var url: String = "",
    @SerializedName("primary_cta") @get:PropertyName("primary_cta") @set:PropertyName("primary_cta") var primaryCta: String = "",
    @SerializedName("secondary_cta") @get:PropertyName("secondary_cta") @set:PropertyName("secondary_cta") var secondaryCta: String = "",
    @SerializedName("domain") @get:PropertyName("domain") @set:PropertyName("domain") var domain: String = "",
    @SerializedName("action") @get:PropertyName("action") @set:PropertyName("action") var action: String = "troubleshoot",
    @SerializedName("isDefault") @get:PropertyName("isDefault") @set:PropertyName("isDefault") var isDefault: Boolean = false,
    @SerializedName("code") @get:PropertyName("code") @set:PropertyName("code") var errorCode: Int = -1

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the seven strings first, then the flag and the code, in the exact order
     * createFromParcel reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(title)
            writeString(message)
            writeString(url)
            writeString(primaryCta)
            writeString(secondaryCta)
            writeString(domain)
            writeString(action)
            // The flag is stored as an Int, with true as 1 and false as 0. Any nonzero value reads
            // back as true.
            writeInt(if (isDefault) 1 else 0)
            writeInt(errorCode)

        }
    }

    companion object CREATOR : Parcelable.Creator<Error> {
        override fun createFromParcel(parcel: Parcel): Error {
            // Reads values by position, so the arguments follow constructor order. The non-null
            // assertions throw if a string slot holds null.
            return Error(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<Error?> {
            return arrayOfNulls(size)
        }
    }
}
