/*
 * In mode 0 it queries the single stored upload time and reuses this class in mode 1 to turn the
 * first row into a LastUpload paired with the captured time.
 */
package app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import metrics.LastUpload;

/**
 * Reads the last metrics upload time; mode 0 runs the query, mode 1 maps its cursor.
 */
public final class MetricsReader implements EventStore.Transaction {

	public final int mode;
	public final long time;

	public MetricsReader(long now, int mode) {
		this.mode = mode;
		this.time = now;
	}

	@Override
	public final Object apply(Object input) {
		Object value;
		switch (mode) {
			case 0:
				long time = this.time;
				String[] selectionArgs = new String[0];
				SQLiteDatabase database = (SQLiteDatabase) input;
				Cursor queryCursor = database.rawQuery(
						"SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
						selectionArgs
				);
				Cursor cursor = queryCursor;
				// The mapper is given the same captured time, so the LastUpload's second value is
				// the time passed to the outer reader.
				EventStore.Transaction mapper = new MetricsReader(time, 1);
				value = EventStore.consumeCursor(cursor, mapper);
				break;
			default:
				long now = this.time;
				Cursor cursor2 = (Cursor) input;
				// Reads only the first row, which matches the LIMIT 1 in the query.
				cursor2.moveToNext();
				long lastMetricsUploadMs = cursor2.getLong(0);
				int fieldCount = LastUpload.FIELD_COUNT;
				LastUpload lastUpload = new LastUpload(lastMetricsUploadMs, now);
				value = lastUpload;
		}
		return value;
	}
}
