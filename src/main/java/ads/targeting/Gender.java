/*
 * Three gender values, with UNKNOWN declared first so its ordinal is 0.
 */
package ads.targeting;

public enum Gender {
    UNKNOWN,
    MALE,
    FEMALE
}
