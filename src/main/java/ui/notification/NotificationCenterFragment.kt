/*
 * Shows the notification list in a RecyclerView, but only when SharedSourceHolder holds a source.
 * For each new view, onViewCreated builds a fresh list and adapter. It takes layout ids and
 * listeners from that source, falling back to default layout ids. An EmptyViewObserver watches the
 * adapter and is given an empty-state view and the parent layout. The view model's notifications
 * LiveData feeds NotificationListObserver, which receives the same list and adapter. An
 * ErrorFormatter is posted to the main thread 100 ms after setup.
 */
package ui.notification

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.notification2.DefaultNotificationLayoutIds
import app.notification2.SharedSourceHolder
import app.notification.NotificationItem
import app.notification2.NotificationLayoutIds
import com.gartedex.huawei.free.vpn.proxy.R
import recycler.emptyview.EmptyViewObserver
import recycler.emptyview.NotificationAdapter

class NotificationCenterFragment : Fragment() {

    /**
     * viewModels() scopes the view model to this fragment, so it outlives view recreation while
     * the list and adapter are rebuilt.
     */
    private val viewModel: NotificationListViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_notification_center, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nothing is shown until the notification source has been set up
        SharedSourceHolder.source?.let { internalSource ->
            val rvNotification: RecyclerView =
                view.findViewById(R.id.notification_recycler_view)
            val layoutIds: NotificationLayoutIds =
                internalSource.resourceIds ?: DefaultNotificationLayoutIds()
            val parentLayout: FrameLayout = view.findViewById(R.id.parent_layout)
            val inflater: LayoutInflater = LayoutInflater.from(context)
            // The empty-state layout is inflated without a parent, so the layout params on its
            // root are not applied here.
            val layoutView: View = inflater.inflate(
                internalSource.resourceIds?.emptyStateLayout ?: DefaultNotificationLayoutIds().emptyStateLayout, null
            )
            // The adapter and NotificationListObserver both receive this one instance.
            val notificationList = ArrayList<NotificationItem>()

            val adapter = NotificationAdapter(
                notificationList,
                layoutIds,
                internalSource.source.listeners
            )

            rvNotification.adapter = adapter

            val emptyViewObserver: EmptyViewObserver =
                EmptyViewObserver(rvNotification, layoutView, parentLayout)
            // Registered before observing the LiveData, so the empty-state observer sees the first
            // data change.
            adapter.registerAdapterDataObserver(emptyViewObserver)

            // Tied to viewLifecycleOwner, so updates stop when this view is destroyed, even though
            // the fragment itself lives on.
            viewModel.notifications.observe(viewLifecycleOwner, NotificationListObserver(notificationList, adapter))
            // Posted on the main looper, so ErrorFormatter runs on the UI thread 100 ms later with
            // this adapter.
            Handler(Looper.getMainLooper()).postDelayed(ErrorFormatter(adapter), 100)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
