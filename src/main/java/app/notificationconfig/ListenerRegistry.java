package app.notificationconfig;

import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;

import app.notification.DataChange;
import app.notification.NotificationItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;
import notificationui.ActionButton;

/**
 * The notification centre's store of notifications: its listeners, its snapshot listener
 * registrations and the count of unread notifications.
 */
public interface ListenerRegistry {
    void addListener(ActionButton listener);

    void removeListener(ActionButton listener);

    ArrayList<ActionButton> getListeners();

    Flow<Integer> getReadCount();

    /** The callback gets the changes of each snapshot. */
    ListenerRegistration addSnapshotListener(Function1<? super ArrayList<DataChange<NotificationItem>>, Unit> callback);

    void removeRegistration(ListenerRegistration registration);
}
