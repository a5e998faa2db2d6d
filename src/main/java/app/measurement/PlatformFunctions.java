/*
 * Function set named internal.platform that registers getVersion in the inherited methods map.
 * Evaluating the set itself returns BaseUrls.DEFAULT whatever the scope or arguments.
 */
package app.measurement;

import java.util.List;

public final class PlatformFunctions extends FirestoreManager {
    public PlatformFunctions() {
        super("internal.platform");
        this.methods.put("getVersion", new GetVersionFunction());
    }

    @Override
    public final BaseUrls evaluate(RowOtherDeviceBinding scope, List<BaseUrls> arguments) {
        return BaseUrls.DEFAULT;
    }
}
