/*
 * Lambda that always returns the one fragment it was built with.
 */
package com.gartedex.ui.locations.ui

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
