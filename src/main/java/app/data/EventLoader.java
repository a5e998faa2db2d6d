/*
 * Groups three callbacks by constructor. As a transaction, apply loads up to the configured limit
 * of events for one transport context, fetches their metadata in one IN query and rebuilds each
 * event that has metadata. As a supplier, get acknowledges a written mutation batch and applies
 * each mutation result to cached documents older than their commit version. It then completes and
 * commits the queue and returns the processed documents for the batch keys. As a task listener,
 * onComplete starts push-token registration only when the task succeeded.
 */
package app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.ads.ProviderLoadCallback;
import app.broadcast.appupdate.RegisterPushTokenCoroutine;
import checks.Preconditions;
import collection.VersionMap;
import com.google.android.gms.tasks.Task;
import com.gartedex.broadcast.appupdate.AppUpdateBroadReceiver;
import coroutines.ScopeProvider;
import firestore.Supplier;
import com.google.android.gms.tasks.OnCompleteListener;
import model.DocumentKey;
import model.MutableDocument;
import model.SnapshotVersion;
import mutation.MutationBatch;
import mutation.MutationEntry;
import mutation.MutationResult;
import runtime.Checks;
import transport.LogEvent;
import transport.TransportContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

import tasks.TaskRunner;
import tasks.TaskResolver;

/**
 * Shared callback holder; the constructor used decides which of the implemented callbacks applies.
 */
public final class EventLoader
        implements EventStore.Transaction, Supplier, OnCompleteListener {

	/**
	 * Holds the EventStore, the TaskRunner or the coroutine scope, depending on the constructor.
	 */
	public final Object owner;
	/**
	 * Holds the TransportContext, the load callback arguments or the broadcast receiver, depending
	 * on the constructor.
	 */
	public final Object argument;

	@Override
	public final Object apply(Object input) {
		EventStore database = (EventStore) this.owner;
		TransportContext transportContext = (TransportContext) this.argument;
		SQLiteDatabase database1 = (SQLiteDatabase) input;
		Objects.requireNonNull(database);
		ArrayList accounts = new ArrayList();
		// Without a context row the events query is skipped and the list stays empty.
		Long contextId = database.findContextId(database1, transportContext);
		if (contextId != null) {
			Cursor cursor = database1.query("events", new String[]{"_id", "transport_name",
							"timestamp_ms", "uptime_ms", "payload_encoding", "payload",
							"code", "inline"}, "context_id = ?",
					new String[]{contextId.toString()}, null, null, null,
					String.valueOf(database.config.getLimit()));
			EventCollector consumer = new EventCollector(database, accounts, transportContext);
			EventStore.consumeCursor(cursor, consumer);
		}

		HashMap sets = new HashMap();
		// Builds a comma-separated list of the loaded ids. For example, ids 4, 7 and 9 give
		// "event_id IN (4,7,9)", with no comma after the last id.
		StringBuilder query = new StringBuilder("event_id IN (");
		int i = 0;
		while (i < accounts.size()) {
			Account account = (Account) accounts.get(i);
			long accountId = account.getId();
			query.append(accountId);
			if (i < accounts.size() - 1) {
				query.append(',');
			}
			i += 1;

		}

		query.append(')');
		Cursor cursor = database1.query("event_metadata", new String[]{"event_id", "name",
				"value"}, query.toString(), null, null, null, null);
		// The collector fills sets, which maps each event id to the set of its MetadataEntry rows.
		MetadataCollector consumer = new MetadataCollector(sets);
		EventStore.consumeCursor(cursor, consumer);
		ListIterator accountListIterator = accounts.listIterator();

		// Events without metadata stay as loaded. Events with metadata are replaced in place
		// through the list iterator, so the size and order of the returned list do not change.
		while (accountListIterator.hasNext()) {
			Account account = (Account) accountListIterator.next();
			if (sets.containsKey(account.getId())) {
				LogEvent event = account.getEvent();
				LogEvent.Builder builder = event.toBuilder();
				Iterator entries = ((Set) sets.get(account.getId())).iterator();

				while (entries.hasNext()) {
					EventStore.MetadataEntry metadataKvb = (EventStore.MetadataEntry) entries.next();
					String name = metadataKvb.name;
					String value = metadataKvb.value;
					builder.addMetadata(name, value);
				}

				long accountId = account.getId();
				TransportContext context = account.getTransportContext();
				LogEvent newEvent = builder.build();
				// The replacement keeps the original id and context but carries the event rebuilt
				// with its metadata added.
				ErrorFormatter mappedAccount = new ErrorFormatter(accountId, context, newEvent);
				accountListIterator.set(mappedAccount);
			}
		}

		return accounts;
	}

	@Override
	public final Object get() {
		// The steps run in this order: acknowledge the batch, update its documents, complete the
		// batch, then commit. The returned documents are looked up after the commit.
		TaskRunner taskRunner = (TaskRunner) this.owner;
		ProviderLoadCallback args = (ProviderLoadCallback) this.argument;
		int errorCode = TaskRunner.batchLimit;
		Objects.requireNonNull(taskRunner);
		MutationBatch mutationBatch = (MutationBatch) args.batch;
		taskRunner.queue.acknowledge(mutationBatch, (com.google.protobuf.h_2) args.streamToken);
		Iterator keyIterator = mutationBatch.getKeys().iterator();

		while (keyIterator.hasNext()) {
			DocumentKey key = (DocumentKey) keyIterator.next();
			MutableDocument document = taskRunner.cache.getDocument(key);
			SnapshotVersion version = (SnapshotVersion) ((VersionMap) args.docVersions).
					get(key);
			int start = 0;
			boolean hasVersion;

			// Every key in the batch must have a version in docVersions, or checkArgument fails
			// for the whole call.
			if (version != null) {
				hasVersion = true;
			} else {
				hasVersion = false;
			}

			Preconditions.checkArgument(hasVersion, "docVersions should contain every doc in the write." +
					"");
			// Only a document whose cached version is older than its acknowledged version is
			// updated. Equal or newer versions are left untouched.
			if (document.version.compareTo(version) < 0) {
				int length = mutationBatch.mutations.size();
				List results = (List) args.mutationResults;
				int resultsSize = results.size();
				// Mutations and results are paired by index, so the two lists must be the same
				// length.
				Preconditions.checkArgument(resultsSize == length, "Mismatch between mutations " +
								"length (%d) and results length (%d)", length,
						results.size());

				// Of the batch's mutations, only those whose key equals this document's key are
				// applied, in batch order.
				for (int i2 = start; i2 < length; ++i2) {
					MutationEntry entry = mutationBatch.mutations.get(i2);
					if (entry.key.equals(document.key)) {
						entry.applyTo(document, (MutationResult) results.
								get(i2));
					}
				}

				MutableDocument.DocumentType docType = document.type;
				MutableDocument.DocumentType docTypeInvalid = MutableDocument.DocumentType.INVALID;
				// A document left INVALID after the mutations are applied is not written back to
				// the cache.
				if (!docType.equals(docTypeInvalid)) {
					taskRunner.cache.updateDocument(document, (SnapshotVersion) args.commitVersion);
				}
			}
		}

		taskRunner.queue.complete(mutationBatch);
		taskRunner.queue.commit();
		TaskResolver resolver = taskRunner.resolver;
		Set keys = mutationBatch.getKeys();
		return resolver.postProcess(resolver.source.lookup(keys));
	}

	@Override
	public final void onComplete(Task task) {
		ScopeProvider scope = (ScopeProvider) this.owner;
		AppUpdateBroadReceiver receiver = (AppUpdateBroadReceiver) this.argument;
		int defaultValue = AppUpdateBroadReceiver.defaultInt;
		Checks.checkNotNullParameter(scope, "$coroutineScope");
		Checks.checkNotNullParameter(receiver, "this$0");
		Checks.checkNotNullParameter(task, "task");
		// A failed task is ignored. On success the task is handed to RegisterPushTokenCoroutine in
		// the given scope.
		if (task.isSuccessful())
			kotlinx.coroutines.a_2.b(
					scope,
					null,
					null,
					new RegisterPushTokenCoroutine(task,
							receiver, null), 3, null);
	}

	public EventLoader(TaskRunner taskRunner, ProviderLoadCallback args) {
		this.owner = taskRunner;
		this.argument = args;
	}

	public EventLoader(ScopeProvider scope, AppUpdateBroadReceiver receiver) {
		this.owner = scope;
		this.argument = receiver;
	}

	public EventLoader(EventStore database, TransportContext transportContext) {
		this.owner = database;
		this.argument = transportContext;
	}
}
