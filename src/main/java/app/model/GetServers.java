/*
 * Gson-bound server URL tied to a list of app ids. getServerUrl returns the url only when this
 * application's package name appears in that list.
 */
package app.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.List;

public class GetServers {

    @Expose
    @SerializedName("appIds")
    private List<String> appIds;

    @Expose
    @SerializedName("url")
    private String url;

    public String getServerUrl(Context context) {
        List<String> list = this.appIds;
        boolean found = false;
        // An absent or empty list yields null rather than the url, so the url applies to no app
        // that is not listed.
        if (list == null || list.isEmpty()) {
            return null;
        }
        String packageName = context.getApplicationContext().getPackageName();
        Iterator<String> it = this.appIds.iterator();
        while (true) {
            if (it.hasNext()) {
                String id = it.next();
                // Null ids are skipped, and the loop stops at the first match.
                if (id != null && id.contentEquals(packageName)) {
                    found = true;
                    break;
                }
            } else {
                break;
            }
        }
        if (found) {
            return this.url;
        }
        return null;
    }

    @Override
    public String toString() {
        return "GetServers{url='" + this.url + "', appIds=" + this.appIds + '}';
    }
}
