/*
 * Persists app settings in one private SharedPreferences file, with most values stored under keys
 * scoped to the logged-in user. Each scoped read or write first resolves the user by parsing the
 * registered_user JSON from userStore, taking the VPN credentials username when present and the
 * uuid otherwise, and passes it with the plain key to scopedKey. Lists, maps and filter objects
 * are kept as Gson JSON strings and decoded on read, with most readers mapping missing data to
 * empty lists or defaults. A few keys, such as key_app_install and key_device_uuid, are written
 * unscoped, and clearUserData removes a fixed set of scoped keys for the current user.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import api.response.AppInfo
import api.response.Experiment
import api.response.ErrorState
import com.lorrovia.bpc.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gartedex.core.atom.bpc.AtomBPC.Location
import com.gartedex.core.atom.bpc.LocationServerFilter
import com.gartedex.core.model.LoggedInUser
import java.util.Random
import java.util.UUID
import util.scopedKey

/**
 * Construction opens prefs and, when the user in scope has no stored personalized-server flag,
 * writes one.
 */
class PreferenceStore(
    context: Context,
    private val gson: Gson,
    private val userStore: KeyValueStore
) : AppSettings {

    /**
     * The file is named from the app_name string plus -persistence and opened in MODE_PRIVATE, and
     * scoped and unscoped keys share it.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences(context.getString(R.string.app_name) + "-persistence", Context.MODE_PRIVATE)
    /**
     * Each TypeToken subclass keeps the generic element type at runtime, so Gson builds Location,
     * AppInfo or Experiment objects rather than untyped maps when decoding the lists.
     */
    private val locationListType = object : TypeToken<ArrayList<Location?>?>() {}.type
    private val appInfoListType = object : TypeToken<ArrayList<AppInfo?>?>() {}.type
    private val experimentListType = object : TypeToken<ArrayList<Experiment?>?>() {}.type

    private val personalizedServerDefault: Boolean by lazy {
        // nextInt(100) yields 0 to 99 and the test passes for 0 through 50, so true comes out 51
        // times in 100; lazy keeps one draw per instance, shared by init and isEnabled.
        Random().nextInt(100) <= 50
    }

    /**
     * This block must stay below prefs and the type tokens, which are initialized in declaration
     * order. A draw is stored for the current user only when no value is stored yet.
     */
    init {
        // With nothing stored for the current user, the random default is resolved and stored
        if (!prefs.contains(userScopedKey("key_personalized_server"))) {
            putBoolean("key_personalized_server", personalizedServerDefault)
        }
    }

    /**
     * On first access the stored id is reused, or a fresh UUID is generated, and written under
     * key_device_uuid.
     */
    private val deviceUuid: String by lazy {
        // Reading key_device_uuid here bypasses userScopedKey, so the id is per device, not per
        // user; writing it back makes later instances reuse it.
        val uuid = prefs.getString("key_device_uuid", null) ?: UUID.randomUUID().toString()
        prefs.edit().putString("key_device_uuid", uuid).apply()
        uuid
    }


    override fun getProtocol3(): String {
        // When the decoded list is null the loop sees an empty list; the first experiment named
        // Speedtest decides the result, and a null group or no match gives an empty string.
        val experiments = gson.fromJson<ArrayList<Experiment>>(getString("key_experiments"), experimentListType)
            ?: ArrayList()
        for (experiment in experiments) {
            if (experiment.name == "Speedtest") {
                return experiment.group ?: ""
            }
        }
        return ""
    }

    /**
     * Locks this instance, so concurrent setRecents calls don't interleave; no other method here
     * takes the lock.
     */
    @Synchronized
    override fun setRecents(recentsList: ArrayList<Location>) {
        val locations = gson.toJson(recentsList, locationListType)
        putString("_recents", locations)
    }

    override fun setAppInstalled(installed: Boolean) {
        // Written unscoped, so it applies to the device whichever user is logged in; isFirstRun
        // reads the same raw key.
        prefs.edit().putBoolean("key_app_install", installed).apply()
    }

    override fun setDefaultProtocolSet(defaultProtocolSet: Boolean) {
        putBoolean("key_is_default_protocol_setted", defaultProtocolSet)
    }

    override fun putString(key: String, value: String) {
        val editor = prefs.edit()
        // The scope is resolved on every call from the currently stored registered user, so writes
        // follow whichever user is logged in at that moment.
        editor.putString(userScopedKey(key), value)
        editor.apply()
    }

    override fun isDefaultProtocolSet(): Boolean {
        return getBoolean("key_is_default_protocol_setted", false)
    }

    override fun setPersonalizedServer(personalized: Boolean) {
        putBoolean("key_personalized_server", personalized)
    }

    override fun isEnabled(): Boolean {
        // Init has already stored the draw for the user in scope at construction, so for a user
        // whose scoped key is still absent, such as one who logs in later, the lazy default is
        // returned but not stored.
        return prefs.getBoolean(userScopedKey("key_personalized_server"), personalizedServerDefault)
    }

    override fun getRecents(): ArrayList<Location> {
        val cachedLocationsStr = getString("_recents")
        // The decoded list is cast to a collection and copied into a new ArrayList, so callers get
        // a mutable list and a null decode becomes an empty one.
        return ArrayList(
            gson.fromJson<ArrayList<Location?>?>(
                cachedLocationsStr,
                locationListType
            ) as Collection<Location>? ?: emptyList()
        )
    }

    override fun putBoolean(key: String, value: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(userScopedKey(key), value)
        editor.apply()
    }

    override fun setServerLocations(favouritesList: ArrayList<Location>) {
        val locations = gson.toJson(favouritesList, locationListType)
        putString("_favorites", locations)
    }

    override fun isPersonalizedServerRequested(): Boolean {
        return getBoolean("key_personalized_server_request")
    }

    override fun remove(key: String) {
        // Unlike the put and get helpers, the key is removed exactly as given, with no user
        // scoping.
        prefs.edit().remove(key).apply()
    }

    override fun hasUserConsented(): Boolean {
        return getBoolean("key_has_user_consented", false)
    }

    override fun setUserConsented(consented: Boolean) {
        putBoolean("key_has_user_consented", consented)
    }

    override fun getLocationServerFilter(): LocationServerFilter {
        val serverJson = getString("key_server_filter")
        // An empty stored string means no filter was saved, and a default LocationServerFilter is
        // returned instead of decoding.
        return if (serverJson.isNotEmpty()) {
            gson.fromJson(serverJson, LocationServerFilter::class.java)
        } else LocationServerFilter()
    }

    override fun setLocationServerFilter(filter: LocationServerFilter) {
        val json = gson.toJson(filter)
        putString("key_server_filter", json)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(userScopedKey(key), defaultValue)
    }

    override fun getFavorites(): ArrayList<Location> {
        val cachedLocationsStr = getString("_favorites")
        return ArrayList(
            gson.fromJson<ArrayList<Location?>?>(
                cachedLocationsStr,
                locationListType
            ) as Collection<Location>? ?: emptyList()
        )
    }

    override fun getServerInfo(): ErrorState? {
        val errorInfoString = getString("key_token_migration_failed")
        // setTokenMigrationError stores an empty string for null, which Gson decodes to null, so a
        // cleared error reads back as null.
        return gson.fromJson(errorInfoString, ErrorState::class.java)
    }

    override fun isFirstRun(): Boolean {
        // Reads the unscoped flag that setAppInstalled writes, with false when it was never set.
        return prefs.getBoolean("key_app_install", false)
    }

    override fun getAllowedApps(): ArrayList<AppInfo> {
        val listString = getString("allowed_apps")
        return ArrayList(gson.fromJson<ArrayList<AppInfo?>?>(listString, appInfoListType) as Collection<AppInfo>? ?: emptyList())
    }

    override fun setGracePeriodVisibility(flag: Boolean) {
        putBoolean("key_grace_period_visibility", flag)
    }

    override fun getSelectedIndex(): Int {
        // Backed by the scoped _ask_for_store_rating_count integer that setInt writes, defaulting
        // to 0.
        return getIntForUser("_ask_for_store_rating_count", 0)
    }

    override fun setTokenMigrationError(errorState: ErrorState?) {
        val errorString: String = if (errorState != null) gson.toJson(errorState) else ""
        putString("key_token_migration_failed", errorString)
    }

    override fun setDoFeedbackFrequency(value: Int) {
        putInt("do_feedback_frequency", value)
    }

    override fun isGracePeriodVisible(): Boolean {
        return getBoolean("key_grace_period_visibility")
    }

    override fun setAllowedApps(list: ArrayList<AppInfo>) {
        val string = gson.toJson(list, appInfoListType)
        putString("allowed_apps", string)
    }

    override fun setConnectToFallBack(connectToFallBack: Boolean) {
        putBoolean("key_connect_to_fall_back", connectToFallBack)
    }

    override fun getUsername(): String {
        // The default argument touches deviceUuid first, whose lazy initializer writes
        // key_device_uuid, so the lookup finds that key and returns the device id.
        return prefs.getString("key_device_uuid", deviceUuid).toString()
    }

    override fun setExperiments(list: ArrayList<Experiment>) {
        val string = gson.toJson(list, experimentListType)
        putString("key_experiments", string)
    }

    override fun setMultiportPort(protocol: String?, port: String?) {
        val hashMap = HashMap<String?, String?>()
        try {
            // With nothing stored, fromJson gives null and reading entries throws, as does a
            // stored key or value that is not a String; the catch then keeps whatever entries were
            // copied so far.
            val stored = gson.fromJson(getString("key_multiport_range"), HashMap::class.java)
            for ((key, value) in stored.entries) {
                hashMap[key as String] = value as String
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Example: a stored map of udp to 443 and a call with tcp and 80 writes both entries; a
        // call for an existing protocol overwrites its port.
        hashMap[protocol] = port
        val string = gson.toJson(hashMap)
        putString("key_multiport_range", string)
    }

    override fun isConnectToFallBack(): Boolean {
        return getBoolean("key_connect_to_fall_back", true)
    }

    override fun hasRatedOnPlayStore(): Boolean {
        return getBoolean("_has_user_rated_on_play_store")
    }

    override fun setAutomaticPortStatus(status: Boolean, protocol: String) {
        val hashtable = HashMap<String, Boolean>()
        try {
            // Works like setMultiportPort, but values must cast to Boolean; a missing or failing
            // stored map leaves only the entries copied before the failure, plus the new one.
            val stored = gson.fromJson(getString("key_automatic_port_status"), HashMap::class.java)
            for ((key, value) in stored.entries) {
                hashtable[key as String] = value as Boolean
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        hashtable[protocol] = status
        val string = gson.toJson(hashtable)
        putString("key_automatic_port_status", string)
    }

    override fun getSkippedApps(): ArrayList<AppInfo> {
        val cachedListStr = getString("skipped_apps")
        return ArrayList(
            gson.fromJson<ArrayList<AppInfo?>?>(
                cachedListStr,
                appInfoListType
            ) as Collection<AppInfo>? ?: emptyList()
        )
    }

    override fun setRatedOnPlayStore(rated: Boolean) {
        putBoolean("_has_user_rated_on_play_store", rated)
    }

    override fun getMultiportPort(protocol: String): String? {
        // A null decode or a protocol with no entry both return null.
        val hashMap = gson.fromJson(getString("key_multiport_range"), HashMap::class.java) as HashMap<String, String?>?
        return hashMap?.get(protocol)
    }

    override fun setMigrationRequired(required: Boolean) {
        putBoolean("key_migration_required", required)
    }

    // Whether the stored profile is the gateway's latest; a profile_updated push clears it.
    override fun isProfileSynced(): Boolean {
        return getBoolean("key_profile_synced")
    }

    override fun setProfileSynced(synced: Boolean) {
        putBoolean("key_profile_synced", synced)
    }

    override fun isCocPreference(): Boolean {
        return getBoolean("key_coc_preference")
    }

    override fun getRetryCount(): Int {
        // Backed by the scoped do_feedback_frequency integer written by setDoFeedbackFrequency,
        // with 20 when unset.
        return getIntForUser("do_feedback_frequency", 20)
    }

    override fun clearUserData() {
        // Resolves the user the same way userScopedKey does, so each key below matches what the
        // scoped setters wrote for the current user.
        val username = if (getLoggedInUser()?.vpnCredentials != null) {
            getLoggedInUser()?.vpnCredentials?.username
        } else {
            getLoggedInUser()?.uuid
        }
        // Only these keys are cleared; scoped values outside the list, such as
        // key_has_user_consented, key_experiments, selected_apps and key_personalized_server, stay
        // in place.
        val keys = arrayOf(
                scopedKey(username, "_favorites"),
                scopedKey(username, "_recents"),
                scopedKey(username, "_desired_outcome"),
                scopedKey(username, "_ask_for_store_rating"),
                scopedKey(username, "_has_user_rated_on_play_store"),
                scopedKey(username, "preference_protocol"),
                scopedKey(username, "allowed_apps"),
                scopedKey(username, "skipped_apps"),
                scopedKey(username, "key_coc_preference"),
                scopedKey(username, "key_grace_period_visibility"),
                scopedKey(username, "key_connect_to_fall_back"),
                scopedKey(username, "split_tunnel_status"),
                scopedKey(username, "key_token_migration_failed"),
                scopedKey(username, "do_feedback_frequency"),
                scopedKey(username, "_ask_for_store_rating_count"),
                scopedKey(username, "key_multiport_range"),
                scopedKey(username, "key_automatic_port_status"),
                scopedKey(username, "key_speed_test"))
        // The inner apply is Kotlin's scope function, which queues each remove on one editor; the
        // trailing apply is the Editor's and commits all removals together.
        prefs.edit().apply {
            keys.forEach({ key ->
                remove(key)
            })
        }.apply()
    }

    override fun setProtocol(protocol: String) {
        putString("preference_protocol", protocol)
    }

    override fun setAlreTiaStatus(status: String) {
        putString("split_tunnel_status", status)
    }

    override fun getServerName(): String {
        val status = getString("split_tunnel_status")
        // An empty status falls back to split_tunnel_status_off; the value is written by
        // setAlreTiaStatus.
        return if (status.isNotEmpty())
            status
        else
            "split_tunnel_status_off"
    }

    override fun setReferredFriend(referred: Boolean) {
        putBoolean("_has_user_referred_a_friend", referred)
    }

    override fun setProxyPopupShown() {
        putBoolean("key_proxy_popup", true)
    }

    override fun isSpeedTestEnabled(): Boolean {
        return getBoolean("key_speed_test", true)
    }

    override fun isConnected(): Boolean {
        // Reads the flag written by setReferredFriend.
        return getBoolean("_has_user_referred_a_friend")
    }

    override fun isAskForStoreRating(): Boolean {
        return getBoolean("_ask_for_store_rating", true)
    }

    override fun getSelectedApps(): ArrayList<AppInfo> {
        val cachedListStr = getString("selected_apps")
        return ArrayList(
            gson.fromJson<ArrayList<AppInfo?>?>(
                cachedListStr,
                appInfoListType
            ) as Collection<AppInfo>? ?: emptyList()
        )
    }

    override fun getProtocol(): String {
        var protocol = getString("preference_protocol")
        // An empty stored protocol is reported as Automatic.
        protocol = if (protocol.isEmpty()) "Automatic" else protocol
        return protocol
    }

    fun getIntForUser(key: String, defaultValue: Int): Int {
        // The key is scoped exactly as putInt scopes it, including the uuid fallback of
        // userScopedKey.
        return prefs.getInt(userScopedKey(key), defaultValue)
    }

    fun userScopedKey(key: String): String {
        // Each call parses the registered_user JSON up to twice through getLoggedInUser; when that
        // returns null both branches give null, and the null username is passed to scopedKey.
        val username = if (getLoggedInUser()?.vpnCredentials != null) {
            getLoggedInUser()?.vpnCredentials?.username
        } else {
            getLoggedInUser()?.uuid
        }
        return scopedKey(username, key)
    }

    fun putInt(key: String, value: Int) {
        val editor = prefs.edit()
        editor.putInt(userScopedKey(key), value)
        editor.apply()
    }

    fun getLoggedInUser(): LoggedInUser? {
        val string = userStore.getString("registered_user")
        // Gson maps a null or empty string to null, which callers here treat as no logged-in user.
        val fromJson = gson.fromJson(string, LoggedInUser::class.java)
        return fromJson
    }

    override fun getString(key: String, defaultValue: String): String {
        return prefs.getString(userScopedKey(key), defaultValue) ?: ""
    }

    override fun isSpeedtestGroupB(): Boolean {
        // True only when the Speedtest experiment's group is exactly B.
        return getProtocol3() == "B"
    }

    override fun hasGivenProtocolChoice(): Boolean {
        return getBoolean("_has_user_given_protocol_choice")
    }

    override fun isProxyPopupShown(): Boolean {
        return getBoolean("key_proxy_popup")
    }

    override fun setProtocolChoiceGiven(given: Boolean) {
        putBoolean("_has_user_given_protocol_choice", given)
    }

    override fun isAutoConnect(): Boolean {
        // Reads the flag written by setMigrationRequired, false when unset.
        return getBoolean("key_migration_required", false)
    }

    override fun setSkippedApps(list: ArrayList<AppInfo>) {
        val string = gson.toJson(list, appInfoListType)
        putString("skipped_apps", string)
    }

    override fun setCocPreference(enabled: Boolean) {
        putBoolean("key_coc_preference", enabled)
    }

    override fun setAskForStoreRating(ask: Boolean) {
        putBoolean("_ask_for_store_rating", ask)
    }

    override fun isUserComingFromLogin(): Boolean {
        return getBoolean("key_user_coming_from_login")
    }

    override fun setUserComingFromLogin(fromLogin: Boolean) {
        putBoolean("key_user_coming_from_login", fromLogin)
    }

    override fun setSpeedTest(enabled: Boolean) {
        putBoolean("key_speed_test", enabled)
    }

    override fun isAutomaticPortEnabled(protocol: String): Boolean {
        val hashMap =
            gson.fromJson(getString("key_automatic_port_status"), HashMap::class.java) as HashMap<String, Boolean>?
        return hashMap?.get(protocol) ?: true
    }

    override fun isKillSwitchOn(): Boolean {
        // Reads the flag written by setRootDetectionPerformed, false when unset.
        return getBoolean("is_root_detection_performed", false)
    }

    override fun setRootDetectionPerformed(performed: Boolean) {
        putBoolean("is_root_detection_performed", performed)
    }

    override fun setPersonalizedServerRequested(requested: Boolean) {
        putBoolean("key_personalized_server_request", requested)
    }
    override fun setInt(value: Int) {
        // Writes the scoped count that getSelectedIndex reads.
        putInt("_ask_for_store_rating_count", value)
    }

}
