/*
 * Gson-bound location settings that apply only to listed apps. Each getter returns the configured
 * value when it is present and this app's package name is in appIds; otherwise it falls back to a
 * fixed default. For example, with minValidAccuracy set to 50 but appIds missing,
 * getMinValidAccuracy returns 100.
 */
package app.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.List;

public class LocationHelper {

    @Expose
    @SerializedName("appIds")
    private List<String> appIds;

    @Expose
    @SerializedName("maxValidTimeMs")
    private Integer maxValidTimeMs;

    @Expose
    @SerializedName("minValidAccuracy")
    private Integer minValidAccuracy;

    @Expose
    @SerializedName("type")
    private String type;

    public int getMinValidAccuracy(Context context) {
        return this.minValidAccuracy != null && isPackageListed(context) ? this.minValidAccuracy.intValue() : 100;
    }

    public Integer getMaxValidTimeMs(Context context) {
        // Falls back to 60000, which is boxed, so the result is never null.
        return this.maxValidTimeMs != null && isPackageListed(context) ? this.maxValidTimeMs : 60000;
    }

    public String getType(Context context) {
        return this.type != null && isPackageListed(context) ? this.type : "SC_MAIN";
    }

    /**
     * Scans appIds for the package name of the application context, skipping null ids and stopping
     * at the first match. A null or empty list gives false.
     */
    public final boolean isPackageListed(Context context) {
        List<String> list = this.appIds;
        boolean found = false;
        if (list != null && !list.isEmpty()) {
            String packageName = context.getApplicationContext().getPackageName();
            Iterator<String> it = this.appIds.iterator();
            while (true) {
                if (it.hasNext()) {
                    String id = it.next();
                    if (id != null && id.contentEquals(packageName)) {
                        found = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return found;
    }

    @Override
    public String toString() {
        return "LocationHelper{minValidAccuracy=" + this.minValidAccuracy + ", maxValidTimeMs=" + this.maxValidTimeMs + ", type='" + this.type + '\'' + '}';
    }
}
