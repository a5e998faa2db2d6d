/*
 * Enumerates the choices a feedback prompt can return: close, ignore, later, submit, or
 * troubleshoot a given dislike reason. Only Troubleshoot carries data and compares by it. The
 * other four are shared singletons compared by identity.
 */
package support.ui;

import com.gartedex.core.model.DislikeReason;

/**
 * All five subclasses call super(null), which selects the marker constructor rather than the
 * no-argument one.
 */
public abstract class FeedbackAction {
    public FeedbackAction() {
    }

    public static final class Close extends FeedbackAction {
        /**
         * Shared instance with identity equality; compare against INSTANCE or use instanceof.
         */
        public static final Close INSTANCE = new Close();

        public Close() {
            super(null);
        }
    }

    public static final class Ignore extends FeedbackAction {
        public static final Ignore INSTANCE = new Ignore();

        public Ignore() {
            super(null);
        }
    }

    public static final class Later extends FeedbackAction {
        public static final Later INSTANCE = new Later();
        public Later() { super(null); }
    }

    public FeedbackAction(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public static final class Submit extends FeedbackAction {
        public static final Submit INSTANCE = new Submit();
        public Submit() {
            super(null);
        }
    }

    public static final class Troubleshoot extends FeedbackAction {
        public final DislikeReason reason;

        public Troubleshoot(DislikeReason reason) {
            super(null);
            // reason must be non-null, since hashCode calls it directly.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reason, "reason");
            this.reason = reason;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Troubleshoot)) {
                return false;
            }
            return kotlin.jvm.internal.Intrinsics.areEqual(this.reason, ((Troubleshoot) obj).reason);
        }

        public int hashCode() {
            // Equal reasons give equal hashes, matching equals.
            return this.reason.hashCode();
        }

        public String toString() {
            return "TroubleshootAction(reason=" + this.reason + ")";
        }
    }
}
