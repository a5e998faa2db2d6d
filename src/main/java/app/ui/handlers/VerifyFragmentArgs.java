package app.ui.handlers;

/**
 * Navigation arguments for the verify screen: the email the code was sent to, required and
 * non-null.
 */
public final class VerifyFragmentArgs implements androidx.navigation.NavArgs {

    public final String email;

    public VerifyFragmentArgs(String email) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(email, "email");
        this.email = email;
    }
}
