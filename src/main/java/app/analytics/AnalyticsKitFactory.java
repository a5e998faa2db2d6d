/*
 * Supplies the single SharedAnalyticsKit for the lazy value in SharedAnalyticsKit: invoke takes no
 * arguments and returns the instance held by AnalyticsKitHolder.
 */
package app.analytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AnalyticsKitFactory extends Lambda implements Function0 {
  public static final AnalyticsKitFactory INSTANCE = new AnalyticsKitFactory();

  public AnalyticsKitFactory() {
    super(0);
  }

  @Override
  public Object invoke() {
    SharedAnalyticsKit.AnalyticsKitHolder holder = SharedAnalyticsKit.AnalyticsKitHolder.NULL_HOLDER;
    return SharedAnalyticsKit.AnalyticsKitHolder.INSTANCE;
  }
}
