/*
 * BaseConfig subclass whose only constructor passes null to the base.
 */
package app.ads;

public class DefaultConfig extends BaseConfig {

  public DefaultConfig() {
    super(null);
  }
}
