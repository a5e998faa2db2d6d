/*
 * Two-value state type with one shared instance per value.
 */
package app.settings;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SimpleState {

  public SimpleState(DefaultConstructorMarker marker) {
  }

  /**
   * Neither subclass overrides equals, so a newly constructed instance is not equal to INSTANCE.
   */
  public static final class IdleState extends SimpleState {

    public static final IdleState INSTANCE = new IdleState();

    public IdleState() {
      super(null);
    }
  }

  public static final class DoneState extends SimpleState {

    public static final DoneState INSTANCE = new DoneState();

    public DoneState() {
      super(null);
    }
  }
}
