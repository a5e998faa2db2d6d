/*
 * Records the result of a root detection check: whether the device counts as rooted, how it was
 * detected, and extra detail text. The fields are public and final. Both constructors require
 * non-null strings, and the no-arg one gives false and two empty strings.
 */
package api.response;


public final class RootCheck {

  public final boolean isRooted;

  public final String detectedVia;

  public final String extras;

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof RootCheck)) {
      return false;
    }
    RootCheck otherRootCheck = (RootCheck) other;
    if (this.isRooted != otherRootCheck.isRooted) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.detectedVia, otherRootCheck.detectedVia)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.extras, otherRootCheck.extras)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the flag (1 or 0) and the two strings with multiplier 31. For the no-arg object, both
    // empty strings hash to 0, so the result is (0+0)*31+0 = 0.
    int rooted = this.isRooted ? 1 : 0;
    int i = rooted * 31;
    int detectedViaHash = (this.detectedVia.hashCode() + i) * 31;
    return this.extras.hashCode() + detectedViaHash;
  }

  @Override
  public String toString() {
    boolean rooted = this.isRooted;
    String via = this.detectedVia;
    String extraInfo = this.extras;
    return "RootCheck(isRooted=" + rooted + ", detectedVia=" + via + ", extras=" + extraInfo + ")";
  }


  public RootCheck() {
    super();
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter("", "detectedVia");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter("", "extras");
    this.isRooted = false;
    this.detectedVia = "";
    this.extras = "";
  }


  public RootCheck(boolean aRoot, String detectedvia, String extras) {
    super();
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(detectedvia, "detectedVia");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(extras, "extras");
    this.isRooted = aRoot;
    this.detectedVia = detectedvia;
    this.extras = extras;
  }

}
