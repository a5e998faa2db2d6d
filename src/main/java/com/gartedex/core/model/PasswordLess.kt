/*
 * Wraps a single passwordless code so that Gson can map it from JSON, Firestore can map it from
 * documents through PropertyName, and Android components can pass it as a Parcelable holding just
 * that one string.
 */
package com.gartedex.core.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.google.firebase.firestore.PropertyName

/**
 * One key, "passwordless_code", drives both the Gson and the PropertyName mappings, so they always
 * agree.
 */
@Keep
data class PasswordLess(
    @SerializedName("passwordless_code")
    @get:PropertyName("passwordless_code")
    @set:PropertyName("passwordless_code")
    var code: String = ""): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with (out) {
            writeString(code)
        }
    }

    private class PasswordLessParcelCreator : Parcelable.Creator<PasswordLess> {
        override fun newArray(size: Int): Array<PasswordLess?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): PasswordLess = parcel.run {
            // A null string read from the parcel becomes the empty string, matching the
            // constructor default.
            return@run PasswordLess(
                code = readString() ?: ""
            )
        }
    }

    companion object {
        /**
         * The private creator is reachable only through this static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PasswordLess> = PasswordLessParcelCreator()
    }
}
