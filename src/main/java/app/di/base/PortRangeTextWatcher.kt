package app.di.base

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

/**
 * Clears the port field's out-of-range error as soon as the text changes.
 */
class PortRangeTextWatcher(private val inputLayout: TextInputLayout?) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        inputLayout?.error = null
    }

    override fun afterTextChanged(s: Editable?) {}
}
