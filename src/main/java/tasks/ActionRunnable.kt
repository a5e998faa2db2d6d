/*
 * Packs several deferred actions into one Runnable chosen by kind. One creates two index tables on
 * a DatabaseHolder's database, one shows the keyboard and focuses an EditText, and one starts
 * observing billing selection for the logged-in user on the home screen.
 */
package tasks

import android.widget.EditText
import app.dashboard.listeners.GracePeriodRenewLambda
import com.gartedex.ui.dashboard.DashboardActivity
import com.gartedex.ui.dashboard.ui.home.HomeFragment
import app.keyboard.KeyboardUtils

class ActionRunnable private constructor(
    val kind: Int,
    val target: Any?
) : Runnable {
    /**
     * The EditText constructor takes kind 1 and the HomeFragment constructor kind 2.
     */
    constructor(view: EditText?) : this(1, view)
    constructor(fragment: HomeFragment) : this(2, fragment)

    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as DatabaseHolder
                // Plain CREATE TABLE statements, so they throw if the tables already exist;
                // index_entries keys rows on all five of its columns.
                holder.db.execSQL("CREATE TABLE index_configuration (index_id INTEGER, collection_group TEXT, index_proto BLOB, active INTEGER, update_time_seconds INTEGER, update_time_nanos INTEGER, PRIMARY KEY (index_id))")
                holder.db.execSQL("CREATE TABLE index_entries (index_id INTEGER, array_value BLOB, directional_value BLOB, uid TEXT, document_name TEXT, PRIMARY KEY (index_id, array_value, directional_value, uid, document_name))")
            }
            1 -> {
                val view = target as EditText?
                if (view != null) KeyboardUtils.showKeyboard(view, view.context)
                if (view != null) view.requestFocus()
            }
            else -> {
                val fragment = target as HomeFragment
                val user = fragment.viewModel.userManager.loggedInUser
                // Nothing is observed without a logged-in user; the cast requires the fragment's
                // activity to be a DashboardActivity.
                user?.let {
                    (fragment.activity as DashboardActivity).billingClientLifecycle.observeSelection(GracePeriodRenewLambda(it, fragment))
                }
            }
        }
    }
}
