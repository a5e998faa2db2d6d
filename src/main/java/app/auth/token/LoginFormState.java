package app.auth.token;


/**
 * Error fields hold string resource ids, which the observer resolves with getString. Null means no
 * error.
 */
public final class LoginFormState {
    public final Integer usernameError;
    public final Integer passwordError;
    public final boolean isDataValid;

    /**
     * Mask bits select defaults: 1 sets usernameError to null, 2 sets passwordError to null, and 4
     * sets isDataValid to false. The value 7 resets all three.
     */
    public LoginFormState(Integer num, Integer num2, boolean z, int i) {
        num = (i & 1) != 0 ? null : num;
        num2 = (i & 2) != 0 ? null : num2;
        z = (i & 4) != 0 ? false : z;
        this.usernameError = num;
        this.passwordError = num2;
        this.isDataValid = z;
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

    @Override
    public int hashCode() {
        Integer num = this.usernameError;
        int i = 0;
        // A null error counts as 0. For example, usernameError 5, no passwordError and valid data
        // give (5 * 31 + 0) * 31 + 1 = 4806.
        int hashCode = (num == null ? 0 : num.hashCode()) * 31;
        Integer num2 = this.passwordError;
        if (num2 != null) {
            i = num2.hashCode();
        }
        int i2 = (hashCode + i) * 31;
        boolean z = this.isDataValid;
        if (z) {
            z = true;
        }
        return i2 + (z ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("LoginFormState(usernameError=");
        sb2.append(this.usernameError);
        sb2.append(", passwordError=");
        sb2.append(this.passwordError);
        sb2.append(", isDataValid=");
        return sb2.append(this.isDataValid).append(")").toString();
    }

    public LoginFormState() {
        this(null, null, false, 7);
    }
}
