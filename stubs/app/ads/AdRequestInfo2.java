package app.ads;

import android.location.Location;

import java.util.List;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** An ad request as the app builds it: birthday (dateMillis), gender (1 male, 2 female), keywords (tags), location. */
public class AdRequestInfo2 {
    public long dateMillis;
    public int genderCode;
    public List<String> tags;
    public Location requestExtra;
}
