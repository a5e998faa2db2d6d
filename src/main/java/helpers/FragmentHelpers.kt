@file:JvmName("FragmentHelpers")

package helpers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Shows [fragment] in the view [containerId] of the activity's layout, in place of what the
 * container held; with [addToBackStack], Back brings the previous one again.
 */
fun replaceFragment(activity: FragmentActivity, containerId: Int, fragment: Fragment, addToBackStack: Boolean) {
    val transaction = activity.supportFragmentManager.beginTransaction().replace(containerId, fragment)
    if (addToBackStack) transaction.addToBackStack(null)
    transaction.commit()
}

/** The same from a fragment: the container may lie in the fragment's own view or a parent's. */
fun replaceFragment(host: Fragment, containerId: Int, fragment: Fragment, addToBackStack: Boolean) =
    replaceFragment(host.requireActivity(), containerId, fragment, addToBackStack)
