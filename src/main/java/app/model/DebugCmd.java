/*
 * Gson-bound filter that decides whether a debug command targets this app and this install. The
 * two matchers treat an absent list in opposite ways: with no appIds no app matches, while with no
 * uniqueIds every install matches. Both skip null ids and compare with contentEquals, one against
 * the application's package name and the other against the unique id from PreferencesUtils.
 */
package app.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

import app.config.util.PreferencesUtils;

public class DebugCmd {

    @Expose
    @SerializedName("appIds")
    private List<String> appIds = null;

    @Expose
    @SerializedName("uniqueIds")
    private List<String> uniqueIds = null;

    public boolean matchesAppId(Context context) {
        List<String> list = this.appIds;
        if (list == null || list.isEmpty()) {
            return false;
        }
        String packageName = context.getApplicationContext().getPackageName();
        for (String id : this.appIds) {
            if (id != null && id.contentEquals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public boolean matchesUniqueId(Context context) {
        List<String> list = this.uniqueIds;
        if (list == null || list.isEmpty()) {
            return true;
        }
        String uniqueId = PreferencesUtils.getInstance(context).getUniqueId();
        for (String id : this.uniqueIds) {
            if (id != null && id.contentEquals(uniqueId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // Each list is first wrapped in a one-element array, so a list prints as "[[a, b]]" and a
        // missing one as "[null]".
        return "DebugCmd{appIds=" + Arrays.toString(new List[]{this.appIds}) + ", uniqueIds=" + Arrays.toString(new List[]{this.uniqueIds}) + '}';
    }
}
