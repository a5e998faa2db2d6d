/*
 * Holds a target that must not be null; the check runs before the field is assigned.
 */
package app.identity;

import java.util.UUID;

import app.target.Target;

public final class TargetHolder implements FirestoreManager {
    public final Target<?> target;

    public TargetHolder(UUID token, Target<?> target) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "target");
        this.target = target;
    }
}
