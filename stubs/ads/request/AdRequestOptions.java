package ads.request;

import android.location.Location;

import ads.targeting.Gender;

import java.util.Date;
import java.util.Set;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** An ad request as a mediated ad network gets it. */
public class AdRequestOptions {
    public final Date birthday;
    public final Gender gender;
    public final Set<String> keywords;
    public final boolean isTesting;
    public final Location location;

    public AdRequestOptions(Date birthday, Gender gender, Set<String> keywords, boolean isTesting, Location location) {
        this.birthday = birthday;
        this.gender = gender;
        this.keywords = keywords;
        this.isTesting = isTesting;
        this.location = location;
    }
}
