/*
 * Models the outcome of signing in or checking an account as a tree of states: an empty state,
 * subscription outcomes and failures. Most types that hold data compare, hash and print by their
 * fields; CredentialError and LoginError do not. Cases without data expose a shared INSTANCE and
 * keep Object's equals, so a newly built one does not equal that INSTANCE. Each nested type passes
 * a null DefaultConstructorMarker upward to reach AuthState.
 */
package app.auth.token;

import com.gartedex.core.model.LoggedInUser;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AuthState {

    /**
     * Groups subscription outcomes; NotSubscribed is nested here but extends AuthState directly,
     * so it is not an instance of Subscription.
     */
    public abstract static class Subscription extends AuthState {

        public static final class NotSubscribed extends AuthState {
            public static final NotSubscribed INSTANCE = new NotSubscribed();

            public NotSubscribed() {
                super(null);
            }
        }

        public static abstract class NoSubscriptionState extends Subscription {

            public static final class NoSubscription extends NoSubscriptionState {
                public final String email;
                public final String uuid;
                public final String via;

                public NoSubscription(String email, String uuid, String via) {
                    super(null);
                    this.email = email;
                    this.uuid = uuid;
                    this.via = via;
                }

                public boolean equals(Object obj) {
                    if (this == obj) {
                        return true;
                    }
                    if (!(obj instanceof NoSubscription)) {
                        return false;
                    }
                    NoSubscription noSubscription = (NoSubscription) obj;
                    // Equal when email, uuid and via all match; areEqual also treats two nulls as
                    // equal.
                    return Intrinsics.areEqual(this.email, noSubscription.email) && Intrinsics.areEqual(this.uuid, noSubscription.uuid) && Intrinsics.areEqual(this.via, noSubscription.via);
                }

                /**
                 * The constructor stores the three strings without null checks, but this method
                 * dereferences each, so all three must be non-null before hashing.
                 */
                public int hashCode() {
                    // Standard 31-based combination: (email hash times 31 plus uuid hash) times 31
                    // plus via hash.
                    return (((this.email.hashCode() * 31) + this.uuid.hashCode()) * 31) + this.via.hashCode();
                }

                public String toString() {
                    return "NoSubscription(email=" + this.email + ", uuid=" + this.uuid + ", via=" + this.via + ")";
                }
            }

            public NoSubscriptionState(DefaultConstructorMarker defaultConstructorMarker) {
                super(null);
            }
        }

        public static abstract class SubscriptionResult extends Subscription {

            public static final class MultipleSubscription extends SubscriptionResult {
                public final LoggedInUser data;

                public MultipleSubscription(LoggedInUser loggedInUser) {
                    super(null);
                    // A null data throws here, naming the parameter data.
                    Intrinsics.checkNotNullParameter(loggedInUser, "data");
                    this.data = loggedInUser;
                }

                public boolean equals(Object obj) {
                    if (this == obj) {
                        return true;
                    }
                    if (!(obj instanceof MultipleSubscription)) {
                        return false;
                    }
                    return Intrinsics.areEqual(this.data, ((MultipleSubscription) obj).data);
                }

                public int hashCode() {
                    // The hash is that of the LoggedInUser alone, matching equals, which compares
                    // only data.
                    return this.data.hashCode();
                }

                public String toString() {
                    return "MultipleSubscription(data=" + this.data + ')';
                }
            }

            public static final class SingleSubscription extends SubscriptionResult {
                /**
                 * hashCode dereferences data, so it must be non-null before hashing.
                 */
                public final LoggedInUser data;

                public SingleSubscription(LoggedInUser loggedInUser) {
                    super(null);
                    this.data = loggedInUser;
                }

                public boolean equals(Object obj) {
                    if (this == obj) {
                        return true;
                    }
                    if (!(obj instanceof SingleSubscription)) {
                        return false;
                    }
                    return Intrinsics.areEqual(this.data, ((SingleSubscription) obj).data);
                }

                public int hashCode() {
                    return this.data.hashCode();
                }

                public String toString() {
                    return "SingleSubscription(data=" + this.data + ')';
                }
            }

            public SubscriptionResult(DefaultConstructorMarker defaultConstructorMarker) {
                super(null);
            }
        }

        /**
         * Reached by all subscription subclasses except NotSubscribed, which skips this level.
         */
        public Subscription(DefaultConstructorMarker defaultConstructorMarker) {
            super(null);
        }
    }

    public static final class Empty extends AuthState {
        public static final Empty INSTANCE = new Empty();

        public Empty() {
            super(null);
        }
    }

    public static abstract class Failure extends AuthState {

        /**
         * No equals override: two CredentialErrors with the same method and via are different
         * objects and not equal.
         */
        public static class CredentialError extends Failure {
            public final String method;
            public final String via;

            /**
             * Both arguments are checked for null, throwing with their parameter names.
             */
            public CredentialError(String loginMethod, String loginVia) {
                super(null);
                Intrinsics.checkNotNullParameter(loginMethod, "loginMethod");
                Intrinsics.checkNotNullParameter(loginVia, "loginVia");
                this.method = loginMethod;
                this.via = loginVia;
            }
        }

        public static final class NetworkError extends Failure {
            public static final NetworkError INSTANCE = new NetworkError();

            public NetworkError() {
                super(null);
            }
        }

        public static class LoginError extends Failure {
            public final String email;
            public final String method;
            public final String via;

            /**
             * email may be null; only loginMethod and loginVia are checked.
             */
            public LoginError(String email, String loginMethod, String loginVia) {
                super(null);
                Intrinsics.checkNotNullParameter(loginMethod, "loginMethod");
                Intrinsics.checkNotNullParameter(loginVia, "loginVia");
                this.email = email;
                this.method = loginMethod;
                this.via = loginVia;
            }
        }

        public static class GenericError extends Failure {
            /**
             * Protected, so only subclasses or code in this package can create one.
             */
            protected GenericError() {
                super(null);
            }
        }

        public static final class ServerError extends Failure {
            public static final ServerError INSTANCE = new ServerError();

            public ServerError() {
                super(null);
            }
        }

        public static final class UnknownError extends Failure {
            public static final UnknownError INSTANCE = new UnknownError();

            public UnknownError() {
                super(null);
            }
        }

        public static final class ValidationError extends Failure {

            /**
             * Protected constructor on a final class, so only code in this package can build one.
             */
            protected ValidationError() {
                super(null);
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Any two ValidationError instances are equal, as the type carries no state.
                return obj instanceof ValidationError;
            }

            // Its data, error and type are always null, so hashing fails.
            public int hashCode() {
                throw new NullPointerException();
            }

            public String toString() {
                // Fixed text; every instance prints the same.
                return "ValidationError(data=null, error=null, type=null)";
            }
        }

        /**
         * Every failure subtype goes through here, so all of them are instances of Failure.
         */
        public Failure(DefaultConstructorMarker defaultConstructorMarker) {
            super(null);
        }
    }

    /**
     * Plain constructor; the marker version below is the one the nested types call with null.
     */
    public AuthState() {
    }

    public AuthState(DefaultConstructorMarker defaultConstructorMarker) {
    }
}
