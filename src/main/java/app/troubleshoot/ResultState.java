/*
 * Parcelable state hierarchy with five singleton states: Active, Cancelled, Done, Failed and Idle.
 * Each state writes the single int 1 to the parcel, and its CREATOR reads that int back and
 * returns the shared instance. Unparcelling therefore never creates a new object, and states can
 * be compared by identity.
 */
package app.troubleshoot;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ResultState implements Parcelable {
    public ResultState() {}

    /**
     * The marker argument is ignored; each subclass passes null.
     */
    public ResultState(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Singleton state whose parcel form is a single int and whose creator returns the one shared
     * instance.
     */
    public static final class Active extends ResultState {
        public static final Parcelable.Creator<Active> CREATOR;
        public static final Active instance;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int out) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            parcel.writeInt(1);
        }

        public Active() {
            super(null);
        }

        static {
            instance = new Active();
            CREATOR = new Parcelable.Creator<Active>() {
                @Override
                public Active createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Consumes the int written by writeToParcel, discards it, and returns the
                    // singleton instead of building a new object.
                    parcel.readInt();
                    return instance;
                }

                @Override
                public Active[] newArray(int size) {
                    // Returns an array of nulls of the requested size, as Parcelable.Creator
                    // requires.
                    return new Active[size];
                }
            };
        }
    }

    /**
     * Singleton with the same parcel format as Active.
     */
    public static final class Cancelled extends ResultState {
        public static final Parcelable.Creator<Cancelled> CREATOR;
        public static final Cancelled instance;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int out) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            parcel.writeInt(1);
        }

        public Cancelled() {
            super(null);
        }

        static {
            // The creator returns this captured local, which is the same object stored in
            // instance.
            Cancelled cancelled = new Cancelled();
            instance = cancelled;
            CREATOR = new Parcelable.Creator<Cancelled>() {
                @Override
                public Cancelled createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    parcel.readInt();
                    return cancelled;
                }

                @Override
                public Cancelled[] newArray(int size) {
                    return new Cancelled[size];
                }
            };
        }
    }

    /**
     * Singleton with the same one-int parcel format and singleton-returning creator as the other
     * states.
     */
    public static final class Done extends ResultState {
        public static final Parcelable.Creator<Done> CREATOR;
        public static final Done instance;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int out) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            parcel.writeInt(1);
        }

        public Done() {
            super(null);
        }

        static {
            instance = new Done();
            CREATOR = new Parcelable.Creator<Done>() {
                @Override
                public Done createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    parcel.readInt();
                    return instance;
                }

                @Override
                public Done[] newArray(int size) {
                    return new Done[size];
                }
            };
        }
    }

    /**
     * ResultObserver passes Failed.instance as "data" when the result is an error.
     */
    public static final class Failed extends ResultState {
        public static final Parcelable.Creator<Failed> CREATOR;
        public static final Failed instance;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int out) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            parcel.writeInt(1);
        }

        public Failed() {
            super(null);
        }

        static {
            instance = new Failed();
            CREATOR = new Parcelable.Creator<Failed>() {
                @Override
                public Failed createFromParcel(Parcel parcel) {
                    // As in the other creators, a null parcel throws, and the single int is read
                    // only to keep the parcel position aligned.
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    parcel.readInt();
                    return instance;
                }

                @Override
                public Failed[] newArray(int size) {
                    return new Failed[size];
                }
            };
        }
    }

    /**
     * Singleton with the same one-int parcel format as the other states.
     */
    public static final class Idle extends ResultState {
        public static final Parcelable.Creator<Idle> CREATOR;
        public static final Idle instance;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int out) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            parcel.writeInt(1);
        }

        public Idle() {
            super(null);
        }

        static {
            instance = new Idle();
            CREATOR = new Parcelable.Creator<Idle>() {
                @Override
                public Idle createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    parcel.readInt();
                    return instance;
                }

                @Override
                public Idle[] newArray(int size) {
                    return new Idle[size];
                }
            };
        }
    }
}
