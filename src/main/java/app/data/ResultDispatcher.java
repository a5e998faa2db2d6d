/*
 * Holds three callbacks chosen by constructor. As a transaction, apply runs a supplied statement,
 * records the rows of a supplied query as dropped events, then deletes events with 16 or more
 * attempts. As a purchase-intent success listener, it launches the checkout resolution and posts a
 * PurchaseStarted event. As a Sentry options hook, it sets the stored logger and then defers to
 * the wrapped configuration.
 */
package app.data;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.analytics.PurchaseState;
import app.billing.BillingResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.support.api.client.Result;
import com.huawei.hms.support.api.client.Status;
import com.gartedex.billing.BillingClientLifecycle;

import com.huawei.hmf.tasks.OnSuccessListener;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.ILogger;
import io.sentry.Sentry;
import io.sentry.SentryOptions;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared callback holder; the constructor used decides which of the implemented callbacks applies.
 */
public final class ResultDispatcher
        implements EventStore.Transaction, OnSuccessListener, Sentry.OptionsConfiguration {

	/**
	 * Holds the EventStore, the context or the billing lifecycle, depending on the callback.
	 */
	public final Object first;
	/**
	 * Holds the statement SQL, the logger or the sku, depending on the callback.
	 */
	public final Object second;
	/**
	 * Holds the query SQL, the wrapped configuration or the activity, depending on the callback.
	 */
	public final Object third;

	@Override
	public final Object apply(Object input) {
		EventStore store = (EventStore) this.first;
		String query = (String) this.second;
		String sql = (String) this.third;
		SQLiteDatabase db = (SQLiteDatabase) input;
		Objects.requireNonNull(store);
		SQLiteStatement statement = db.compileStatement(query);
		// The statement runs before the query, so the query sees its effect. The delete runs only
		// after CursorRowHandler has recorded the query's rows, so those rows are counted before
		// any removal.
		statement.execute();
		EventStore.consumeCursor(db.rawQuery(sql, null), new CursorRowHandler(store));
		statement = db.compileStatement("DELETE FROM events WHERE num_attempts >= 16");
		statement.execute();
		return null;
	}

	@Override
	public final void onSuccess(Object value) {
		BillingClientLifecycle lifecycle = (BillingClientLifecycle) this.first;
		Activity thisActivity = (Activity) this.third;
		String sku = (String) this.second;
		Result result = (PurchaseIntentResult) value;
		Intrinsics.checkNotNullParameter(lifecycle, "this$0");
		Intrinsics.checkNotNullParameter(thisActivity, "$activity");
		Intrinsics.checkNotNullParameter(sku, "$sku");

		// Every failure is posted to uiMessages as a BillingResult.SilentResult rather than thrown.
		if (result == null) {
			lifecycle.uiMessages.setValue(new BillingResult.SilentResult(("problem in " +
					"checking out, result is null")));
		} else {
			Status status = result.getStatus();
			if (status == null) {
				lifecycle.uiMessages.setValue((new BillingResult.SilentResult(("problem in " +
						"checking out, result status is null"))));
			} else if (status.hasResolution()) {
				try {
//		             start pay callback
					status.startResolutionForResult(thisActivity, 999);
					// PurchaseStarted is posted only after the resolution launches without
					// throwing. A SendIntentException posts a message instead.
					PurchaseState.PurchaseStarted start = new PurchaseState.PurchaseStarted(sku);
					lifecycle.purchaseEvents.setValue(start);
				} catch (IntentSender.SendIntentException e) {
//		             error starting Hms checkout
					BillingResult.SilentResult inApp = new BillingResult.SilentResult("problem in " +
							"checking" +
							" out, error: " + e.getMessage());
					lifecycle.uiMessages.setValue(inApp);
				}
			} else {
				lifecycle.uiMessages.setValue(new BillingResult.SilentResult(("problem in checking out, intent " +
						"is null")));
			}
		}
	}

	/**
	 * For the Sentry hook, configure reads only the logger and the wrapped configuration. The
	 * context stored in first is not used there.
	 */
	public ResultDispatcher(Context context, ILogger logger, Sentry.OptionsConfiguration configuration) {
		this.first = context;
		this.second = logger;
		this.third = configuration;
	}

	/**
	 * The activity is stored in third and the sku in second, which is the order the casts in
	 * onSuccess expect.
	 */
	public ResultDispatcher(BillingClientLifecycle lifecycle, Activity thisActivity, String sku) {
		this.first = lifecycle;
		this.third = thisActivity;
		this.second = sku;
	}

	@Override
	public void configure(SentryOptions options) {
		// The logger is set before the call is delegated, so the wrapped configuration can still
		// replace it.
		options.setLogger((ILogger) this.second);
		((Sentry.OptionsConfiguration<SentryAndroidOptions>) this.third).configure((SentryAndroidOptions) options);
	}

}
