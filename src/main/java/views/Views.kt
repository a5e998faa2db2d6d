@file:JvmName("ViewUtils")

package views

import android.app.Activity
import android.view.View

/**
 * Visibility helpers for views: true shows the view, false leaves its space empty.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

/** Shown when true, removed from the layout when false. */
fun View.toggleVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setClickable(clickable: Boolean) {
    isClickable = clickable
}

/** Fades the view in from transparent over 300 ms. */
fun View.fadeIn() {
    alpha = 0f
    show()
    animate().alpha(1f).setDuration(300L).start()
}

/** Fades the view out over 300 ms and then removes it from the layout. */
fun View.fadeOut() {
    animate().alpha(0f).setDuration(300L).withEndAction { hide(); alpha = 1f }.start()
}

/** Shows the view again with a short fade, as when its content changes. */
fun View.animateView() = fadeIn()

/**
 * Slides the view (or, with animateParent, the activity's view parentId) up into place. A null
 * activity shows the view without animation.
 */
fun View.slideIn(activity: Activity?, animateParent: Boolean, parentId: Int) {
    val target = if (animateParent) activity?.findViewById(parentId) ?: this else this
    show()
    target.show()
    if (activity != null) {
        target.translationY = target.height.toFloat()
        target.animate().translationY(0f).setDuration(300L).start()
    }
}
