/*
 * Result type for an email verification. Success carries whether the address is verified plus the
 * email, and Failure.ApiError carries an error text plus the email. Each concrete class compares,
 * hashes and prints by all its fields.
 */
package signup;

import java.util.Objects;

public abstract class VerificationResult {

  public VerificationResult() {
  }

  public static final class Success extends VerificationResult {

    public final boolean isVerified;
    public final String email;

    public Success(boolean isVerified, String email) {
      this.isVerified = isVerified;
      this.email = email;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof Success)) {
        return false;
      }
      Success success = (Success) other;
      if (isVerified != success.isVerified) {
        return false;
      }
      return Objects.equals(email, success.email);
    }

    @Override
    public int hashCode() {
      int result = isVerified ? 1 : 0;
      // Example: isVerified true gives 1 * 31 + email.hashCode(). Email must be non-null here,
      // though equals allows null.
      return result * 31 + email.hashCode();
    }

    @Override
    public String toString() {
      return "Success(isVerified=" + isVerified + ", email=" + email + ")";
    }
  }

  /**
   * Abstract, so a failure is always one of its subclasses, such as ApiError.
   */
  public static abstract class Failure extends VerificationResult {

    public Failure() {
    }

    public static final class ApiError extends Failure {

      public final String error;
      public final String email;

      public ApiError(String error, String email) {
        this.error = error;
        this.email = email;
      }

      @Override
      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof ApiError)) {
          return false;
        }
        ApiError apiError = (ApiError) other;
        if (!Objects.equals(error, apiError.error)) {
          return false;
        }
        return Objects.equals(email, apiError.email);
      }

      @Override
      public int hashCode() {
        // A null error hashes as 0, but email is dereferenced, so it must be non-null.
        int result = error == null ? 0 : error.hashCode();
        return result * 31 + email.hashCode();
      }

      @Override
      public String toString() {
        return "ApiError(error=" + error + ", email=" + email + ")";
      }
    }
  }
}
