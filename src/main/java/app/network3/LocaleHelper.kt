/*
 * Holds a store value of generic type and switches the locale that a Context or Activity uses. The
 * constructor chosen decides what store is: the app's private SharedPreferences named after
 * app_name plus "-shared", any value passed in, or a TreeSet of package-name prefixes in which no
 * entry starts with another. Both locale methods set the JVM default locale and then pick a path
 * by SDK level. From 24 a locale list built by applyLocale is used, from 17 a single locale is
 * set, and below 17 the resources are updated in place. Each method returns the Context the caller
 * should use from then on.
 */
package app.network3

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import com.lorrovia.bpc.R
import com.gartedex.util.AndroidUtils
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Locale
import java.util.TreeSet

class LocaleHelper<T> {

    val store: T

    constructor(context: Context) {
        store = context.getSharedPreferences(
            context.getString(R.string.app_name) + "-shared",
            Context.MODE_PRIVATE
        ) as T
    }

    constructor(store: T) {
        this.store = store
    }

    constructor(context: Context, packages: Collection<String>) {
        store = TreeSet<String>() as T
        (store as TreeSet<String>).clear()

        // The HashSet drops duplicate package names, and the app's own package is always added as
        // a candidate.
        val candidates = HashSet(packages)
        candidates.add(context.applicationContext.packageName)
        for (candidate in candidates) {
            var shouldAdd = true
            // Every existing entry is checked, over a copy so that entries can be removed while scanning
            for (existing in TreeSet(store as TreeSet<String>)) {
                // The check is a plain string prefix test. Example: with store {"com.a"}, the
                // candidate "com.a.b" is skipped. The candidate "com" instead removes "com.a" and
                // is then added, leaving {"com"}.
                if (candidate.startsWith(existing)) {
                    // Current entry is a subpackage of one of the entries: skip it
                    shouldAdd = false
                    continue
                }
                if (existing.startsWith(candidate)) {
                    // Current entry is a superpackage of an existing one: replace
                    (store as TreeSet<String>).remove(existing)
                }
            }
            if (shouldAdd) {
                (store as TreeSet<String>).add(candidate)
            }
        }
    }

    /**
     * The LinkedHashSet keeps insertion order and drops repeats, so the requested locale stays
     * first. Example: locale fr with defaults [en, fr] gives [fr, en].
     */
    fun applyLocale(config: Configuration, locale: Locale): Configuration {
        val locales: MutableSet<Locale> = LinkedHashSet<Locale>()
        locales.add(locale)
        val defaultLocales: LocaleList = LocaleList.getDefault()
        for (i in 0 until defaultLocales.size()) {
            locales.add(defaultLocales.get(i))
        }
        config.setLocales(LocaleList(*locales.toTypedArray()))
        return config
    }

    fun setActivityLocale(
        activity: Activity,
        countryCode: String
    ): Context {
        // The string is used as the Locale's language, with no country part.
        val locale = Locale(countryCode)
        Locale.setDefault(locale)
        val res = activity.resources
        var context: Context = activity
        // This starts from an empty Configuration rather than a copy of the activity's current
        // one, so only the locale fields are set on it.
        val config = Configuration()
        if (AndroidUtils.isSdkAtLeast(24)) {
            context = activity.createConfigurationContext(applyLocale(config, locale))
        } else {
            if (AndroidUtils.isSdkAtLeast(17)) {
                config.setLocale(locale)
                // The layout direction follows the locale, so a right-to-left language also flips
                // the layout.
                config.setLayoutDirection(locale)
                context = activity.baseContext.createConfigurationContext(config)
            } else {
                config.locale = locale
                // Below SDK 17 no new context is created; the activity itself is returned, with
                // its resources updated in place.
                res.updateConfiguration(config, res.displayMetrics)
            }
        }
        // The base context's resources are updated on every SDK path, not only the legacy one.
        activity.baseContext.resources.updateConfiguration(config, activity.baseContext.resources.displayMetrics)
        return context
    }

    fun setContextLocale(
        context: Context,
        countryCode: String
    ): Context {
        val locale = Locale(countryCode)
        Locale.setDefault(locale)
        val res = context.resources
        // This copies the current configuration, so settings other than the locale carry over into
        // the new context.
        val config = Configuration(res.configuration)
        var ctx = context
        if (AndroidUtils.isSdkAtLeast(24)) {
            ctx = context.createConfigurationContext(applyLocale(config, locale))
        } else {
            if (AndroidUtils.isSdkAtLeast(17)) {
                config.setLocale(locale)
                ctx = context.createConfigurationContext(config)
            } else {
                config.locale = locale
                res.updateConfiguration(config, res.displayMetrics)
            }
        }
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
        return ctx
    }
}
