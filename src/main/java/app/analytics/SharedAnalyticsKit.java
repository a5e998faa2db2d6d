package app.analytics;

import analytics.AnalyticsKit;
import androidx.lifecycle.p0_2;
import lazyinit.LazyValue;
import util.ConstructorMarker;

/**
 * LAZY_INSTANCE wraps AnalyticsKitFactory, which returns AnalyticsKitHolder.INSTANCE. The holder's
 * kit is built when that class is first used.
 */
public final class SharedAnalyticsKit implements AnalyticsKit {
  public static final SharedAnalyticsKit NULL_INSTANCE = null;
  public static final LazyValue<SharedAnalyticsKit> LAZY_INSTANCE = p0_2.b(AnalyticsKitFactory.INSTANCE);

  public static final class AnalyticsKitHolder {
    public static final AnalyticsKitHolder NULL_HOLDER = null;
    public static final SharedAnalyticsKit INSTANCE = new SharedAnalyticsKit(null);
  }

  public SharedAnalyticsKit() {
  }

  public SharedAnalyticsKit(ConstructorMarker defaultConstructorMarker) {
  }
}
