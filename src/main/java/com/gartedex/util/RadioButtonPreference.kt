/*
 * A checkbox preference drawn with a radio-button layout that acts like a radio button.
 */
package com.gartedex.util

import android.content.Context
import android.util.AttributeSet
import androidx.preference.CheckBoxPreference
import com.gartedex.huawei.free.vpn.proxy.R

class RadioButtonPreference : CheckBoxPreference {
    constructor(context: Context) : this(context, null) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutResource = R.layout.preference_widget_radiobutton
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        layoutResource = R.layout.preference_widget_radiobutton
    }

    /**
     * A click can only check it; clicking an already checked one does nothing, so unchecking has
     * to be done in code.
     */
    override fun onClick() {
        if (!isChecked) {
            isChecked = !isChecked
        }
    }
}
