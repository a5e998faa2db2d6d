/*
 * Lookup tables for switch statements over the enums y5_2 and z5_2. Each array is indexed by a
 * constant's ordinal and holds that constant's case number, counting from 1.
 */
package app.ads;

public final class EcCurveSwitchMap {
  /**
   * Sized to the enum's constant count. Slots left at 0 match no case, so such a constant falls to
   * the switch's default branch.
   */
  public static final int[] $SwitchMap$com$google$android$gms$internal$ads$y5_2 = new int[com.google.android.gms.internal.ads.y5_2.values().length];
  public static final int[] $SwitchMap$com$google$android$gms$internal$ads$z5_2;

  static {
    // Example: NIST_P384's ordinal slot gets 2. NoSuchFieldError is ignored so that a constant
    // absent at run time leaves its slot at 0 instead of failing class initialization.
    try { $SwitchMap$com$google$android$gms$internal$ads$y5_2[com.google.android.gms.internal.ads.y5_2.NIST_P256.ordinal()] = 1; } catch (NoSuchFieldError ignored) { }
    try { $SwitchMap$com$google$android$gms$internal$ads$y5_2[com.google.android.gms.internal.ads.y5_2.NIST_P384.ordinal()] = 2; } catch (NoSuchFieldError ignored) { }
    try { $SwitchMap$com$google$android$gms$internal$ads$y5_2[com.google.android.gms.internal.ads.y5_2.NIST_P521.ordinal()] = 3; } catch (NoSuchFieldError ignored) { }
    $SwitchMap$com$google$android$gms$internal$ads$z5_2 = new int[com.google.android.gms.internal.ads.z5_2.values().length];
    try { $SwitchMap$com$google$android$gms$internal$ads$z5_2[com.google.android.gms.internal.ads.z5_2.UNCOMPRESSED.ordinal()] = 1; } catch (NoSuchFieldError ignored) { }
    try { $SwitchMap$com$google$android$gms$internal$ads$z5_2[com.google.android.gms.internal.ads.z5_2.COMPRESSED.ordinal()] = 2; } catch (NoSuchFieldError ignored) { }
  }
}
