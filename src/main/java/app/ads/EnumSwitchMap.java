/*
 * Tables that map the ordinals of ErrorCode and Gender to small case numbers (1 to 4 and 1 to 3),
 * so a switch can dispatch on stable ints. Constants that are not listed keep the slot value 0.
 */
package app.ads;

import mediation.ErrorCode;
import ads.targeting.Gender;

public final class EnumSwitchMap {
  public static final int[] ERROR_CODE_SWITCH_MAP = new int[ErrorCode.values().length];
  public static final int[] GENDER_SWITCH_MAP;

  static {
    // Each slot is set in its own try, so a constant missing at runtime (NoSuchFieldError) leaves
    // only that slot at 0 and does not stop class initialization.
    try {
      ERROR_CODE_SWITCH_MAP[ErrorCode.INTERNAL_ERROR.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      ERROR_CODE_SWITCH_MAP[ErrorCode.INVALID_REQUEST.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      ERROR_CODE_SWITCH_MAP[ErrorCode.NETWORK_ERROR.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      ERROR_CODE_SWITCH_MAP[ErrorCode.NO_FILL.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    GENDER_SWITCH_MAP = new int[Gender.values().length];
    try {
      GENDER_SWITCH_MAP[Gender.FEMALE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      GENDER_SWITCH_MAP[Gender.MALE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      GENDER_SWITCH_MAP[Gender.UNKNOWN.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
  }
}
