/*
 * Closed set of actions the troubleshoot screen can emit, each Parcelable so it can be written to
 * a Parcel. ContactSupport is the one variant with data: a support URL that drives its parcel
 * form, equality and hash. Every other variant is a stateless singleton. It writes one placeholder
 * int, and its Creator reads that int back and returns the shared INSTANCE, so an action that went
 * through a Parcel is still the same object and reference equality keeps working.
 */
package troubleshoot.ui;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class TroubleShootAction implements Parcelable {
    /**
     * Overload that takes an ignored marker; each subclass calls it with null, and it only
     * delegates to the no-argument constructor.
     */
    public TroubleShootAction(DefaultConstructorMarker marker) {
        this();
    }

    public TroubleShootAction() {
    }

    public static final class RetryAction extends TroubleShootAction {
        public static final Parcelable.Creator<RetryAction> CREATOR = new Creator();
        /**
         * Shared instance. RetryAction does not override equals, so INSTANCE compares equal only
         * to itself, never to a RetryAction made with new.
         */
        public static final RetryAction INSTANCE = new RetryAction();

        public RetryAction() {
            super(null);
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The written value carries no data. Writing one int here and reading one int in the
            // Creator keeps the parcel's read position in step for whatever follows.
            out.writeInt(1);
        }

        public static final class Creator implements Parcelable.Creator<RetryAction> {
            public final RetryAction createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Discards the placeholder int so that the next reader starts after it.
                parcel.readInt();
                return RetryAction.INSTANCE;
            }

            /**
             * Array factory required by Parcelable; it returns an array of i nulls, and a negative
             * i throws NegativeArraySizeException.
             */
            public final RetryAction[] newArray(int i) {
                return new RetryAction[i];
            }
        }
    }

    public static final class ContactSupport extends TroubleShootAction {
        public static final Parcelable.Creator<ContactSupport> CREATOR = new Creator();
        /**
         * Never null, because the constructor rejects null; this is what lets hashCode call
         * supportUrl.hashCode directly.
         */
        public final String supportUrl;

        public ContactSupport(String supportUrl) {
            super(null);
            Intrinsics.checkNotNullParameter(supportUrl, "supportUrl");
            this.supportUrl = supportUrl;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeString(this.supportUrl);
        }

        public static final class Creator implements Parcelable.Creator<ContactSupport> {
            public final ContactSupport createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // readString returns null if a null string was written, and the constructor's null
                // check then throws instead of creating an action without a URL.
                return new ContactSupport(parcel.readString());
            }

            public final ContactSupport[] newArray(int i) {
                return new ContactSupport[i];
            }
        }

        /**
         * Value equality on the URL: two ContactSupport actions with the same URL are equal even
         * when they are separate objects.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ContactSupport)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.supportUrl, ((ContactSupport) obj).supportUrl)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.supportUrl.hashCode();
        }

        public String toString() {
            return "ContactSupport(supportUrl=" + this.supportUrl + ")";
        }
    }

    public static final class SwitchLocation extends TroubleShootAction {
        public static final Parcelable.Creator<SwitchLocation> CREATOR = new Creator();
        /**
         * Same singleton pattern as RetryAction: it writes one placeholder int and restores
         * INSTANCE on read.
         */
        public static final SwitchLocation INSTANCE = new SwitchLocation();

        public SwitchLocation() {
            super(null);
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeInt(1);
        }

        public static final class Creator implements Parcelable.Creator<SwitchLocation> {
            public final SwitchLocation createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                return SwitchLocation.INSTANCE;
            }

            public final SwitchLocation[] newArray(int i) {
                return new SwitchLocation[i];
            }
        }
    }

    public static final class DismissAction extends TroubleShootAction {
        public static final Parcelable.Creator<DismissAction> CREATOR = new Creator();
        /**
         * Singleton like RetryAction; equality is by reference, so compare against INSTANCE.
         */
        public static final DismissAction INSTANCE = new DismissAction();

        public DismissAction() {
            super(null);
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeInt(1);
        }

        public static final class Creator implements Parcelable.Creator<DismissAction> {
            public final DismissAction createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                return DismissAction.INSTANCE;
            }

            public final DismissAction[] newArray(int i) {
                return new DismissAction[i];
            }
        }
    }

    public static final class ContactSupportTapped extends TroubleShootAction {
        public static final Parcelable.Creator<ContactSupportTapped> CREATOR = new Creator();
        /**
         * Singleton with no URL, emitted by ContactSupportClickListener; ContactSupport is the
         * variant that carries a URL.
         */
        public static final ContactSupportTapped INSTANCE = new ContactSupportTapped();

        public ContactSupportTapped() {
            super(null);
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeInt(1);
        }

        public static final class Creator implements Parcelable.Creator<ContactSupportTapped> {
            public final ContactSupportTapped createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                return ContactSupportTapped.INSTANCE;
            }

            public final ContactSupportTapped[] newArray(int i) {
                return new ContactSupportTapped[i];
            }
        }
    }

    public static final class BackAction extends TroubleShootAction {
        public static final Parcelable.Creator<BackAction> CREATOR = new Creator();
        /**
         * Built the same way as the other singletons; its Creator also returns INSTANCE after
         * consuming the placeholder int.
         */
        public static final BackAction INSTANCE = new BackAction();

        public BackAction() {
            super(null);
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeInt(1);
        }

        public static final class Creator implements Parcelable.Creator<BackAction> {
            public final BackAction createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                return BackAction.INSTANCE;
            }

            /**
             * Only allocates; each slot stays null until the caller fills it.
             */
            public final BackAction[] newArray(int i) {
                return new BackAction[i];
            }
        }
    }
}
