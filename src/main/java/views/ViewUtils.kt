@file:JvmName("ViewUtils")

package views

import android.app.Activity
import android.view.View
import app.animation.ViewAnimations

/**
 * Visibility helpers for views. Hidden by setVisible(false) means INVISIBLE (the view keeps its
 * place); hide() means GONE.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** Shown, or gone when [visible] is false. */
fun View.toggleVisibility(visible: Boolean) {
    if (visible) show() else hide()
}

fun View.setClickable(clickable: Boolean) {
    isClickable = clickable
}

/** Shows the view and fades it in. */
fun View.fadeIn() {
    alpha = 0f
    show()
    animate().alpha(1f).setDuration(300L).start()
}

/** Fades the view out, then hides it. */
fun View.fadeOut() {
    animate().alpha(0f).setDuration(300L).withEndAction { hide() }.start()
}

/** Draws attention to a changed view: it fades in again where it stands. */
fun View.animateView() {
    alpha = 0f
    animate().alpha(1f).setDuration(300L).start()
}

/** Slides the view (or its parent [parentId]) in from the top; see ViewAnimations.slideOutAndHide. */
fun View.slideIn(activity: Activity?, animateParent: Boolean, parentId: Int) {
    ViewAnimations.slideOutAndHide(this, activity, animateParent, parentId)
}
