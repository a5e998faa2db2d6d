/*
 * A settings preference that shows a title, an optional badge icon and an optional summary built
 * from its string value. The XML constructor reads the icon and a summary flag from styled
 * attributes. The value decides the summary text and whether dependent preferences are disabled.
 * Across configuration changes, a non-persistent instance saves and restores the value through its
 * own SavedState parcel.
 */
package com.gartedex.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.gartedex.huawei.free.vpn.proxy.R
import androidx.core.content.ContextCompat

class BadgePreference : Preference {
    /**
     * An empty value makes the summary show the "not set" text and disables dependents.
     */
    var value: String = ""
    var badgeIcon: Drawable? = null

    constructor(context: Context) : super(context) {
        layoutResource = R.layout.custom_preference_layout
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        layoutResource = R.layout.custom_preference_layout
        // Attribute index 0 holds the badge icon resource and index 1 the flag that turns the
        // summary on.
        val customAttrs = context.theme.obtainStyledAttributes(
            attrs, R.styleable.cardAttrs, 0, 0
        )
        try {
            // A missing icon attribute gives -1; that lookup fails and is caught, so badgeIcon
            // stays null.
            badgeIcon = ContextCompat.getDrawable(
                context,
                customAttrs.getResourceId(0, -1)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // The summary provider is attached only when index 1 is true; its default is false.
            val hasSummary = customAttrs.getBoolean(1, customAttrs.getBoolean(1, false))
            if (hasSummary) {
                summaryProvider = SummaryProvider
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The typed array is recycled only here, after both reads, because the first try block
            // has no finally of its own.
            customAttrs.recycle()
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The casts assume the custom layout supplies a TextView with android.R.id.title and an
        // ImageView with pref_icon.
        val textView = holder.findViewById(android.R.id.title) as TextView
        textView.textSize = 16f
        // Without a badge the icon view keeps whatever the layout gives it.
        if (badgeIcon != null) {
            val imageView = holder.findViewById(R.id.pref_icon) as ImageView
            imageView.setImageDrawable(badgeIcon)
        }
    }

    /**
     * Left empty, so value is not loaded from storage or a default when attached; it stays ""
     * until set or restored.
     */
    override fun onSetInitialValue(defaultValue: Any?) {}
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        // Blocking is checked before and after the value changes, so dependents are notified only
        // when the outcome flips, e.g. "" to "abc" goes from blocking to not blocking.
        super.onRestoreInstanceState(state.superState)
        // A null saved value becomes "", which counts as blocking.
        val mNewValue = if (state.value == null) "" else state.value!!
        val wasBlocking = shouldDisableDependents()
        value = mNewValue
        persistString(mNewValue)
        val isBlocking = shouldDisableDependents()
        if (isBlocking != wasBlocking) {
            notifyDependencyChange(isBlocking)
        }
        notifyChanged()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // Persistent instances return only the base state, so SavedState is written only for
        // non-persistent ones.
        if (isPersistent) {
            return superState
        }
        val myState = SavedState(superState)
        myState.value = value
        return myState
    }

    override fun shouldDisableDependents(): Boolean {
        return TextUtils.isEmpty(value) || super.shouldDisableDependents()
    }

    /**
     * Casts the preference to BadgePreference, so this provider only works on that class.
     */
    private object SummaryProvider : Preference.SummaryProvider<Preference> {
        override fun provideSummary(preference: Preference): CharSequence {
            val editTextPreference = preference as BadgePreference
            return if (TextUtils.isEmpty(editTextPreference.value)) {
                editTextPreference.context.getString(de.blinkt.openvpn.R.string.not_set)
            } else {
                editTextPreference.value
            }
        }
    }

    private class SavedState : BaseSavedState {
        var value: String? = null

        constructor(superState: Parcelable?) : super(superState) {}

        constructor(source: Parcel) : super(source) {
            value = source.readString()
        }

        /**
         * The string is written after the base state, the same order the Parcel constructor reads
         * it.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel) = SavedState(source)
                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }
    }
}
