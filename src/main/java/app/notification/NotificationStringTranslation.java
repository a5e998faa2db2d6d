/*
 * Holds one piece of notification text in twelve languages, keyed in JSON by two-letter codes, and
 * picks the one matching the device's default locale. The locale is captured when the
 * twelve-argument constructor runs and getLocalized switches on it; a language whose text is empty
 * falls back to English through withFallback. The masked and no-argument constructors both end in
 * the twelve-argument one, whose null checks make every text field non-null. Instances travel as
 * Parcelables written and read as twelve strings in one fixed order, nested inside
 * NotificationItem and NotificationItemCta.
 */
package app.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationStringTranslation implements Parcelable {
    public static final Parcelable.Creator<NotificationStringTranslation> CREATOR = new Parcelable.Creator<NotificationStringTranslation>() {
        @Override
        public NotificationStringTranslation createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads twelve strings in writeToParcel's order, English first and Chinese last;
            // locale is not in the parcel and is taken afresh from the default locale of the
            // receiving process.
            return new NotificationStringTranslation(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public NotificationStringTranslation[] newArray(int size) {
            return new NotificationStringTranslation[size];
        }
    };

    /**
     * Set once from Locale.getDefault() at construction, so a later change of default locale
     * doesn't reach existing instances; equals, hashCode, toString and the parcel all leave it
     * out.
     */
    public final String locale;

    @SerializedName("en")
    private final String english;

    @SerializedName("fr")
    private final String french;

    @SerializedName("de")
    private final String german;

    @SerializedName("es")
    private final String spanish;

    @SerializedName("ru")
    private final String russian;

    @SerializedName("tr")
    private final String turkish;

    @SerializedName("pt")
    private final String portuguese;

    @SerializedName("ja")
    private final String japanese;

    @SerializedName("it")
    private final String italian;

    @SerializedName("nl")
    private final String dutch;

    @SerializedName("ko")
    private final String korean;

    @SerializedName("zh")
    private final String chinese;

    /**
     * Every argument must be non-null or checkNotNullParameter throws; this parameter order is the
     * order CREATOR reads and writeToParcel writes.
     */
    public NotificationStringTranslation(String english_En, String french_Fr, String german_De, String spanish_Es, String russian_Ru, String turkish_Tr, String portuguese_PT, String japanese_JA, String italian_It, String dutch_Dt, String korean_Ko, String chinese_Zh) {
        Intrinsics.checkNotNullParameter(english_En, "english_En");
        Intrinsics.checkNotNullParameter(french_Fr, "french_Fr");
        Intrinsics.checkNotNullParameter(german_De, "german_De");
        Intrinsics.checkNotNullParameter(spanish_Es, "spanish_Es");
        Intrinsics.checkNotNullParameter(russian_Ru, "russian_Ru");
        Intrinsics.checkNotNullParameter(turkish_Tr, "turkish_Tr");
        Intrinsics.checkNotNullParameter(portuguese_PT, "portuguese_PT");
        Intrinsics.checkNotNullParameter(japanese_JA, "japanese_JA");
        Intrinsics.checkNotNullParameter(italian_It, "italian_It");
        Intrinsics.checkNotNullParameter(dutch_Dt, "dutch_Dt");
        Intrinsics.checkNotNullParameter(korean_Ko, "korean_Ko");
        Intrinsics.checkNotNullParameter(chinese_Zh, "chinese_Zh");
        this.english = english_En;
        this.french = french_Fr;
        this.german = german_De;
        this.spanish = spanish_Es;
        this.russian = russian_Ru;
        this.turkish = turkish_Tr;
        this.portuguese = portuguese_PT;
        this.japanese = japanese_JA;
        this.italian = italian_It;
        this.dutch = dutch_Dt;
        this.korean = korean_Ko;
        this.chinese = chinese_Zh;

        // Locale.toString joins language and country with an underscore when a country is set, for
        // example en_US, and gives just the language, such as en, when none is.
        String locale = Locale.getDefault().toString();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault().toString()");
        this.locale = locale;
    }

    /**
     * Matches the stored locale against bare two-letter codes only: with locale fr the French text
     * is used, or English when it is empty, but a locale such as fr_FR matches no case and falls
     * to default, which returns English directly.
     */
    public final String getLocalized() {
        switch (this.locale) {
            case "en": return withFallback(this.english);
            case "ru": return withFallback(this.russian);
            case "zh": return withFallback(this.chinese);
            case "it": return withFallback(this.italian);
            case "ja": return withFallback(this.japanese);
            case "de": return withFallback(this.german);
            case "ko": return withFallback(this.korean);
            case "es": return withFallback(this.spanish);
            case "tr": return withFallback(this.turkish);
            case "fr": return withFallback(this.french);
            case "nl": return withFallback(this.dutch);
            case "pt": return withFallback(this.portuguese);
            default:   return this.english;
        }
    }

    public final String getEnglish() {
        return this.english;
    }

    /**
     * Returns text unless it is empty, in which case English is returned; text must be non-null
     * because length() is called on it, which the constructor's checks guarantee for every field.
     */
    public final String withFallback(String text) {
        return (text.length() == 0) ? this.english : text;
    }

    /**
     * Each set bit of mask supplies an empty string for one language in parameter order, from 1 for
     * English up to 2048 for Chinese. A clear bit passes null to the twelve-argument constructor,
     * which checks every argument. 4095 sets all twelve bits.
     */
    public NotificationStringTranslation(String english, String french, String german, String spanish, String russian, String turkish, String portuguese, String japanese, String italian, String dutch, String korean, String chinese, int mask) {
        this(((mask & 1) != 0) ? "" : null, ((mask & 2) != 0) ? "" : null, ((mask & 4) != 0) ? "" : null, ((mask & 8) != 0) ? "" : null, ((mask & 16) != 0) ? "" : null, ((mask & 32) != 0) ? "" : null, ((mask & 64) != 0) ? "" : null, ((mask & 128) != 0) ? "" : null, ((mask & 256) != 0) ? "" : null, ((mask & 512) != 0) ? "" : null, ((mask & 1024) != 0) ? "" : null, ((mask & 2048) != 0) ? "" : null);
    }

    public NotificationStringTranslation() {
        // All twelve languages empty, via mask 4095; getLocalized on such an instance returns an
        // empty string for any locale.
        this(null, null, null, null, null, null, null, null, null, null, null, null, 4095);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, hence 0.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof NotificationStringTranslation)) return false;

        NotificationStringTranslation temp = ((NotificationStringTranslation) other);
        // Compares the twelve texts and nothing else, so instances built under different default
        // locales still compare equal.
        if (!Intrinsics.areEqual(english, temp.english)) return false;

        if (!Intrinsics.areEqual(french, temp.french)) return false;

        if (!Intrinsics.areEqual(german, temp.german)) return false;

        if (!Intrinsics.areEqual(spanish, temp.spanish)) return false;

        if (!Intrinsics.areEqual(russian, temp.russian)) return false;

        if (!Intrinsics.areEqual(turkish, temp.turkish)) return false;

        if (!Intrinsics.areEqual(portuguese, temp.portuguese)) return false;

        if (!Intrinsics.areEqual(japanese, temp.japanese)) return false;

        if (!Intrinsics.areEqual(italian, temp.italian)) return false;

        if (!Intrinsics.areEqual(dutch, temp.dutch)) return false;

        if (!Intrinsics.areEqual(korean, temp.korean)) return false;

        return Intrinsics.areEqual(chinese, temp.chinese);
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier chain in equals' field order: English's hash ends up scaled by 31 to
        // the eleventh power, with int overflow wrapping around.
        int result = english.hashCode() * 31;

        result = (result + french.hashCode()) * 31;
        result = (result + german.hashCode()) * 31;
        result = (result + spanish.hashCode()) * 31;
        result = (result + russian.hashCode()) * 31;
        result = (result + turkish.hashCode()) * 31;
        result = (result + portuguese.hashCode()) * 31;
        result = (result + japanese.hashCode()) * 31;
        result = (result + italian.hashCode()) * 31;
        result = (result + dutch.hashCode()) * 31;
        result = (result + korean.hashCode()) * 31;

        return result + chinese.hashCode();
    }

    @Override
    public String toString() {
        // Labels use the constructor parameter names, such as english_En, not the field or JSON
        // names.
        StringBuilder sb = new StringBuilder().append("NotificationStringTranslation(english_En=").append(this.english).append(", french_Fr=").append(this.french).append(", german_De=");
        sb.append(this.german).append(", spanish_Es=").append(this.spanish).append(", russian_Ru=");
        sb.append(this.russian).append(", turkish_Tr=").append(this.turkish).append(", portuguese_PT=");
        sb.append(this.portuguese).append(", japanese_JA=").append(this.japanese).append(", italian_It=");
        sb.append(this.italian).append(", dutch_Dt=").append(this.dutch).append(", korean_Ko=");
        sb.append(this.korean); sb.append(", chinese_Zh="); sb.append(this.chinese); sb.append(")");

        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");

        // Order must match CREATOR: en, fr, de, es, ru, tr, pt, ja, it, nl, ko, zh; since every
        // field is non-null, each string read back is one the constructor accepts.
        parcel.writeString(this.english);
        parcel.writeString(this.french);
        parcel.writeString(this.german);
        parcel.writeString(this.spanish);
        parcel.writeString(this.russian);
        parcel.writeString(this.turkish);
        parcel.writeString(this.portuguese);
        parcel.writeString(this.japanese);
        parcel.writeString(this.italian);
        parcel.writeString(this.dutch);
        parcel.writeString(this.korean);
        parcel.writeString(this.chinese);
    }
}
