/*
 * Base for analytics events that carry only a fixed name: PingKit and TtcKit are singletons whose
 * getEventName ignores the kit argument and returns a constant, while the kit queries go to the
 * AnalyticsEvent defaults.
 */
package app.analytics;

import analytics.AnalyticsKit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.List;
import tracking.AnalyticsEvent;
import app.analytics2.NamedTrackable;

public abstract class BaseKit implements NamedTrackable {

  public static final class PingKit extends BaseKit {
    public static final PingKit INSTANCE = new PingKit();

    public PingKit() {
      super(null);
    }

    @Override
    public String getEventName(AnalyticsKit kit) {
      return "app_ping_time";
    }
  }

  public static final class TtcKit extends BaseKit {
    public static final TtcKit INSTANCE = new TtcKit();

    public TtcKit() {
      super(null);
    }

    @Override
    public String getEventName(AnalyticsKit kit) {
      return "app_ttc";
    }
  }

  /**
   * The marker argument is ignored; both subclasses pass null.
   */
  public BaseKit(DefaultConstructorMarker defaultConstructorMarker) {
  }

  @Override
  public boolean supportsKit(AnalyticsKit kit) {
    return AnalyticsEvent.DefaultImpls.supportsKit(this, kit);
  }

  @Override
  public List<AnalyticsKit> getIncludedKits() {
    // The default's result is not used, so every BaseKit reports an empty included list, and
    // likewise an empty excluded list below.
    AnalyticsEvent.DefaultImpls.getIncludedKits(this);
    return CollectionsKt.emptyList();
  }

  @Override
  public List<AnalyticsKit> getExcludedKits() {
    AnalyticsEvent.DefaultImpls.getExcludedKits(this);
    return CollectionsKt.emptyList();
  }
}
