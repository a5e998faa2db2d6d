/*
 * Holds two fixed int arrays: cardAttrs with two ids and toolbarAttrs with three.
 */
package app.di2;

public final class AttrIds {
  public static final int[] cardAttrs = new int[]{
    2130968664,
    2130969873
  };

  public static final int[] toolbarAttrs = new int[]{
    2130969589,
    2130969590,
    2130969591
  };
}
