/* Stand-in for a parsed Google Analytics configuration resource (not served): its named values. */
package gacore;

import java.util.HashMap;
import java.util.Map;

public final class GaConfigResource {
    public final Map<String, String> values = new HashMap<>();
}
