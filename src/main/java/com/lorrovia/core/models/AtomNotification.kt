package com.lorrovia.core.models

/**
 * Settings of the notification, built through [Builder].
 *
 * @property notificationId  Identifier of the notification.
 * @property notificationTitle Title of the notification.
 * @property notificationIcon  Icon resource of the notification.
 * @property themeColor        Theme colour of the notification.
 * @property notificationConnectedMessage Optional message for the connected state.
 */
class AtomNotification private constructor(
    var notificationId: Int,
    var notificationTitle: String?,
    var notificationIcon: Int,
    var themeColor: Int,
    var notificationConnectedMessage: String? = null
) {
    /**
     * The notification's required fields; the connected message is optional and defaults to null.
     */
    class Builder(
        private val notificationId: Int,
        private val notificationTitle: String,
        private val notificationIcon: Int,
        private val themeColor: Int
    ) {
        private var notificationConnectedMessage: String? = null

        /**
         * Parameter order differs from the primary constructor: the message comes third, before
         * notificationIcon and themeColor.
         */
        constructor(
            notificationId: Int, notificationTitle: String,
            notificationConnectedMessage: String, notificationIcon: Int,
            themeColor: Int
        ) : this(notificationId, notificationTitle, notificationIcon, themeColor) {
            this.notificationConnectedMessage = notificationConnectedMessage
        }

        /**
         * Without a connected message the constructor default leaves notificationConnectedMessage
         * null.
         */
        fun build(): AtomNotification {
            return if (this.notificationConnectedMessage != null) {
                AtomNotification(
                    notificationId = this.notificationId,
                    notificationTitle = this.notificationTitle,
                    notificationConnectedMessage = this.notificationConnectedMessage,
                    notificationIcon = this.notificationIcon,
                    themeColor = this.themeColor
                )
            } else {
                AtomNotification(
                    notificationId = this.notificationId,
                    notificationTitle = this.notificationTitle,
                    notificationIcon = this.notificationIcon,
                    themeColor = this.themeColor
                )
            }
        }
    }
}
