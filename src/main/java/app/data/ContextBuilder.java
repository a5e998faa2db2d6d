/*
 * Bundles three unrelated callbacks in one class, and the kind field records which constructor
 * filled the three Object slots. As a store transaction, apply turns a cursor of dropped-event
 * rows into per-package lists. It then adds the last upload time, the storage limits and the
 * counters to build an EventSnapshot. As a task listener, onComplete does one of two jobs. For
 * kind 1 it attaches auth and App Check tokens to outgoing call metadata. For any other kind it
 * stores a referral token on the purchase view model and starts registration. Each method casts
 * the slots without checking kind, so a caller must pair each constructor with its matching
 * callback.
 */
package app.data;

import android.database.Cursor;

import androidx.lifecycle.k0_2;

import app.billing.PurchaseDetails;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.internal.api.FirebaseNoSignedInUserException;
import com.gartedex.service.firebase.push.MyFirebaseMessagingService;
import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseViewModel;

import crash.CrashReporter;
import crashcore.BackgroundWorker;
import crashcore.CrashController;
import crashcore.NonFatalTask;
import crashcore.WorkerTask;
import credentials.Credentials;
import firestore.Logger;
import com.google.android.gms.tasks.OnCompleteListener;
import metrics.DroppedCounts;
import metrics.EventSnapshot;
import metrics.EventsForBackend;
import metrics.LastUpload;
import metrics.Limits;
import metrics.LogEventDropped;
import remote.FirestoreCredentials;
import runtime.Checks;
import app.ui.callbacks.PurchaseRegistrationFlow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Shared callback holder; {@code kind} tells which constructor built it
 * (0: metrics snapshot, 1: call credentials, 2: purchase token).
 */
public final class ContextBuilder implements EventStore.Transaction, OnCompleteListener {

	/**
	 * Set once by each constructor to 0, 1 or 2. onComplete switches on it, while apply ignores
	 * it.
	 */
	public final int kind;
	/**
	 * Holds the snapshot builder for kind 0, the App Check token task for kind 1, and the purchase
	 * details for kind 2.
	 */
	public final Object result;
	/**
	 * Holds the EventStore for kind 0, the auth token task for kind 1, and the purchase view model
	 * for kind 2.
	 */
	public final Object store;
	/**
	 * Holds the per-package result map for kind 0, the metadata applier for kind 1, and the email
	 * for kind 2.
	 */
	public final Object map;

	/**
	 * apply fills the map in place and casts any existing value to a List, so entries already
	 * present must be lists.
	 */
	public ContextBuilder(EventStore store, Map map, EventSnapshot.Builder metrics) {
		kind = 0;
		this.store = store;
		this.map = map;
		result = metrics;
	}

	/**
	 * onComplete calls isSuccessful and getResult or getException on both tasks, so both must be
	 * complete by the time it runs.
	 */
	public ContextBuilder(Task tokenTask, Credentials.MetadataApplier metadata, Task appCheckTokenTask) {
		kind = 1;
		store = tokenTask;
		map = metadata;
		result = appCheckTokenTask;
	}

	/**
	 * The email and purchase are handed unchanged to the registration flow that onComplete starts.
	 */
	public ContextBuilder(InAppPurchaseViewModel viewModel, String email,
	                      PurchaseDetails it) {
		kind = 2;
		store = viewModel;
		map = email;
		result = it;
	}

	@Override
	public final Object apply(Object input) {
		EventStore eventStore = (EventStore) store;
		Map lastEventsByType = (Map) map;
		EventSnapshot.Builder builder = (EventSnapshot.Builder) result;
		Cursor cursor1 = (Cursor) input;

		Objects.requireNonNull(eventStore);
		while (cursor1.moveToNext()) {
			String packageName = cursor1.getString(0);
			int code = cursor1.getInt(1);
			// The code is tested against the reasons in a fixed order and stops at the first
			// match. For example, a code equal to CACHE_FULL's number passes the first two tests
			// and matches on the third.
			LogEventDropped.Reason reason = LogEventDropped.Reason.REASON_UNKNOWN;
			if (code != reason.getNumber()) {
				LogEventDropped.Reason reason1 = LogEventDropped.Reason.MESSAGE_TOO_OLD;
				if (code != reason1.getNumber()) {
					reason1 = LogEventDropped.Reason.CACHE_FULL;
					if (code != reason1.getNumber()) {
						reason1 = LogEventDropped.Reason.PAYLOAD_TOO_BIG;
						if (code != reason1.getNumber()) {
							reason1 = LogEventDropped.Reason.MAX_RETRIES_REACHED;
							if (code != reason1.getNumber()) {
								reason1 = LogEventDropped.Reason.INVALID_PAYLOD;
								if (code != reason1.getNumber()) {
									reason1 = LogEventDropped.Reason.SERVER_ERROR;
									if (code != reason1.getNumber()) {
										// Reached only when the code matches none of the six
										// specific reasons. The row is still kept, with
										// REASON_UNKNOWN.
										k0_2.a(
												"SQLiteEventStore",
												"%d is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
												code
										);
									} else {
										reason = reason1;
									}
								} else {
									reason = reason1;
								}
							} else {
								reason = reason1;
							}
						} else {
							reason = reason1;
						}
					} else {
						reason = reason1;
					}
				} else {
					reason = reason1;
				}
			}
			// The count is read after the reason is resolved, so an unknown code still carries its
			// real count.
			long count = cursor1.getLong(2);
			// The first row for a package creates its list. Later rows with the same package name
			// append to that list in cursor order.
			if (!lastEventsByType.containsKey(packageName)) {
				lastEventsByType.put(packageName, new ArrayList());
			}
			List list = (List) lastEventsByType.get(packageName);
			int fieldCount = LogEventDropped.FIELD_COUNT;
			list.add(new LogEventDropped(count, reason));
		}

		// Each package becomes one EventsForBackend. Its events are an unmodifiable view over the
		// map's own list.
		for (Object o : lastEventsByType.entrySet()) {
			Map.Entry element = (Map.Entry) o;
			int fieldCount = EventsForBackend.FIELD_COUNT;
			ArrayList events = new ArrayList();
			String packageName = (String) element.getKey();
			List eventsList = (List) element.getValue();
			EventsForBackend eventsForBackend = new EventsForBackend(packageName, Collections.unmodifiableList(eventsList));
			builder.events.add(eventsForBackend);
		}

		// The stored upload time is read in a nested transaction that is given the current clock
		// time, so the LastUpload pairs the stored time with now.
		long now = eventStore.clock.now();
		MetricsReader metricsReader = new MetricsReader(now, 0);
		Object metricsReaderTransaction = eventStore.runInTransaction(metricsReader);
		LastUpload lastUpload = (LastUpload) metricsReaderTransaction;
		builder.snapshotTime = lastUpload;
		int droppedFieldCount = DroppedCounts.FIELD_COUNT;
		int limitsFieldCount = Limits.FIELD_COUNT;
		// Used storage is page_size times page_count. For example, 250 pages of 4096 bytes give
		// 1,024,000 bytes. That figure is set against the maximum taken from StoreConfig.DEFAULT.
		long pageCount = eventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
		long usedStorage = eventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
		long maxStorageSize = ((StoreConfigValues) StoreConfig.DEFAULT).maxStorageBytes;

		Limits limits = new Limits(usedStorage, maxStorageSize);
		DroppedCounts droppedCount = new DroppedCounts(limits);
		builder.dropped = droppedCount;
		// Counters are taken from the store's shared counts holder only after the events and
		// limits are gathered.
		builder.counts = eventStore.counts.get();
		// The snapshot wraps the builder's events list in an unmodifiable view instead of exposing
		// the list itself.
		return new EventSnapshot(
				builder.snapshotTime,
				Collections.unmodifiableList(builder.events),
				builder.dropped,
				builder.counts
		);
	}

	@Override
	public void onComplete(Task task) {
		String token;
		switch (kind) {
			case 1: {
				Task tokenTask = (Task) store;
				Credentials.MetadataApplier metadata = (Credentials.MetadataApplier) map;
				Task appCheckTokenTask = (Task) result;
				io.grpc.y_2.f_2<String> authorizationKey = FirestoreCredentials.AUTHORIZATION_KEY;
				// Headers are collected in fresh metadata and reach the applier only at the end.
				// Each failure path calls fail and returns before that point.
				io.grpc.y_2 metadata1 = new io.grpc.y_2();
				if (tokenTask.isSuccessful()) {
					token = (String) tokenTask.getResult();
					Object[] os = new Object[0];
					Logger.Level level = Logger.logLevel;
					Logger.log(
							Logger.Level.DEBUG,
							"FirestoreCallCredentials",
							"Successfully fetched auth token.", os
					);
					// A successful task with a null token adds no authorization header and still
					// continues to the App Check step.
					if (token != null) {
						metadata1.h(FirestoreCredentials.AUTHORIZATION_KEY, "Bearer " + token);
					}
				} else {
					// Two auth failures are treated as an unauthenticated call and let processing
					// continue: API not available, and no signed-in user. Any other exception
					// fails the call at once, so App Check is never consulted.
					Exception tokenException = tokenTask.getException();
					if (tokenException instanceof FirebaseApiNotAvailableException) {
						Object[] os = new Object[0];
						Logger.Level level = Logger.logLevel;
						Logger.log(
								Logger.Level.DEBUG,
								"FirestoreCallCredentials",
								"Firebase Auth API not available, not using authentication.",
								os
						);
					} else {
						if (!(tokenException instanceof FirebaseNoSignedInUserException)) {
							Object[] os = new Object[]{
									tokenException
							};
							Logger.Level level = Logger.logLevel;
							Logger.log(
									Logger.Level.WARN,
									"FirestoreCallCredentials",
									"Failed to get auth token: %s.", os
							);
							metadata.fail(io.grpc.h0_2.j.f(tokenException));
							return;
						}
						Object[] os = new Object[0];
						Logger.Level level = Logger.logLevel;
						Logger.log(
								Logger.Level.DEBUG,
								"FirestoreCallCredentials",
								"No user signed in, not using authentication.",
								os
						);
					}
				}
				if (appCheckTokenTask.isSuccessful()) {
					token = (String) appCheckTokenTask.getResult();
					// A null or empty App Check token is skipped without a log line, leaving only
					// the auth header, if there is one.
					if (token != null && !token.isEmpty()) {
						Object[] os = new Object[0];
						Logger.log(
								Logger.Level.DEBUG,
								"FirestoreCallCredentials",
								"Successfully fetched AppCheck token.", os
						);
						metadata1.h(FirestoreCredentials.APP_CHECK_KEY, token);
					}
				} else {
					Exception appCheckTokenException = appCheckTokenTask.getException();
					// Only an unavailable App Check API is tolerated. Every other App Check error
					// fails the call even if an auth header was already added.
					if (!(appCheckTokenException instanceof FirebaseApiNotAvailableException)) {
						Object[] os = new Object[]{
								appCheckTokenException
						};
						Logger.log(
								Logger.Level.WARN,
								"FirestoreCallCredentials",
								"Failed to get AppCheck token: %s.", os
						);
						metadata.fail(io.grpc.h0_2.j.f(appCheckTokenException));
						return;
					}
					Object[] os = new Object[0];
					Logger.log(
							Logger.Level.DEBUG,
							"FirestoreCallCredentials",
							"Firebase AppCheck API not available.", os
					);
				}

				// Reached only when neither token step failed. It applies whichever headers were
				// added, which may be none.
				metadata.apply(metadata1);
				break;
			}
			default:
				// Runs for every kind other than 1, and its casts assume the kind 2 constructor.
				InAppPurchaseViewModel viewModel = (InAppPurchaseViewModel) store;
				String email = (String) map;
				PurchaseDetails purchaseDetails = (PurchaseDetails) result;
				InAppPurchaseViewModel nullInstance = InAppPurchaseViewModel.NULL_INSTANCE;
				Checks.checkNotNullParameter(viewModel, "this$0");
				Checks.checkNotNullParameter(email, "$email");
				Checks.checkNotNullParameter(purchaseDetails, "$purchase");
				Checks.checkNotNullParameter(task, "task");
				// On failure, a non-null exception is logged as a non-fatal on the crash
				// reporter's background worker. Registration still goes ahead, with an empty
				// referral code.
				if (!task.isSuccessful()) {
					task.getException();
					Exception exception = task.getException();
					if (exception != null) {
						CrashController controller = CrashReporter.getInstance().core.controller;
						Thread thread = Thread.currentThread();
						Objects.requireNonNull(controller);
						long currentTimeMillis = System.currentTimeMillis();
						BackgroundWorker worker = controller.worker;
						NonFatalTask nonFatalTask = new NonFatalTask(controller, currentTimeMillis, exception, thread);
						worker.submit(new WorkerTask(worker, nonFatalTask));
					}

					token = "";
				} else {
					token = (String) task.getResult();
					// A successful task with a null result is also turned into an empty referral
					// code, so the flow never receives null.
					if (token == null) {
						token = "";
					}
				}

				// The referral code is stored and the view model published on the messaging
				// service's static field before the flow starts, so both are set when it runs.
				viewModel.accountReceived = false;
				viewModel.referralCode = token;
				MyFirebaseMessagingService.purchaseViewModel = viewModel;
				// Starts PurchaseRegistrationFlow with the email, the purchase and the resolved
				// token, passing the view model's IO dispatcher.
				kotlinx.coroutines.a_2.b(
						k0_2.e(viewModel),
						viewModel.dispatchers.io,
						null,
						new PurchaseRegistrationFlow(viewModel, email, purchaseDetails, token, null),
						2,
						null
				);
		}

	}
}
