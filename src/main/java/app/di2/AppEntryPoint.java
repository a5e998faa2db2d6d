/*
 * BaseApplication.onCreate casts its generated component to this interface and calls inject with
 * itself.
 */
package app.di2;

import com.gartedex.App;

public interface AppEntryPoint {
    void inject(App app);
}
