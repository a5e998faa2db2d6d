/*
 * Holds a signed-in user's account record, mapped to JSON keys through Gson annotations and passed
 * between Android components as a Parcelable. writeToParcel and the CREATOR's createFromParcel
 * must handle the fields in the same order. Each nullable object is preceded by a 0/1 int so the
 * reader knows whether that object's data follows. createLoggedInUserForVpnAccount builds a second
 * user from one entry of vpnAccounts.
 */
package com.gartedex.core.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import api.response.UserProfileResponse
import api.response.UserResponse.LoginCredentials
import api.response.UserResponse.VpnAccount

/**
 * Several Kotlin names differ from their JSON keys, such as isUserUnPaid, which is read from and
 * written to "is_login_feature_unlocked"; the vars can be changed after construction, so equals
 * and hashCode can change too.
 */
@Keep
data class LoggedInUser(@SerializedName("isMigrated") val isMigrated: Boolean,
                        @SerializedName("method") val method: String,
                        @SerializedName("uuid") val uuid: String,
                        @SerializedName("vpnCredentials") val vpnCredentials: LoginCredentials?,
                        @SerializedName("status") val status: String,
                        @SerializedName("expiryReason") val expiryReason: String,
                        @SerializedName("billingCycle") val billingCycle: String,
                        @SerializedName("paymentGateway") val paymentGateway: String,
                        @SerializedName("profileData") var profileData: UserProfileResponse? = null,
                        @SerializedName("isPasswordChanged") var isPasswordChanged: Boolean = false,
                        @SerializedName("email") val email: String? = "",
                        @SerializedName("vpnAccounts") var vpnAccounts: List<VpnAccount>? = ArrayList(),
                        @SerializedName("is_login_feature_unlocked") var isUserUnPaid: Boolean = false,
                        @SerializedName("isMAAutoLoginAllowed") var isMAAutoLoginAllowed: Boolean = false) : Parcelable {

    // Falls back to "not found" for every account field when no account matches the username
    fun createLoggedInUserForVpnAccount(vpnUsername: String) = run {
        // find returns the first account whose username matches, so with duplicate usernames later
        // entries are ignored; a null vpnAccounts list also yields null here.
        val vpnAccount: VpnAccount? = vpnAccounts?.find { vpnAccount -> vpnAccount.username == vpnUsername }
        // The new user keeps the identity fields, email, the full account list and
        // isMAAutoLoginAllowed, and takes its status and billing fields from the matched account;
        // profileData is reset to null and isPasswordChanged and isUserUnPaid to false, and the
        // credentials carry only the username with an empty second value.
        LoggedInUser(isMigrated, method, uuid,
                LoginCredentials(vpnAccount?.username ?: "not found", ""),
                vpnAccount?.status ?: "not found", vpnAccount?.expiryReason ?: "not found",
                vpnAccount?.billingCycle ?: "not found", vpnAccount?.paymentGateway
                ?: "not found", null, false, email, vpnAccounts,
                isUserUnPaid = false,
                isMAAutoLoginAllowed = isMAAutoLoginAllowed
        )
    }

    override fun describeContents() = 0

    /**
     * Booleans are written as ints, 1 for true and 0 for false, because each is read back with
     * readInt() != 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(if (isMigrated) 1 else 0)
        writeString(method)
        writeString(uuid)
        // The presence flag comes first; createFromParcel checks it before calling the credentials
        // creator, so a null value writes nothing else.
        if (vpnCredentials == null)
            writeInt(0)
        else {
            writeInt(1)
            vpnCredentials.writeToParcel(out, flags)
        }
        writeString(status)
        writeString(expiryReason)
        writeString(billingCycle)
        writeString(paymentGateway)
        if (profileData == null)
            writeInt(0)
        else {
            writeInt(1)
            // profileData is a var, so Kotlin cannot smart-cast it after the null check and needs
            // !! here.
            profileData!!.writeToParcel(out, flags)
        }
        writeInt(if (isPasswordChanged) 1 else 0)
        writeString(email)
        if (vpnAccounts == null)
            writeInt(0)
        else {
            writeInt(1)
            // For two accounts this writes 1, then 2, then both accounts' data in list order.
            writeInt(vpnAccounts!!.size)
            vpnAccounts!!.forEach { it.writeToParcel(out, flags) }
        }
        // These two flags are the last values read by createFromParcel; adding a field means
        // adding it at the same position in both methods.
        writeInt(if (isUserUnPaid) 1 else 0)
        writeInt(if (isMAAutoLoginAllowed) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoggedInUser> = object : Parcelable.Creator<LoggedInUser> {
            override fun newArray(size: Int): Array<LoggedInUser?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): LoggedInUser = parcel.run {
                val isMigrated = readInt() != 0
                val method = readString()
                val uuid = readString()
                // Each read must come in exactly the order writeToParcel wrote, since a Parcel has
                // no field names; one step out of place shifts every later value.
                val vpnCredentials = if (readInt() == 0) {
                    null
                } else {
                    LoginCredentials.CREATOR.createFromParcel(parcel)
                }
                val status = readString()
                val expiryReason = readString()
                val billingCycle = readString()
                val paymentGateway = readString()
                val profileData = if (readInt() == 0) null else UserProfileResponse.CREATOR.createFromParcel(parcel)
                val isPasswordChanged = readInt() != 0
                val email = readString()
                // Accounts are written as a count followed by each account's own parcel data
                val vpnAccounts = if (readInt() == 0) null else {
                    val count = readInt()
                    val accounts = ArrayList<VpnAccount>(count)
                    var index = 0
                    // A count of 0 leaves an empty but non-null list, distinct from the null case
                    // flagged above.
                    while (index != count) {
                        accounts.add(VpnAccount.CREATOR.createFromParcel(parcel))
                        index++
                    }
                    accounts
                }
                val isUserUnPaid = readInt() != 0
                val isMaAutoLoginAllowed = readInt() != 0

                return@run LoggedInUser(isMigrated, method, uuid, vpnCredentials, status, expiryReason,
                        billingCycle, paymentGateway, profileData, isPasswordChanged, email, vpnAccounts, isUserUnPaid, isMaAutoLoginAllowed)
            }
        }
    }
}
