/*
 * Contract with initialize(Context) and createProviders(Context), which returns a list of
 * InitProvider.
 */
package app.init;

import android.content.Context;

import java.util.List;

public interface Initializer {

    void initialize(Context context);

    List<InitProvider> createProviders(Context context);

}
