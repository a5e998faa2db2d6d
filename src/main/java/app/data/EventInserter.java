/*
 * Persists a log event inside a database transaction or, as a task listener, records device info
 * once a token task finishes. apply first compares used storage with the configured maximum. When
 * storage is full, it counts a CACHE_FULL drop and returns -1 without writing. Otherwise it reuses
 * or creates the transport context row, inserts the event, splits oversized payloads into numbered
 * chunk rows and writes each metadata pair. onComplete falls back to the stored username when the
 * task failed.
 */
package app.data;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import api.response.DeviceInfo;
import app.prefs.AppSettings;
import com.google.android.gms.tasks.Task;
import com.gartedex.App;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import com.google.android.gms.tasks.OnCompleteListener;
import metrics.LogEventDropped;
import priority.PriorityMapper;
import kotlin.jvm.internal.Intrinsics;
import transport.LogEvent;
import transport.TransportContext;

/**
 * Shared callback holder; the constructor used decides which of the implemented callbacks applies.
 */
public final class EventInserter implements EventStore.Transaction, OnCompleteListener<String> {

	/**
	 * Holds the EventStore for apply, or the device model string for onComplete.
	 */
	public final Object source;
	/**
	 * Holds the LogEvent for apply, or the device type for onComplete.
	 */
	public final Object payload;
	/**
	 * Holds the TransportContext for apply, or the App instance for onComplete.
	 */
	public final Object context;

	public EventInserter(EventStore store, LogEvent event, TransportContext transportContext) {
		this.source = store;
		this.payload = event;
		this.context = transportContext;
	}

	public EventInserter(String deviceModel, String deviceType, App app) {
		this.source = deviceModel;
		this.payload = deviceType;
		this.context = app;
	}

	@Override
	public final Object apply(Object input) {
		EventStore store = (EventStore) this.source;
		LogEvent event = (LogEvent) this.payload;
		TransportContext transportContext = (TransportContext) this.context;
		SQLiteDatabase database = (SQLiteDatabase) input;

		// Used storage is page_count times page_size. For example, 1000 pages of 4096 bytes give
		// 4,096,000 bytes. Against a 4,096,000-byte limit the >= test drops the event.
		long count = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
		long pageSize = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
		long maxStorage = store.config.getMaxStorageBytes();

		Long newContextId;
		if ((pageSize * count >= maxStorage ? 1 : 0) != 0) {
			store.recordDropped(1L, LogEventDropped.Reason.CACHE_FULL, event.getTransportName());
			newContextId = -1L;
		} else {
			// An existing context row is reused. Only a missing one is inserted, with
			// next_request_ms 0 and with Base64 extras when extras are present.
			Long contextId = store.findContextId(database, transportContext);
			long contextId2;
			if (contextId != null) {
				contextId2 = contextId;
			} else {
				ContentValues contextValues = new ContentValues();
				contextValues.put("backend_name", transportContext.getBackendName());
				contextValues.put("priority", PriorityMapper.map(transportContext.getPriority()));
				contextValues.put("next_request_ms", 0);
				if (transportContext.getExtras() != null) {
					contextValues.put("extras", Base64.encodeToString(transportContext.getExtras(), 0));
				}

				contextId2 = database.insert("transport_contexts", (String) null, contextValues);
			}

			int maxPayloadSize = store.config.getMaxPayloadSize();
			byte[] bytes = event.getEncodedPayload().bytes;
			boolean useBlob;

			// A payload no larger than maxPayloadSize is stored inline in the events row. A larger
			// one gets an empty inline payload, and its bytes go to event_payloads.
			if (bytes.length <= maxPayloadSize) {
				useBlob = true;
			} else {
				useBlob = false;
			}

			ContentValues contentValues = new ContentValues();
			Long contextIdValue = contextId2;
			contentValues.put("context_id", contextIdValue);
			contentValues.put("transport_name", event.getTransportName());
			contentValues.put("timestamp_ms", event.getTimestampMs());
			contentValues.put("uptime_ms", event.getUptimeMs());
			String encodingString = event.getEncodedPayload().encoding.name;
			contentValues.put("payload_encoding", encodingString);
			contentValues.put("code", event.getCode());
			Integer numAttempts = 0;
			contentValues.put("num_attempts", numAttempts);
			contentValues.put("inline", useBlob);
			byte[] payloadBytes;
			if (useBlob) {
				payloadBytes = bytes;
			} else {
				byte[] tmp = new byte[0];
				payloadBytes = tmp;
			}
			contentValues.put("payload", payloadBytes);
			long eventId = database.insert("events", null, contentValues);
			int chunkNum;
			// The chunk count is ceil(length / max). For example, 2500 bytes with a max of 1000
			// give 3 chunks: 0-1000, 1000-2000 and 2000-2500, with sequence numbers 1 to 3.
			if (!useBlob) {
				double capacity = (double) bytes.length;
				double chunkCapacity = capacity / (double) maxPayloadSize;
				double chunks = Math.ceil(chunkCapacity);
				chunkNum = (int) chunks;
				int i = 1;
				while (i <= chunkNum) {
					int startChunk = (i - 1) * maxPayloadSize;
					int endChunk = Math.min(i * maxPayloadSize, bytes.length);
					byte[] chunk = Arrays.copyOfRange(bytes, startChunk, endChunk);
					ContentValues chunkMetadata = new ContentValues();
					chunkMetadata.put("event_id", eventId);
					chunkMetadata.put("sequence_num", i);
					chunkMetadata.put("bytes", chunk);
					///인라인 아닐 때
					database.insert("event_payloads", null, chunkMetadata);
					i = i + 1;
				}
			}
			// Each metadata entry becomes its own event_metadata row, keyed by the new event id,
			// with key and value cast to String.
			Map metadata = event.getMetadata();
			Map unmodifiableMetadata = Collections.unmodifiableMap(metadata);
			Iterator metadataIterator = unmodifiableMetadata.entrySet().iterator();
			while (metadataIterator.hasNext()) {
				Map.Entry entry = (Map.Entry) metadataIterator.next();
				ContentValues metadataEntry = new ContentValues();
				metadataEntry.put("event_id", eventId);
				Object keyObject = entry.getKey();
				String key = (String) keyObject;
				metadataEntry.put("name", key);
				Object valueObject = entry.getValue();
				String value = (String) valueObject;
				metadataEntry.put("value", value);
				database.insert("event_metadata", null, metadataEntry);
			}
			// The value returned is the inserted event's row id; the cache-full branch returns -1
			// instead.
			newContextId = eventId;
		}
		return newContextId;
	}

	@Override
	public final void onComplete(Task<String> task) {

		String deviceModel = (String) this.source;
		String deviceType = (String) this.payload;
		App app = (App) this.context;
		Intrinsics.checkNotNullParameter(deviceModel, "$deviceModel");
		Intrinsics.checkNotNullParameter(deviceType, "$deviceType");
		Intrinsics.checkNotNullParameter(app, "this$0");
		Intrinsics.checkNotNullParameter(task, "it");

		if (task.isSuccessful()) {
			DeviceInfo.setDeviceInfo(
					"8.33.163",
					"production",
					task.getResult(),
					deviceModel,
					deviceType
			);
		} else {
			AppSettings storage = app.appSettings;
			// Unset app settings raise the uninitialized-property exception, so there is no
			// further fallback.
			if (storage == null) {
				Intrinsics.throwUninitializedPropertyAccessException("storage");
				throw null;
			}

			DeviceInfo.setDeviceInfo(
					"8.33.163",
					"production",
					storage.getUsername(),
					deviceModel,
					deviceType
			);
		}
	}
}
