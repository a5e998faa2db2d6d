/* Stand-in for the defaults of Google Analytics' tracker library (not served): the queue of tasks
   waiting for the library to start. */
package ga;

import java.util.ArrayList;
import java.util.List;

public final class GaDefaults {
    public static final List<Runnable> tasks = new ArrayList<>();

    private GaDefaults() {
    }
}
