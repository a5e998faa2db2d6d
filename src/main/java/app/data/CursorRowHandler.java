/*
 * Acts either as a cursor transaction that records every row's count as dropped for too many
 * retries, or as a supplier that returns a fixed status. The constructor used decides which target
 * type the casts expect.
 */
package app.data;

import android.database.Cursor;

import firestore.Supplier;
import java.util.Objects;
import metrics.LogEventDropped;
import tasks.TaskConfig;
import tasks.TaskRunner;

/**
 * Shared callback holder; the constructor used decides which of the implemented callbacks applies.
 */
public final class CursorRowHandler implements EventStore.Transaction, Supplier {

	public final Object target;

	public CursorRowHandler(EventStore store) {
		target = store;
	}

	public CursorRowHandler(TaskConfig taskConfig) {
		target = taskConfig;
	}

	@Override
	public Object apply(Object input) {
		EventStore store = (EventStore) target;
		Cursor cursor = (Cursor) input;

		Objects.requireNonNull(store);

		// Each row is read as a count in column 0 and a transport name in column 1. Every row is
		// recorded as MAX_RETRIES_REACHED.
		while (cursor.moveToNext()) {
			int logEventDroppedCode = cursor.getInt(0);
			String transportName = cursor.getString(1);
			store.recordDropped(
					logEventDroppedCode,
					LogEventDropped.Reason.MAX_RETRIES_REACHED,
					transportName);
		}
		return null;
	}

	@Override
	public Object get() {
		TaskConfig taskConfig = (TaskConfig) target;
		int errorCode = TaskRunner.batchLimit;
		Objects.requireNonNull(taskConfig);
		// Returns a true status with two zeros every time. The config is only null-checked.
		return new TaskConfig.Status(true, 0, 0);
	}

}
