/*
 * Models one push or in-app notification as seventeen strings and an isIntrusive flag. Gson can
 * fill it from JSON, from() can build it from a notification-centre item, and it can cross a
 * Parcel. The main constructor rejects null for each string. The mask constructor and the
 * no-argument constructor swap chosen arguments for the empty string or false, so instances they
 * build hold no nulls. Parceling writes seven strings, the flag as an int, then ten strings, and
 * CREATOR reads them back in that order. equals, hashCode and toString all cover all eighteen
 * fields.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import app.notification.NotificationItem;
import app.notification.NotificationItemCta;
import notificationtypes.NotificationCtaType;

public final class NotificationData implements Parcelable {

    @SerializedName("action")
    private final String action;

    @SerializedName("body")
    private final String body;

    @SerializedName("campaignId")
    private final String campaignId;

    @SerializedName("category")
    private final String category;

    /**
     * from() sets this to the empty string for a default call-to-action type, and otherwise to the
     * type's text in lowercase.
     */
    @SerializedName("ctaClicked")
    private final String ctaClicked;

    @SerializedName("ctaPrimaryAction")
    private final String ctaPrimaryAction;

    @SerializedName("ctaPrimaryDestination")
    private final String ctaPrimaryDestination;

    @SerializedName("ctaPrimaryTitle")
    private final String ctaPrimaryTitle;

    @SerializedName("ctaSecondaryAction")
    private final String ctaSecondaryAction;

    @SerializedName("ctaSecondaryDestination")
    private final String ctaSecondaryDestination;

    @SerializedName("ctaSecondaryTitle")
    private final String ctaSecondaryTitle;

    @SerializedName("destination")
    private final String destination;

    @SerializedName("expandableImageURL")
    private final String expandableImageUrl;

    /**
     * Gson matches the JSON key exactly as spelled in this annotation, not by the field name.
     */
    @SerializedName("is_instrusive")
    private final boolean isIntrusive;

    @SerializedName("messageId")
    private final String messageId;

    /**
     * from() stores the tapped call to action's destination here as well as in destination, so the
     * two hold the same value for items built that way.
     */
    @SerializedName("origin")
    private final String origin;

    @SerializedName("title")
    private final String title;

    @SerializedName("type")
    private final String type;

    public static final Creator<NotificationData> CREATOR = new Creator<NotificationData>() {

        @Override
        public NotificationData createFromParcel(android.os.Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The eighth value is the flag, read as an int where any nonzero value means true.
            // Every other position is a string, and the order must match writeToParcel exactly or
            // values move into the wrong fields.
            return new NotificationData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }


        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };

    /**
     * Constructs a NotificationData object with the specified parameters.
     *
     * @param title                      The title of the notification.
     * @param body                       The body text of the notification.
     * @param action                     The action of the notification.
     * @param destination                The destination of the notification.
     * @param type                       The type of notification.
     * @param category                   The category of notification.
     * @param origin                     The origin of the notification.
     * @param isIntrusive                Indicates whether the notification is intrusive or not.
     * @param campaignId                 The campaign ID associated with the notification.
     * @param messageId                  The message ID associated with the notification.
     * @param ctaClicked                 The clicked call to action.
     * @param ctaPrimaryTitle            The title of the primary call to action.
     * @param ctaPrimaryAction           The action of the primary call to action.
     * @param ctaPrimaryDestination      The destination of the primary call to action.
     * @param ctaSecondaryTitle          The title of the secondary call to action.
     * @param ctaSecondaryAction         The action of the secondary call to action.
     * @param ctaSecondaryDestination    The destination of the secondary call to action.
     * @param expandableImageUrl         The URL of the expandable image.
     */
    public NotificationData(String title, String body, String action, String destination, String type, String category, String origin, boolean isIntrusive, String campaignId, String messageId, String ctaClicked, String ctaPrimaryTitle, String ctaPrimaryAction, String ctaPrimaryDestination, String ctaSecondaryTitle, String ctaSecondaryAction, String ctaSecondaryDestination, String expandableImageUrl) {
        // Seventeen checks cover every string parameter. isIntrusive is a primitive and needs
        // none. The last check reports its parameter under the name expandableImageURL, the same
        // spelling as the JSON key.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(destination, "destination");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(origin, "origin");
        Intrinsics.checkNotNullParameter(campaignId, "campaignId");
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        Intrinsics.checkNotNullParameter(ctaClicked, "ctaClicked");
        Intrinsics.checkNotNullParameter(ctaPrimaryTitle, "ctaPrimaryTitle");
        Intrinsics.checkNotNullParameter(ctaPrimaryAction, "ctaPrimaryAction");
        Intrinsics.checkNotNullParameter(ctaPrimaryDestination, "ctaPrimaryDestination");
        Intrinsics.checkNotNullParameter(ctaSecondaryTitle, "ctaSecondaryTitle");
        Intrinsics.checkNotNullParameter(ctaSecondaryAction, "ctaSecondaryAction");
        Intrinsics.checkNotNullParameter(ctaSecondaryDestination, "ctaSecondaryDestination");
        Intrinsics.checkNotNullParameter(expandableImageUrl, "expandableImageURL");
        this.title = title;
        this.body = body;
        this.action = action;
        this.destination = destination;
        this.type = type;
        this.category = category;
        this.origin = origin;
        this.isIntrusive = isIntrusive;
        this.campaignId = campaignId;
        this.messageId = messageId;
        this.ctaClicked = ctaClicked;
        this.ctaPrimaryTitle = ctaPrimaryTitle;
        this.ctaPrimaryAction = ctaPrimaryAction;
        this.ctaPrimaryDestination = ctaPrimaryDestination;
        this.ctaSecondaryTitle = ctaSecondaryTitle;
        this.ctaSecondaryAction = ctaSecondaryAction;
        this.ctaSecondaryDestination = ctaSecondaryDestination;
        this.expandableImageUrl = expandableImageUrl;
    }

    // Each set bit of defaultsMask replaces the matching argument with its default;
    // every argument whose bit is clear is passed through as given.
    public NotificationData(String title, String body, String action, String destination, String type, String category, String origin, boolean isIntrusive, String campaignId, String messageId, String ctaClicked, String ctaPrimaryTitle, String ctaPrimaryAction, String ctaPrimaryDestination, String ctaSecondaryTitle, String ctaSecondaryAction, String ctaSecondaryDestination, String expandableImageUrl, int defaultsMask) {
        // Bit k, with value 2 to the power k, stands for the k-th parameter counting from zero.
        // title is bit value 1 and expandableImageUrl is 131072. A set bit substitutes the empty
        // string, or false for isIntrusive at 128. For example, a mask of 6 (2 + 4) blanks body
        // and action and passes the rest through, so any other null still fails the main
        // constructor's check.
        this((defaultsMask & 1) != 0 ? "" : title, (defaultsMask & 2) != 0 ? "" : body, (defaultsMask & 4) != 0 ? "" : action, (defaultsMask & 8) != 0 ? "" : destination, (defaultsMask & 16) != 0 ? "" : type, (defaultsMask & 32) != 0 ? "" : category, (defaultsMask & 64) != 0 ? "" : origin, (defaultsMask & 128) != 0 ? Boolean.FALSE.booleanValue() : isIntrusive, (defaultsMask & 256) != 0 ? "" : campaignId, (defaultsMask & 512) != 0 ? "" : messageId, (defaultsMask & 1024) != 0 ? "" : ctaClicked, (defaultsMask & 2048) != 0 ? "" : ctaPrimaryTitle, (defaultsMask & 4096) != 0 ? "" : ctaPrimaryAction, (defaultsMask & 8192) != 0 ? "" : ctaPrimaryDestination, (defaultsMask & 16384) != 0 ? "" : ctaSecondaryTitle, (defaultsMask & 32768) != 0 ? "" : ctaSecondaryAction, (defaultsMask & 65536) != 0 ? "" : ctaSecondaryDestination, (defaultsMask & 131072) != 0 ? "" : expandableImageUrl);
    }

    public NotificationData() {
        // 262143 is 2 to the power 18 minus 1, which sets all eighteen bits. Every null passed
        // here is therefore discarded: each string becomes the empty string and isIntrusive
        // becomes false. Gson uses this no-argument constructor, so keys absent from the JSON keep
        // those values.
        this(null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, 262143);
    }

    /**
     * A notification of the notification centre as analytics and the dashboard's notification
     * intent take it. cta is the tapped call to action, or null; its destination also goes in
     * origin, where the dashboard reads the URL, slug or screen to open.
     */
    public static NotificationData from(NotificationItem item, NotificationItemCta cta) {
        // With no tapped call to action, action and destination, and so origin, are all the empty
        // string.
        String action = cta == null ? "" : cta.getAction();
        String destination = cta == null ? "" : cta.getDestination();
        // Lowercasing with Locale.ROOT keeps the result the same on every device language. A type
        // whose toString gives "Primary" would yield "primary", and the default type always yields
        // the empty string.
        String clicked = item.ctaType instanceof NotificationCtaType.Default ? "" : item.ctaType.toString().toLowerCase(Locale.ROOT);
        // campaignId and expandableImageUrl are fixed to the empty string and isIntrusive to
        // false, and messageId comes from the item's id. item, its primary and secondary calls to
        // action and every localized title must not be null, or a call throws before or inside the
        // constructor's checks.
        return new NotificationData(item.getTitle().getLocalized(), item.getDescription().getLocalized(), action, destination, item.getType(), item.getCategory(), destination, false, "", item.getId(), clicked,
                item.getCtaPrimary().getTitle().getLocalized(), item.getCtaPrimary().getAction(), item.getCtaPrimary().getDestination(),
                item.getCtaSecondary().getTitle().getLocalized(), item.getCtaSecondary().getAction(), item.getCtaSecondary().getDestination(), "");
    }

    /**
     * Returns 0 because the parcel holds only strings and an int, and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public final String getAction() {
        return this.action;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getCampaignId() {
        return this.campaignId;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getCtaClicked() {
        return this.ctaClicked;
    }

    public final String getCtaPrimaryAction() {
        return this.ctaPrimaryAction;
    }

    public final String getCtaPrimaryDestination() {
        return this.ctaPrimaryDestination;
    }

    public final String getCtaPrimaryTitle() {
        return this.ctaPrimaryTitle;
    }

    public final String getCtaSecondaryAction() {
        return this.ctaSecondaryAction;
    }

    public final String getCtaSecondaryDestination() {
        return this.ctaSecondaryDestination;
    }

    public final String getCtaSecondaryTitle() {
        return this.ctaSecondaryTitle;
    }

    public final String getDestination() {
        return this.destination;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final String getOrigin() {
        return this.origin;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean isIntrusive() {
        return this.isIntrusive;
    }

    /**
     * isIntrusive is written as 1 or 0 between origin and campaignId. This is the single
     * non-string slot that CREATOR reads with readInt.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.title);
        out.writeString(this.body);
        out.writeString(this.action);
        out.writeString(this.destination);
        out.writeString(this.type);
        out.writeString(this.category);
        out.writeString(this.origin);
        out.writeInt(this.isIntrusive ? 1 : 0);
        out.writeString(this.campaignId);
        out.writeString(this.messageId);
        out.writeString(this.ctaClicked);
        out.writeString(this.ctaPrimaryTitle);
        out.writeString(this.ctaPrimaryAction);
        out.writeString(this.ctaPrimaryDestination);
        out.writeString(this.ctaSecondaryTitle);
        out.writeString(this.ctaSecondaryAction);
        out.writeString(this.ctaSecondaryDestination);
        out.writeString(this.expandableImageUrl);
    }

    /**
     * All eighteen fields take part. The strings are compared with the null-safe
     * Intrinsics.areEqual and the flag with !=, so a difference in any one field, even an empty
     * versus a non-empty image URL, makes two notifications unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotificationData)) {
            return false;
        }
        NotificationData notificationData = (NotificationData) other;
        if (!Intrinsics.areEqual(this.title, notificationData.title) || !Intrinsics.areEqual(this.body, notificationData.body) || !Intrinsics.areEqual(this.action, notificationData.action) || !Intrinsics.areEqual(this.destination, notificationData.destination) || !Intrinsics.areEqual(this.type, notificationData.type) || !Intrinsics.areEqual(this.category, notificationData.category) || !Intrinsics.areEqual(this.origin, notificationData.origin) || this.isIntrusive != notificationData.isIntrusive || !Intrinsics.areEqual(this.campaignId, notificationData.campaignId) || !Intrinsics.areEqual(this.messageId, notificationData.messageId) || !Intrinsics.areEqual(this.ctaClicked, notificationData.ctaClicked) || !Intrinsics.areEqual(this.ctaPrimaryTitle, notificationData.ctaPrimaryTitle) || !Intrinsics.areEqual(this.ctaPrimaryAction, notificationData.ctaPrimaryAction) || !Intrinsics.areEqual(this.ctaPrimaryDestination, notificationData.ctaPrimaryDestination) || !Intrinsics.areEqual(this.ctaSecondaryTitle, notificationData.ctaSecondaryTitle) || !Intrinsics.areEqual(this.ctaSecondaryAction, notificationData.ctaSecondaryAction) || !Intrinsics.areEqual(this.ctaSecondaryDestination, notificationData.ctaSecondaryDestination) || !Intrinsics.areEqual(this.expandableImageUrl, notificationData.expandableImageUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes the first half of one multiply-by-31 chain: title through origin, then
        // isIntrusive as 1 or 0. The result is multiplied by 31 so the next line can continue with
        // campaignId. The fields are hashed without null checks and rely on the constructors
        // keeping every string non-null.
        int partialHash = ((this.origin.hashCode() + (this.category.hashCode() + (this.type.hashCode() + (this.destination.hashCode() + (this.action.hashCode() + (this.body.hashCode() + this.title.hashCode() * 31) * 31) * 31) * 31) * 31) * 31) * 31 + (this.isIntrusive ? 1 : 0)) * 31;
        // Continues the chain from campaignId to expandableImageUrl in parcel order. The total
        // equals a single 31-based hash over all eighteen fields, so equal instances always hash
        // alike.
        return this.expandableImageUrl.hashCode() + (this.ctaSecondaryDestination.hashCode() + (this.ctaSecondaryAction.hashCode() + (this.ctaSecondaryTitle.hashCode() + (this.ctaPrimaryDestination.hashCode() + (this.ctaPrimaryAction.hashCode() + (this.ctaPrimaryTitle.hashCode() + (this.ctaClicked.hashCode() + (this.messageId.hashCode() + (this.campaignId.hashCode() + partialHash) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31;
    }

    public String toString() {
        String title = this.title;
        String body = this.body;
        String action = this.action;
        String destination = this.destination;
        String type = this.type;
        String category = this.category;
        String origin = this.origin;
        boolean isIntrusive = this.isIntrusive;
        String campaignId = this.campaignId;
        String messageId = this.messageId;
        String ctaClicked = this.ctaClicked;
        String ctaPrimaryTitle = this.ctaPrimaryTitle;
        String ctaPrimaryAction = this.ctaPrimaryAction;
        String ctaPrimaryDestination = this.ctaPrimaryDestination;
        String ctaSecondaryTitle = this.ctaSecondaryTitle;
        String ctaSecondaryAction = this.ctaSecondaryAction;
        String ctaSecondaryDestination = this.ctaSecondaryDestination;
        String expandableImageUrl = this.expandableImageUrl;
        // The fields print in parcel order, and the last label reads expandableImageURL rather
        // than the field name.
        StringBuilder builder = new StringBuilder().append("NotificationData(title=").append(title).append(", body=").append(body).append(", action=");
        builder.append(action).append(", destination=").append(destination).append(", type=");
        builder.append(type).append(", category=").append(category).append(", origin=");
        builder.append(origin);
        builder.append(", isIntrusive=");
        builder.append(isIntrusive);
        builder.append(", campaignId=");
        builder.append(campaignId).append(", messageId=").append(messageId).append(", ctaClicked=");
        builder.append(ctaClicked).append(", ctaPrimaryTitle=").append(ctaPrimaryTitle).append(", ctaPrimaryAction=");
        builder.append(ctaPrimaryAction).append(", ctaPrimaryDestination=").append(ctaPrimaryDestination).append(", ctaSecondaryTitle=");
        builder.append(ctaSecondaryTitle).append(", ctaSecondaryAction=").append(ctaSecondaryAction).append(", ctaSecondaryDestination=");
        return builder.append(ctaSecondaryDestination).append(", expandableImageURL=").append(expandableImageUrl).append(")").toString();
    }
}
