package com.gartedex.core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import mapping.MappedName

@Keep
data class Error(

    @SerializedName("title") @get:MappedName("title") @set:MappedName("title") var title: String = "",
    @SerializedName("message") @get:MappedName("message") @set:MappedName("message") var message: String = "",
    @SerializedName("url") @get:MappedName("url") @set:MappedName("url") var url: String = "",
    @SerializedName("primary_cta") @get:MappedName("primary_cta") @set:MappedName("primary_cta") var primaryCta: String = "",
    @SerializedName("secondary_cta") @get:MappedName("secondary_cta") @set:MappedName("secondary_cta") var secondaryCta: String = "",
    @SerializedName("domain") @get:MappedName("domain") @set:MappedName("domain") var domain: String = "",
    @SerializedName("action") @get:MappedName("action") @set:MappedName("action") var action: String = "troubleshoot",
    @SerializedName("isDefault") @get:MappedName("isDefault") @set:MappedName("isDefault") var isDefault: Boolean = false,
    @SerializedName("code") @get:MappedName("code") @set:MappedName("code") var errorCode: Int = -1

) : Parcelable {
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes nine values in a fixed order: seven strings, then the flag and the code as ints.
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
            // The flag is written as 1 or 0, and createFromParcel treats any non-zero value as
            // true.
            writeInt(if (isDefault) 1 else 0)
            writeInt(errorCode)

        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value.
     */
    companion object CREATOR : Parcelable.Creator<Error> {
        override fun createFromParcel(parcel: Parcel): Error {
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
