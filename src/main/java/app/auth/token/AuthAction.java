/*
 * Defines the requests handed to the login view model, as two value classes under AuthAction.
 * GenerateAccessToken carries an AppAuth authorization response and a via string. GetUserInfo
 * carries a login method. Both compare, hash and print by their fields, so two requests with equal
 * fields are interchangeable in equality checks and as keys.
 */
package app.auth.token;

import api.response.LoginMethod;

public abstract class AuthAction {

    /**
     * The marker argument is ignored; every subclass passes null.
     */
    public AuthAction(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public static final class GenerateAccessToken extends AuthAction {
        public final net.openid.appauth.AuthorizationResponse authData;
        public final String via;

        public GenerateAccessToken(net.openid.appauth.AuthorizationResponse authData, String via) {
            super(null);
            this.authData = authData;
            this.via = via;
        }

        /**
         * Both fields are compared with Intrinsics.areEqual, which treats two nulls as equal and
         * otherwise defers to equals.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GenerateAccessToken)) {
                return false;
            }
            GenerateAccessToken generateAccessToken = (GenerateAccessToken) obj;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.authData, generateAccessToken.authData)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.via, generateAccessToken.via)) {
                return false;
            }
            return true;
        }

        /**
         * The result is the authData hash times 31 plus the via hash, which keeps it consistent
         * with equals on the same two fields.
         */
        @Override
        public int hashCode() {
            int result = this.authData.hashCode() * 31;
            return this.via.hashCode() + result;
        }

        @Override
        public String toString() {
            return "GenerateAccessToken(authData=" + this.authData + ", via=" + this.via + ")";
        }
    }

    public static final class GetUserInfo extends AuthAction {
        public LoginMethod method;

        // Bit 0 of the mask selects the default login method.
        public GetUserInfo(LoginMethod method, int mask) {
            super(null);
            method = (mask & 1) != 0 ? LoginMethod.Default.INSTANCE : method;
            // This check runs after masking. With bit 0 clear, a null method fails here. With bit
            // 0 set, as in mask 1, the passed method is ignored and Default.INSTANCE is stored.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(method, "method");
            this.method = method;
        }

        /**
         * Stores the method as given, with no mask and no null check.
         */
        public GetUserInfo(LoginMethod method) {
            super(null);
            this.method = method;
        }

        /**
         * Delegates with mask 1, so the stored method is LoginMethod.Default.INSTANCE.
         */
        public GetUserInfo() {
            this(null, 1);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GetUserInfo)) {
                return false;
            }
            GetUserInfo getUserInfo = (GetUserInfo) obj;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.method, getUserInfo.method)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.method.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("GetUserInfo(method=");
            sb.append(this.method);
            sb.append(')');
            return sb.toString();
        }
    }
}
