/*
 * Holds one call-to-action button of a notification: a translated title plus action and
 * destination strings, read from JSON by Gson and carried in parcels nested inside
 * NotificationItem.
 */
package app.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationItemCta implements Parcelable {
    public static final Parcelable.Creator<NotificationItemCta> CREATOR = new Parcelable.Creator<NotificationItemCta>() {
        @Override
        public NotificationItemCta createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the title's twelve strings first, then action and destination, mirroring
            // writeToParcel; NotificationItem calls this directly when it rebuilds its three CTAs.
            return new NotificationItemCta(NotificationStringTranslation.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString());
        }

        @Override
        public NotificationItemCta[] newArray(int size) {
            return new NotificationItemCta[size];
        }
    };

    @SerializedName("title")
    private final NotificationStringTranslation title;

    @SerializedName("action")
    private final String action;

    @SerializedName("destination")
    private final String destination;

    /**
     * Throws through checkNotNullParameter on any null argument, so every field is non-null
     * afterwards and hashCode can call hashCode on each.
     */
    public NotificationItemCta(NotificationStringTranslation title, String action, String destination) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(destination, "destination");
        this.title = title;
        this.action = action;
        this.destination = destination;
    }

    public final String getAction() {
        return action;
    }

    public final String getDestination() {
        return destination;
    }

    public final NotificationStringTranslation getTitle() {
        return title;
    }

    public NotificationItemCta() {
        // Empty button: all twelve title languages set to empty strings by mask 4095, with empty
        // action and destination.
        this(new NotificationStringTranslation(null, null, null, null, null, null, null, null, null, null, null, null, 4095), "", "");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof NotificationItemCta)) return false;

        NotificationItemCta temp = ((NotificationItemCta) other);
        if (!Intrinsics.areEqual(title, temp.title)) return false;

        if (!Intrinsics.areEqual(action, temp.action)) return false;

        return Intrinsics.areEqual(destination, temp.destination);
    }

    @Override
    public int hashCode() {
        // title's hash times 31, plus action's hash, all times 31, plus destination's hash.
        int result = title.hashCode() * 31;

        result = (result + action.hashCode()) * 31;

        return result + destination.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The printed label is NotificationItemCTA, with CTA in upper case, not the exact class
        // name.
        sb.append("NotificationItemCTA(title=");
        sb.append(this.title); sb.append(", action="); sb.append(this.action);
        sb.append(", destination="); sb.append(this.destination); sb.append(")");

        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");

        // The title is written inline by its own writeToParcel, without a class marker, so a
        // reader must expect its twelve strings first.
        this.title.writeToParcel(parcel, flags);
        parcel.writeString(this.action);
        parcel.writeString(this.destination);
    }
}
