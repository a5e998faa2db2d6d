package com.gartedex.proxy.core

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds configuration data for customizing Android system notifications.
 *
 * This class implements [Parcelable] so the notification settings
 * can be passed to the proxy service inside an Intent.
 *
 * @property notificationId The unique integer ID for the notification.
 * @property channelId The ID for the notification channel.
 * @property notificationTitle The main title text displayed in the notification.
 * @property notificationConnectedMessage Text shown when the service is connected.
 * @property notificationConnectingMessage Text shown while the service is connecting.
 * @property notificationPacketMessage Text used for packet notifications.
 * @property notificationDisconnectedMessage Text shown when the service is disconnected.
 * @property themeColor The color integer applied to the notification accents.
 * @property notificationIcon The drawable resource ID for the primary notification icon.
 * @property notificationDisconnectIcon The drawable resource ID for the disconnect action.
 * @property notificationDisconnectText The label for the disconnect action.
 * @property notificationDisconnectClass The class name used for the disconnect action.
 */
data class AtomProxyNotification(
    var notificationId: Int,
    var channelId: String,
    var notificationTitle: String,
    var notificationConnectedMessage: String,
    var notificationConnectingMessage: String,
    var notificationPacketMessage: String,
    var notificationDisconnectedMessage: String,
    var themeColor: Int,
    var notificationIcon: Int,
    var notificationDisconnectIcon: Int,
    var notificationDisconnectText: String,
    var notificationDisconnectClass: String
) : Parcelable {

    /**
     * Describes the kinds of special objects contained in this Parcelable's marshaled representation.
     * @return Always returns 0.
     */
    override fun describeContents(): Int {
        // 0 because only ints and strings are written, with no file descriptors.
        return 0
    }

    /**
     * Flattens this object in to a Parcel.
     * @param p The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        // Write order must match the read order in createFromParcel exactly, because Parcel stores
        // no field names. Adding, removing or reordering a field means changing both methods
        // together.
        p.writeInt(notificationId)
        p.writeString(channelId)
        p.writeString(notificationTitle)
        p.writeString(notificationConnectedMessage)
        p.writeString(notificationConnectingMessage)
        p.writeString(notificationPacketMessage)
        p.writeString(notificationDisconnectedMessage)
        p.writeInt(themeColor)
        p.writeInt(notificationIcon)
        p.writeInt(notificationDisconnectIcon)
        p.writeString(notificationDisconnectText)
        p.writeString(notificationDisconnectClass)
    }

    /**
     * Companion object to generate Parcelable instances.
     */
    companion object CREATOR : Parcelable.Creator<AtomProxyNotification> {
        /**
         * Reconstruct an [AtomProxyNotification] instance from a Parcel.
         * @param p The Parcel containing the object data.
         * @return A newly constructed [AtomProxyNotification] instance.
         */
        override fun createFromParcel(p: Parcel): AtomProxyNotification {
            // Reads run in the same order writeToParcel wrote them. The !! assertions hold because
            // every String property is non-null, so no null string is ever written. A Parcel
            // written some other way with a null string throws here.
            return AtomProxyNotification(
                p.readInt(),
                p.readString()!!,
                p.readString()!!,
                p.readString()!!,
                p.readString()!!,
                p.readString()!!,
                p.readString()!!,
                p.readInt(),
                p.readInt(),
                p.readInt(),
                p.readString()!!,
                p.readString()!!
            )
        }

        /**
         * Creates an array of [AtomProxyNotification] with the specified size.
         * @param size The new array size.
         * @return An array of nullable [AtomProxyNotification] instances.
         */
        override fun newArray(size: Int): Array<AtomProxyNotification?>? {
            // Elements start as null and are filled in later by the Parcelable machinery.
            return arrayOfNulls(size)
        }
    }
}
