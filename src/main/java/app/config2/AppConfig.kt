package app.config2

/** The device's current push token, as the messaging service last received it. */
object AppConfig {
    @Volatile
    var pushToken: String? = null
        private set

    fun storeToken(token: String) {
        pushToken = token
    }
}
