/*
 * Holds the is_verified flag of a sign-up reply, which Gson fills. equals and hashCode depend on
 * that flag alone.
 */
package api.response;

import com.google.gson.annotations.SerializedName;

public final class SignUpResponse {

  @SerializedName("is_verified")
  private boolean verified;


  public final boolean getVerified() {
    return this.verified;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SignUpResponse)) {
      return false;
    }
    SignUpResponse otherResponse = (SignUpResponse) other;
    if (verified != otherResponse.verified) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Returns 1 for a verified response and 0 otherwise, so equal objects always hash alike.
    int verifiedHash = 0;
    if (this.verified) {
      verifiedHash = 1;
    }
    return verifiedHash;
  }

  @Override
  public String toString() {
    boolean isVerified = this.verified;
    return "SignUpResponse(isVerified=" + isVerified + ")";
  }

}
