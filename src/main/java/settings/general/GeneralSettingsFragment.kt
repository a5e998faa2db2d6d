/*
 * Builds the general settings screen from preference XML, choosing a separate resource for
 * logged-in users and removing the always-on and speed-test entries on TV devices. Clicks are
 * dispatched by preference key, which opens activities, persists toggles with analytics events, or
 * shows confirmation dialogs whose buttons are handled by listener classes that receive this
 * fragment. onResume looks up the preferences and loads the theme names, theme index and stored
 * switch states; it must run before a theme click or updateThemeSummary, because `themes` is only
 * assigned there.
 */
package settings.general

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.settings.SettingsViewModel
import com.gartedex.ui.settings.ui.advanced.protocol.ProtocolActivity
import com.gartedex.ui.settings.ui.general.GeneralViewModel
import com.gartedex.ui.settings.ui.general.language.LanguageActivity
import com.gartedex.util.AndroidUtils
import com.gartedex.util.BadgePreference
import app.analytics.AnalyticsEvent
import app.auth.token.DialogClickListener
import app.dashboard.callbacks.MenuClickListener
import app.dashboard.listeners.DialogActionListener
import app.ui.callbacks.ThemeAndSubscriptionDialogListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Ref

class GeneralSettingsFragment : BasePreferenceFragment() {

    /**
     * Scoped to this fragment. It supplies storage, analytics, VPN status and locale data to every
     * handler below.
     */
    val generalViewModel: GeneralViewModel by viewModels()
    private val settingsViewModel: SettingsViewModel by activityViewModels()

    /**
     * Position in `themes`: 0 system default, 1 light, 2 dark. It is derived from the stored night
     * mode in onResume and preselects the row in the theme dialog.
     */
    @JvmField
    var themeIndex: Int = 0
    /**
     * Assigned only in onResume. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var themes: Array<CharSequence?>

    /**
     * This and the fields below are looked up in onResume. They stay null when the key is absent
     * from the loaded XML or was removed on TV.
     */
    private var themePref: BadgePreference? = null
    private var languagePref: BadgePreference? = null
    @JvmField
    var personalizedServerPref: SwitchPreference? = null
    @JvmField
    var speedTestPref: SwitchPreference? = null

    companion object {
        /**
         * Fallback theme index used when the stored mode matches none of the known night modes.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun onCreatePreferences(bundle: Bundle?, str: String?) {
        if (generalViewModel.isLoggedIn()) {
            setPreferencesFromResource(R.xml.general_preferences_for_logged_in, str)

            val uiModeManager = requireContext().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            // The do-while(false) body runs exactly once, so it acts as a plain block that runs
            // only when the device reports television mode.
            if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) do {
                val alwaysOnPrefTV = findPreference<BadgePreference>("key_vpn_always_on")
                if (alwaysOnPrefTV != null) preferenceScreen?.removePreference(alwaysOnPrefTV)

                val speedTestPrefTV = findPreference<SwitchPreference>("key_speed_test")
                if (speedTestPrefTV != null) preferenceScreen?.removePreference(speedTestPrefTV)

            } while (false)

        } else {
            setPreferencesFromResource(R.xml.general_preferences, str)
        }

        val aboutPref = findPreference<BadgePreference>("version")
        aboutPref?.summary = "8.33.163"
    }

    /**
     * Null keys skip the dispatch, and unknown keys match no branch. In both cases the super
     * implementation still decides the return value.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        preference.key?.let {
            when (preference.key) {

                "key_language" -> {
                    startActivity(Intent(activity, LanguageActivity::class.java))
                }

                "key_speed_test" -> {
                    // A SwitchPreference flips its checked state before this callback runs, so
                    // this reads the new state. Switching on, or a null field, enables at once;
                    // switching off first asks for confirmation and only disables from the OK
                    // button.
                    if (speedTestPref?.isChecked != false)
                        setSpeedTestEnabled(true)
                    else
                        MaterialAlertDialogBuilder(activity!!).setTitle(getString(R.string.alert))
                            .setMessage(getString(R.string.desc_speed_measurment_setting))
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.ok)) { _, _ -> setSpeedTestEnabled(false) }
                            .setNegativeButton(getString(R.string.cancel), DialogClickListener(this))
                            .create().show()
                }

                "key_theme" -> {
                    // The IntRef lets the OK listener read the most recent choice. Its element
                    // starts at themeIndex, so pressing OK without tapping a row keeps the current theme.
                    val selectedThemeIndex = Ref.IntRef()
                    selectedThemeIndex.element = themeIndex
                    // Writes only to the ref, not to the themeIndex field. The parameter shadows
                    // the field.
                    fun setIndex(themeIndex: Int) {
                        selectedThemeIndex.element = themeIndex
                    }

                    if (activity != null) {
                        val builder = MaterialAlertDialogBuilder(activity!!).setTitle(getString(R.string.title_set_theme))
                            .setCancelable(false)
                        // Row taps only update the ref. The choice takes effect when the positive
                        // button's listener receives the ref; Cancel just dismisses.
                        builder.setSingleChoiceItems(
                            themes,
                            themeIndex,
                            { _, which -> setIndex(which) })
                            .setPositiveButton(getString(R.string.okay), ThemeAndSubscriptionDialogListener(this, selectedThemeIndex))
                            .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                            .create().show()
                    }
                }

                "key_personalized_server" -> {
                    // A null field counts as enabled. The value is persisted before the analytics
                    // event is built.
                    val isEnabled = personalizedServerPref?.isChecked ?: true
                    generalViewModel.persistenceStorage.setPersonalizedServer(isEnabled)
                    // The VPN status at the time of the toggle is attached to the analytics event.
                    val currentVpnStatus = generalViewModel.atom.getCurrentVpnStatus()
                    generalViewModel.analytics.sink.track(
                        AnalyticsEvent.TogglePersonalizedServer(currentVpnStatus)
                    )
                }

                "key_vpn_always_on" -> {
                    // With the stored protocol "WireGuard" or "Proxy", a warning is shown whose
                    // action leads to the protocol screen instead of the always-on explanation.
                    if (generalViewModel.persistenceStorage.getProtocol() == "WireGuard"
                        || generalViewModel.persistenceStorage.getProtocol() == "Proxy"
                    ) {
                        AndroidUtils.showAlertDialog(
                            requireContext(),
                            getString(R.string.title_oops),
                            getString(R.string.always_on_warning_msg),
                            false,
                            getString(R.string.switch_protocol),
                            {
                                startActivity(Intent(activity, ProtocolActivity::class.java))
                                // The current activity finishes 200 ms later on the main looper,
                                // after ProtocolActivity has been started. `activity?` covers the
                                // fragment being detached by then.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    activity?.finish()
                                }, 200)
                            }, getString(R.string.text_cancel), null, 128)

                    } else {
                        // The dialog is built only while attached. The positive button is handled
                        // by DialogActionListener with this fragment.
                        if (activity != null) {
                            MaterialAlertDialogBuilder(activity!!).setTitle(getString(R.string.title_vpn_always_on))
                                .setMessage(
                                    getString(R.string.pop_up_des_vpn_always_on)
                                ).setCancelable(false)
                                .setPositiveButton(
                                    getString(R.string.android_settings),
                                    DialogActionListener(this)
                                )
                                .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                                .create().show()
                        }
                    }
                }

                "preferences_clear_all" -> {
                    if (activity != null) {
                        // Cancel only dismisses; the OK button is delegated to MenuClickListener
                        // with this fragment.
                        MaterialAlertDialogBuilder(activity!!).setTitle(getString(R.string.clear_my_preferences))
                            .setMessage(getString(R.string.msg_clear_my_preferences))
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.ok), MenuClickListener(this))
                            .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                            .create().show()
                    }
                }
            }
        }
        // Reached for every click, including handled ones, so the super result is always returned.
        return super.onPreferenceTreeClick(preference)
    }

    /**
     * Used both for enabling directly and from the disable dialog's OK button. It stores the flag,
     * logs "enabled" or "disabled", then sends a local broadcast with the boolean in the "status"
     * extra.
     */
    fun setSpeedTestEnabled(isEnabled: Boolean) {
        generalViewModel.persistenceStorage.setSpeedTest(isEnabled)
        val status = if (isEnabled) "enabled" else "disabled"
        generalViewModel.analytics.sink.track(AnalyticsEvent.SpeedtestOption(status))
        val mIntent = Intent()
        mIntent.action = "action_speed_test_preference_changed"
        mIntent.putExtra("status", isEnabled)
        try {
            // No broadcast is sent when the fragment has no activity. Exceptions from sending are
            // caught and printed so the stored setting stands.
            activity?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(mIntent) }
        } catch (it: Exception) {
            it.printStackTrace()
        }
    }

    fun updateThemeSummary() {
        // Requires `themes` to be initialised and themeIndex within 0..2, otherwise an exception
        // is thrown.
        themePref?.summary = themes[themeIndex]
    }

    /**
     * Everything is re-read on each resume, so changes made in LanguageActivity or through dialogs
     * appear on return.
     */
    override fun onResume() {
        super.onResume()

        themes = arrayOf(
            generalViewModel.context.getString(R.string.title_theme_system_default),
            generalViewModel.context.getString(R.string.title_theme_light),
            generalViewModel.context.getString(R.string.title_theme_dark)
        )

        // A missing key yields -1, which equals MODE_NIGHT_FOLLOW_SYSTEM and so maps to index 0. A
        // stored MODE_NIGHT_YES (2) maps to 2, and MODE_NIGHT_NO (1) maps to 1.
        val index = generalViewModel.localeManager.preferences.getInt("key_theme", -1)
        themeIndex = when (index) {
            MODE_NIGHT_YES -> 2
            MODE_NIGHT_NO -> 1
            MODE_NIGHT_FOLLOW_SYSTEM -> 0
            else -> DEFAULT_INDEX
        }

        themePref = findPreference<BadgePreference>("key_theme")
        languagePref = findPreference<BadgePreference>("key_language")
        personalizedServerPref = findPreference<SwitchPreference>("key_personalized_server")
        speedTestPref = findPreference<SwitchPreference>("key_speed_test")

        // Both switches reflect the stored values, overriding whatever state the preference held.
        personalizedServerPref?.isChecked = generalViewModel.persistenceStorage.isEnabled()
        speedTestPref?.isChecked = generalViewModel.persistenceStorage.isSpeedTestEnabled()

        updateThemeSummary()

        val localeManager = generalViewModel.localeManager
        // The order of this array must match the numbering of localeManager.languageIndex. An
        // index outside 0..11 throws ArrayIndexOutOfBoundsException.
        val languages = arrayOf<CharSequence>(
            localeManager.context.getString(R.string.language_en),
            localeManager.context.getString(R.string.language_fr),
            localeManager.context.getString(R.string.language_de),
            localeManager.context.getString(R.string.language_es),
            localeManager.context.getString(R.string.language_ru),
            localeManager.context.getString(R.string.language_tr),
            localeManager.context.getString(R.string.language_pt_br),
            localeManager.context.getString(R.string.language_ja),
            localeManager.context.getString(R.string.language_it),
            localeManager.context.getString(R.string.language_nl),
            localeManager.context.getString(R.string.language_ko),
            localeManager.context.getString(R.string.language_zh)
        )
        languagePref?.summary = languages[generalViewModel.localeManager.languageIndex]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // hide the dividers between preferences
        setDivider(ColorDrawable(Color.TRANSPARENT))
        // With a transparent drawable and zero height, no space is left between rows.
        setDividerHeight(0)
    }
}
