package app.analytics;

import analytics.AnalyticsKit;
import collections.EmptyCollections;
import java.util.List;
import trackable.Trackable;
import app.analytics2.NamedTrackable;
import util.ConstructorMarker;

/**
 * Events with no kit dependencies. Each subclass is a singleton that returns a fixed event name.
 */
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

  public BaseKit(ConstructorMarker defaultConstructorMarker) {
  }

  @Override
  public boolean isSupportedBy(AnalyticsKit kit) {
    return Trackable.DefaultImpls.isSupportedBy(this, kit);
  }

  @Override
  public List<AnalyticsKit> getDependencies() {
    Trackable.DefaultImpls.getDependencies(this);
    return EmptyCollections.EMPTY_LIST;
  }

  @Override
  public List<AnalyticsKit> getOptionalDependencies() {
    Trackable.DefaultImpls.getOptionalDependencies(this);
    return EmptyCollections.EMPTY_LIST;
  }
}
