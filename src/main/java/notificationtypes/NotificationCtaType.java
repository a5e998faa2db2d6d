package notificationtypes;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Which call to action a notification was opened with. Each kind is a single instance, and
 * unparcelling returns that instance.
 */
public abstract class NotificationCtaType implements Parcelable {

    public static final class Default extends NotificationCtaType {
        public static final Default INSTANCE = new Default();
        public static final Creator<Default> CREATOR = creator(INSTANCE);
    }

    public static final class Primary extends NotificationCtaType {
        public static final Primary INSTANCE = new Primary();
        public static final Creator<Primary> CREATOR = creator(INSTANCE);
    }

    public static final class Secondary extends NotificationCtaType {
        public static final Secondary INSTANCE = new Secondary();
        public static final Creator<Secondary> CREATOR = creator(INSTANCE);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Nothing to write: the class name that writeParcelable puts first is the whole value. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    static <T extends NotificationCtaType> Creator<T> creator(T instance) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel parcel) {
                return instance;
            }

            @Override
            @SuppressWarnings("unchecked")
            public T[] newArray(int size) {
                return (T[]) java.lang.reflect.Array.newInstance(instance.getClass(), size);
            }
        };
    }
}
