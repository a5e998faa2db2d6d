/*
 * Holds login form validation results with value equality: optional error resource ids for
 * username and password, and whether the data is valid.
 */
package app.auth.token;


public final class LoginFormState {
    public final Integer usernameError;
    public final Integer passwordError;
    public final boolean isDataValid;

    /**
     * Each set bit in mask replaces an argument with its default: bit 0 sets the username error to
     * null, bit 1 sets the password error to null, and bit 2 sets validity to false. For example,
     * mask 2 keeps usernameError and isDataValid but drops passwordError.
     */
    public LoginFormState(Integer usernameError, Integer passwordError, boolean isDataValid, int mask) {
        usernameError = (mask & 1) != 0 ? null : usernameError;
        passwordError = (mask & 2) != 0 ? null : passwordError;
        isDataValid = (mask & 4) != 0 ? false : isDataValid;
        this.usernameError = usernameError;
        this.passwordError = passwordError;
        this.isDataValid = isDataValid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginFormState)) {
            return false;
        }
        LoginFormState loginFormState = (LoginFormState) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.usernameError, loginFormState.usernameError)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.passwordError, loginFormState.passwordError)) {
            return false;
        }
        return this.isDataValid == loginFormState.isDataValid;
    }

    /**
     * Null errors hash as 0. For usernameError 5, passwordError null and isDataValid true, the
     * result is (5*31 + 0)*31 + 1 = 4806.
     */
    @Override
    public int hashCode() {
        int passwordHash = 0;
        int hashCode = (this.usernameError == null ? 0 : this.usernameError.hashCode()) * 31;
        if (this.passwordError != null) {
            passwordHash = this.passwordError.hashCode();
        }
        int result = (hashCode + passwordHash) * 31;
        return result + (this.isDataValid ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LoginFormState(usernameError=");
        sb.append(this.usernameError);
        sb.append(", passwordError=");
        sb.append(this.passwordError);
        sb.append(", isDataValid=");
        return sb.append(this.isDataValid).append(")").toString();
    }

    /**
     * Mask 7 sets all three bits, which gives null errors and isDataValid false.
     */
    public LoginFormState() {
        this(null, null, false, 7);
    }
}
