/*
 * Models a device-authorization response whose fields Gson maps from snake_case JSON keys. The
 * createAt timestamp records when the response was received and is used to compute how long the
 * codes stay valid. To cross process boundaries as a Parcelable, writeToParcel and
 * createFromParcel must handle the seven fields in the same order.
 */
package com.gartedex.core.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.Date

@Keep
data class DeviceAuthorizeResponse(
    @SerializedName("device_code")
    val deviceCode: String?=null,
    @SerializedName("expires_in")
    val expiresIn: Int = 0,
    @SerializedName("interval")
    val interval: Int = 0,
    @SerializedName("user_code")
    val userCode: String?=null,
    @SerializedName("verification_uri")
    val verificationUri: String?=null,
    @SerializedName("verification_uri_complete")
    val verificationUriComplete: String?=null,
    @SerializedName("createAt")
    val createAt: Date =Date()
):Parcelable{
    /**
     * Returns a fixed 2 and does not read the parsed interval field.
     */
    fun getPollingInterval(): Int {return 2}
    /**
     * Gives the seconds left before expiry, and goes negative once expired: (expiresIn in ms +
     * creation time in ms - now in ms) / 1000, truncated by integer division; e.g. expiresIn 600
     * created 100 s ago gives (600000 - 100000) / 1000 = 500.
     */
    fun timeToExpire():Long{
        return ((expiresIn * 1000) + createAt.time - Date().time) / 1000
    }

    companion object CREATOR : Parcelable.Creator<DeviceAuthorizeResponse> {
        override fun createFromParcel(parcel: Parcel): DeviceAuthorizeResponse {
            // Reads values in exactly the order writeToParcel wrote them; readSerializable is cast
            // to Date because createAt was written with writeSerializable.
            return DeviceAuthorizeResponse(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date)
        }

        override fun newArray(size: Int): Array<DeviceAuthorizeResponse?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * Any change to the order or types here must be mirrored in createFromParcel, or fields will
     * be read into the wrong slots.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceCode)
        parcel.writeInt(expiresIn)
        parcel.writeInt(interval)
        parcel.writeString(userCode)
        parcel.writeString(verificationUri)
        parcel.writeString(verificationUriComplete)
        parcel.writeSerializable(createAt)
    }
    override fun describeContents(): Int {
        return 0
    }
}
