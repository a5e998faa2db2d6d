/*
 * A ConstraintLayout that inflates a status label with a Lottie animation and applies the label's
 * text, colour and size from XML attributes. The animation view is exposed so callers can drive
 * it.
 */
package com.gartedex.util

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.gartedex.huawei.free.vpn.proxy.R

class TextAndAnimationView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private lateinit var textToShow: TextView
    lateinit var animationView: LottieAnimationView

    init {
        inflate(context, R.layout.dotted_text_view, this)
        textToShow = findViewById(R.id.text_vpn_state)
        animationView = findViewById(R.id.connecting_animation)


        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextAndAnimationView, 0, 0)
        try {
            val text: CharSequence? = typedArray.getText(0)
            // The colour is read with getInt and a default of 0, which also stands for "not set".
            val textColor: Int = typedArray.getInt(1, 0x000000)
            val textSize: Float = typedArray.getFloat(2, 0f)

            if (text != null) {
                setText(text)
            }
            // A colour equal to 0 (transparent black) is taken as unset and can never be applied
            // from XML.
            if (textColor != 0x000000) {
                setTextColor(textColor)
            }
            if (textSize != 0f) {
                // A size of 0 means unset; any other value is applied in sp by TextView's textSize
                // setter.
                setTextSize(textSize)
            }
        } finally {
            typedArray.recycle()
        }
    }

    private fun setText(text: CharSequence) {
        textToShow.text = text
    }

    private fun setTextColor(color: Int) {
        textToShow.setTextColor(color)
    }

    private fun setTextSize(size: Float) {
        textToShow.textSize = size
    }

}
