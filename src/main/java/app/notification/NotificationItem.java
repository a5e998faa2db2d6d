/*
 * Holds one notification as read from JSON by Gson under the @SerializedName keys, and carries it
 * between Android components as a Parcelable. Its title and description are
 * NotificationStringTranslation values and its three call-to-action buttons are
 * NotificationItemCta values; each writes itself into the same parcel in turn, so CREATOR and
 * writeToParcel must keep one field order. The constructor checks every reference argument for
 * null, and only id can change afterwards, through setId. equals and hashCode cover all thirteen
 * fields, and copy builds a changed instance field by field under a bit mask.
 */
package app.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import notificationtypes.NotificationCtaType;

public final class NotificationItem implements Parcelable {
    /**
     * Rebuilds an item by reading values in exactly the order writeToParcel writes them; changing
     * one side without the other shifts every later field.
     */
    public static final Parcelable.Creator<NotificationItem> CREATOR = new Parcelable.Creator<NotificationItem>() {
        @Override
        public NotificationItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // isRead comes back from an int, any non-zero value meaning true; the nested
            // translations and CTAs are read inline through their own CREATORs, and ctaType
            // through readParcelable with this class's loader, matching writeParcelable.
            return new NotificationItem(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readString(), NotificationStringTranslation.CREATOR.createFromParcel(parcel), NotificationStringTranslation.CREATOR.createFromParcel(parcel), NotificationItemCta.CREATOR.createFromParcel(parcel), NotificationItemCta.CREATOR.createFromParcel(parcel), NotificationItemCta.CREATOR.createFromParcel(parcel), (NotificationCtaType) parcel.readParcelable(NotificationItem.class.getClassLoader()));
        }

        @Override
        public NotificationItem[] newArray(int size) {
            return new NotificationItem[size];
        }
    };

    /**
     * The only non-final field; see setId.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("category")
    private final String category;

    @SerializedName("expiry")
    private final String expiry;

    @SerializedName("icon")
    private final String icon;

    @SerializedName("is_read")
    private final boolean isRead;

    @SerializedName("type")
    private final String type;

    @SerializedName("created_on")
    private final String createdOn;

    @SerializedName("title")
    private final NotificationStringTranslation title;

    @SerializedName("description")
    private final NotificationStringTranslation description;

    @SerializedName("cta_primary")
    private final NotificationItemCta ctaPrimary;

    @SerializedName("cta_secondary")
    private final NotificationItemCta ctaSecondary;

    @SerializedName("cta_tertiary")
    private final NotificationItemCta ctaTertiary;

    public final NotificationCtaType ctaType;

    /**
     * Throws through checkNotNullParameter if any reference argument is null; isRead, a primitive,
     * needs no check.
     */
    public NotificationItem(String id, String category, String expiry, String icon, boolean isRead, String type, String createdOn, NotificationStringTranslation title, NotificationStringTranslation description, NotificationItemCta ctaPrimary, NotificationItemCta ctaSecondary, NotificationItemCta ctaTertiary, NotificationCtaType ctaType) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(expiry, "expiry");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(createdOn, "createdOn");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(ctaPrimary, "ctaPrimary");
        Intrinsics.checkNotNullParameter(ctaSecondary, "ctaSecondary");
        Intrinsics.checkNotNullParameter(ctaTertiary, "ctaTertiary");
        Intrinsics.checkNotNullParameter(ctaType, "ctaType");
        this.id = id;
        this.category = category;
        this.expiry = expiry;
        this.icon = icon;
        this.isRead = isRead;
        this.type = type;
        this.createdOn = createdOn;
        this.title = title;
        this.description = description;
        this.ctaPrimary = ctaPrimary;
        this.ctaSecondary = ctaSecondary;
        this.ctaTertiary = ctaTertiary;
        this.ctaType = ctaType;
    }

    /**
     * Fields whose bit is set in the mask are taken from the given item; the others take the
     * passed values.
     */
    public static NotificationItem copy(NotificationItem item, String id, String category, String expiry, String icon, boolean isRead, String type, String createdOn, NotificationStringTranslation title, NotificationStringTranslation description, NotificationItemCta ctaPrimary, NotificationItemCta ctaSecondary, NotificationItemCta ctaTertiary, NotificationCtaType ctaType, int mask) {
        // Bits follow declaration order, from 1 for id up to 4096 for ctaType. Mask 8191 takes
        // every field from item. A clear bit takes the passed value, which the checks below
        // require to be non-null.
        String newId = ((mask & 1) != 0) ? item.id : id;
        String newCategory = ((mask & 2) != 0) ? item.category : category;
        String newExpiry = ((mask & 4) != 0) ? item.expiry : expiry;
        String newIcon = ((mask & 8) != 0) ? item.icon : icon;
        boolean newIsRead = ((mask & 16) != 0) ? item.isRead : isRead;
        String newType = ((mask & 32) != 0) ? item.type : type;
        String newCreatedOn = ((mask & 64) != 0) ? item.createdOn : createdOn;
        NotificationStringTranslation newTitle = ((mask & 128) != 0) ? item.title : title;
        NotificationStringTranslation newDescription = ((mask & 256) != 0) ? item.description : description;
        NotificationItemCta newCtaPrimary = ((mask & 512) != 0) ? item.ctaPrimary : ctaPrimary;
        NotificationItemCta newCtaSecondary = ((mask & 1024) != 0) ? item.ctaSecondary : ctaSecondary;
        NotificationItemCta newCtaTertiary = ((mask & 2048) != 0) ? item.ctaTertiary : ctaTertiary;
        NotificationCtaType newCtaType = ((mask & 4096) != 0) ? item.ctaType : ctaType;

        // The checks run after selection, so a null passed for a field whose mask bit is set never
        // reaches them; for example mask 8190 with id "42" keeps every field of item but gives the
        // copy the id "42".
        Intrinsics.checkNotNullParameter(newId, "id");
        Intrinsics.checkNotNullParameter(newCategory, "category");
        Intrinsics.checkNotNullParameter(newExpiry, "expiry");
        Intrinsics.checkNotNullParameter(newIcon, "icon");
        Intrinsics.checkNotNullParameter(newType, "type");
        Intrinsics.checkNotNullParameter(newCreatedOn, "createdOn");
        Intrinsics.checkNotNullParameter(newTitle, "title");
        Intrinsics.checkNotNullParameter(newDescription, "description");
        Intrinsics.checkNotNullParameter(newCtaPrimary, "ctaPrimary");
        Intrinsics.checkNotNullParameter(newCtaSecondary, "ctaSecondary");
        Intrinsics.checkNotNullParameter(newCtaTertiary, "ctaTertiary");
        Intrinsics.checkNotNullParameter(newCtaType, "ctaType");

        return new NotificationItem(newId, newCategory, newExpiry, newIcon, newIsRead, newType, newCreatedOn, newTitle, newDescription, newCtaPrimary, newCtaSecondary, newCtaTertiary, newCtaType);
    }

    public final String getCategory() {
        return category;
    }

    public final Date getCreatedDate() {
        // Calendar.getInstance starts at the current time in the default time zone, so an empty
        // createdOn yields the moment of the call. Otherwise "1700000000" becomes 1700000000000
        // ms, and a value that is not a whole number makes Long.parseLong throw
        // NumberFormatException.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);

        // createdOn holds seconds since the epoch
        if (createdOn.length() > 0)
            calendar.setTimeInMillis((Long.parseLong(createdOn) * 1000));

        Date date = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(date, "calendar.time");

        return date;
    }

    public final NotificationItemCta getCtaPrimary() {
        return ctaPrimary;
    }

    public final NotificationItemCta getCtaSecondary() {
        return ctaSecondary;
    }

    public final NotificationStringTranslation getDescription() {
        return description;
    }

    public final String getId() {
        return id;
    }

    public final NotificationStringTranslation getTitle() {
        return title;
    }

    public final String getType() {
        return type;
    }

    public final boolean isRead() {
        return isRead;
    }

    /**
     * id takes part in equals and hashCode, so an item held in a hash-based collection must be
     * removed before this change and added again after it.
     */
    public final void setId(String id) {
        this.id = id;
    }

    public NotificationItem() {
        // Empty placeholder: empty strings, isRead false, title and description with all twelve
        // languages empty (mask 4095), three CTAs with empty title, action and destination, and
        // ctaType Default.INSTANCE.
        this("", "", "", "", false, "", "", new NotificationStringTranslation(null, null, null, null, null, null, null, null, null, null, null, null, 4095), new NotificationStringTranslation(null, null, null, null, null, null, null, null, null, null, null, null, 4095), new NotificationItemCta(new NotificationStringTranslation(null, null, null, null, null, null, null, null, null, null, null, null, 4095), "", ""), new NotificationItemCta(new NotificationStringTranslation(null, null, null, null, null, null, null, null, null, null, null, null, 4095), "", ""), new NotificationItemCta(new NotificationStringTranslation(null, null, null, null, null, null, null, null, null, null, null, null, 4095), "", ""), NotificationCtaType.Default.INSTANCE);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, hence 0.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof NotificationItem)) return false;

        NotificationItem temp = ((NotificationItem) other);
        // Fields are compared in declaration order and the first difference returns false; ctaType
        // uses its own equals through areEqual.
        if (!Intrinsics.areEqual(id, temp.id)) return false;

        if (!Intrinsics.areEqual(category, temp.category)) return false;

        if (!Intrinsics.areEqual(expiry, temp.expiry)) return false;

        if (!Intrinsics.areEqual(icon, temp.icon)) return false;

        if (isRead != temp.isRead) return false;

        if (!Intrinsics.areEqual(type, temp.type)) return false;

        if (!Intrinsics.areEqual(createdOn, temp.createdOn)) return false;

        if (!Intrinsics.areEqual(title, temp.title)) return false;

        if (!Intrinsics.areEqual(description, temp.description)) return false;

        if (!Intrinsics.areEqual(ctaPrimary, temp.ctaPrimary)) return false;

        if (!Intrinsics.areEqual(ctaSecondary, temp.ctaSecondary)) return false;

        if (!Intrinsics.areEqual(ctaTertiary, temp.ctaTertiary)) return false;

        return Intrinsics.areEqual(ctaType, temp.ctaType);
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 before adding the next field, so id's hash
        // ends up scaled by 31 to the twelfth power, with int overflow wrapping around; isRead
        // adds 1 or 0.
        int result = id.hashCode() * 31;

        result = (result + category.hashCode()) * 31;
        result = (result + expiry.hashCode()) * 31;
        result = (result + icon.hashCode()) * 31;

        result = (result + (isRead ? 1 : 0)) * 31;

        result = (result + type.hashCode()) * 31;
        result = (result + createdOn.hashCode()) * 31;
        result = (result + title.hashCode()) * 31;
        result = (result + description.hashCode()) * 31;
        result = (result + ctaPrimary.hashCode()) * 31;
        result = (result + ctaSecondary.hashCode()) * 31;
        result = (result + ctaTertiary.hashCode()) * 31;

        return result + ctaType.hashCode();
    }

    @Override
    public String toString() {
        // Output has the form NotificationItem(id=..., category=..., ...), listing every field in
        // declaration order, with nested values through their own toString.
        StringBuilder sb = new StringBuilder().append("NotificationItem(id=").append(this.id).append(", category=").append(this.category).append(", expiry=");
        sb.append(this.expiry).append(", icon=").append(this.icon).append(", isRead=");
        sb.append(this.isRead); sb.append(", type="); sb.append(this.type);
        sb.append(", createdOn="); sb.append(this.createdOn); sb.append(", title=");
        sb.append(this.title); sb.append(", description="); sb.append(this.description);
        sb.append(", ctaPrimary="); sb.append(this.ctaPrimary); sb.append(", ctaSecondary=");
        sb.append(this.ctaSecondary); sb.append(", ctaTertiary="); sb.append(this.ctaTertiary);
        sb.append(", ctaType="); sb.append(this.ctaType); sb.append(")");

        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");

        // Strings go first, then isRead as 1 or 0, in the order CREATOR reads them back.
        parcel.writeString(this.id);
        parcel.writeString(this.category);
        parcel.writeString(this.expiry);
        parcel.writeString(this.icon);
        parcel.writeInt(this.isRead ? 1 : 0);
        parcel.writeString(this.type);
        parcel.writeString(this.createdOn);

        // Nested objects are written inline with no class name or null marker, so they must be
        // non-null and are read back by their own CREATOR rather than by readParcelable.
        this.title.writeToParcel(parcel, flags);
        this.description.writeToParcel(parcel, flags);
        this.ctaPrimary.writeToParcel(parcel, flags);
        this.ctaSecondary.writeToParcel(parcel, flags);
        this.ctaTertiary.writeToParcel(parcel, flags);

        // writeParcelable records ctaType's class name before its contents, which lets
        // readParcelable restore whichever NotificationCtaType subtype was written.
        parcel.writeParcelable(this.ctaType, flags);
    }
}
