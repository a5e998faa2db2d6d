/*
 * Maps the stored UI language code to a position in a fixed list of twelve language names, and
 * looks up a name by its code. The constructor copies the current Configuration, sets it to
 * Locale.ENGLISH and keeps the Resources of a context built on that copy, so getLanguageNames
 * returns English names whatever the device locale is. getLanguageIndex and getLanguageName rely
 * on the same code-to-position order as the array in getLanguageNames, so the three must change
 * together.
 */
package app.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.gartedex.huawei.free.vpn.proxy.R;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.PlainPreferenceStore;

public final class LanguageManager {
    public final Context context;
    public final PlainPreferenceStore preferences;
    public final Resources localizedResources;

    public LanguageManager(Context context, PlainPreferenceStore preferenceStore) {
        this.context = context;
        this.preferences = preferenceStore;
        Locale locale = Locale.ENGLISH;
        Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
        // Working on a copy leaves the original context's resources untouched; only the derived
        // context uses English.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        Context localizedContext = context.createConfigurationContext(configuration);
        Resources resources = localizedContext.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "localizedContext.resources");
        this.localizedResources = resources;
    }

    /**
     * Reads preferences on every call and returns "en" when nothing is stored under the key.
     */
    public final String getLanguageCode() {
        return this.preferences.getString("key_current_language", "en");
    }

    public final int getLanguageIndex() {
        // Each case value is the hashCode of a supported code, and the equals check is still
        // needed because different strings can share a hash. For example, a stored "ru" matches
        // its case, passes equals and gives 4.
        switch (getLanguageCode().hashCode()) {
            case 3201:
                if (getLanguageCode().equals("de")) {
                    return 2;
                }
                break;
            // The "en" case breaks out to the final return, so English and any unsupported code
            // both give index 0.
            case 3241:
                break;
            case 3246:
                if (getLanguageCode().equals("es")) {
                    return 3;
                }
                break;
            case 3276:
                if (getLanguageCode().equals("fr")) {
                    return 1;
                }
                break;
            case 3371:
                if (getLanguageCode().equals("it")) {
                    return 8;
                }
                break;
            case 3383:
                if (getLanguageCode().equals("ja")) {
                    return 7;
                }
                break;
            case 3428:
                if (getLanguageCode().equals("ko")) {
                    return 10;
                }
                break;
            case 3518:
                if (getLanguageCode().equals("nl")) {
                    return 9;
                }
                break;
            case 3588:
                if (getLanguageCode().equals("pt")) {
                    return 6;
                }
                break;
            case 3651:
                if (getLanguageCode().equals("ru")) {
                    return 4;
                }
                break;
            case 3710:
                if (getLanguageCode().equals("tr")) {
                    return 5;
                }
                break;
            case 3886:
                if (getLanguageCode().equals("zh")) {
                    return 11;
                }
                break;
            default:
                break;
        }
        return 0;
    }

    /**
     * Unknown codes fall back to the English entry at position 0, and a null code throws
     * NullPointerException from hashCode. For example, "pt" gives the name at position 6, which is
     * read from the language_pt_br string.
     */
    public final String getLanguageName(String code) {
        switch (code.hashCode()) {
            case 3201:
                if (code.equals("de")) {
                    return getLanguageNames()[2].toString();
                }
                break;
            case 3241:
                if (code.equals("en")) {
                    return getLanguageNames()[0].toString();
                }
                break;
            case 3246:
                if (code.equals("es")) {
                    return getLanguageNames()[3].toString();
                }
                break;
            case 3276:
                if (code.equals("fr")) {
                    return getLanguageNames()[1].toString();
                }
                break;
            case 3371:
                if (code.equals("it")) {
                    return getLanguageNames()[8].toString();
                }
                break;
            case 3383:
                if (code.equals("ja")) {
                    return getLanguageNames()[7].toString();
                }
                break;
            case 3428:
                if (code.equals("ko")) {
                    return getLanguageNames()[10].toString();
                }
                break;
            case 3518:
                if (code.equals("nl")) {
                    return getLanguageNames()[9].toString();
                }
                break;
            case 3588:
                if (code.equals("pt")) {
                    return getLanguageNames()[6].toString();
                }
                break;
            case 3651:
                if (code.equals("ru")) {
                    return getLanguageNames()[4].toString();
                }
                break;
            case 3710:
                if (code.equals("tr")) {
                    return getLanguageNames()[5].toString();
                }
                break;
            case 3886:
                if (code.equals("zh")) {
                    return getLanguageNames()[11].toString();
                }
                break;
        }
        return getLanguageNames()[0].toString();
    }

    /**
     * Builds a fresh array on each call, with positions en 0, fr 1, de 2, es 3, ru 4, tr 5, pt 6,
     * ja 7, it 8, nl 9, ko 10, zh 11.
     */
    public final CharSequence[] getLanguageNames() {
        return new CharSequence[]{localizedResources.getString(R.string.language_en), localizedResources.getString(R.string.language_fr), localizedResources.getString(R.string.language_de), localizedResources.getString(R.string.language_es), localizedResources.getString(R.string.language_ru), localizedResources.getString(R.string.language_tr), localizedResources.getString(R.string.language_pt_br), localizedResources.getString(R.string.language_ja), localizedResources.getString(R.string.language_it), localizedResources.getString(R.string.language_nl), localizedResources.getString(R.string.language_ko), localizedResources.getString(R.string.language_zh)};
    }
}
