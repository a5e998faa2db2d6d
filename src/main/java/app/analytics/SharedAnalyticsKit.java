/*
 * Holds one process-wide SharedAnalyticsKit, created on first use: LAZY_INSTANCE runs
 * AnalyticsKitFactory, which reads AnalyticsKitHolder.INSTANCE, and the holder class is
 * initialised at that first read. Kotlin's default lazy mode synchronises that first call.
 */
package app.analytics;

import analytics.AnalyticsKit;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SharedAnalyticsKit implements AnalyticsKit {
  public static final SharedAnalyticsKit NULL_INSTANCE = null;
  public static final Lazy<SharedAnalyticsKit> LAZY_INSTANCE = LazyKt.lazy(AnalyticsKitFactory.INSTANCE);

  public static final class AnalyticsKitHolder {
    public static final AnalyticsKitHolder NULL_HOLDER = null;
    public static final SharedAnalyticsKit INSTANCE = new SharedAnalyticsKit(null);
  }

  public SharedAnalyticsKit() {
  }

  public SharedAnalyticsKit(DefaultConstructorMarker defaultConstructorMarker) {
  }
}
