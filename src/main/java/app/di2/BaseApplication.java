/*
 * Application base that owns the app-wide dependency component. componentManager builds an
 * AppComponent from ten module instances when asked. generatedComponent exposes that component,
 * and onCreate injects the App before the superclass setup runs. Subclasses must be App, because
 * onCreate casts this to App.
 */
package app.di2;

import com.gartedex.App;

import config.ConfigModule;
import coroutines.DispatcherModule;
import database.DatabaseModule;
import modules.AnalyticsModule;
import modules.AppModule;
import modules.RepositoryModule;
import modules.StorageModule;
import modules.UseCaseModule;
import network.RetrofitModule;

public abstract class BaseApplication extends androidx.multidex.MultiDexApplication implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    // Creates and holds the generated app component.
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
        @Override
        public Object get() {
            // Each call to get() builds a fresh context module from this application and a new
            // AppComponent.
            dagger.hilt.android.internal.modules.ApplicationContextModule appContextModule = new dagger.hilt.android.internal.modules.ApplicationContextModule(BaseApplication.this);
            ConfigModule configModule = new ConfigModule(2);
            AppModule appModule = new AppModule();
            dagger.internal.Preconditions.checkBuilderRequirement(appContextModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
            RepositoryModule repositoryModule = new RepositoryModule();
            DispatcherModule dispatcherModule = new DispatcherModule(2);
            AnalyticsModule analyticsModule = new AnalyticsModule();
            RetrofitModule retrofitModule = new RetrofitModule(1);
            StorageModule storageModule = new StorageModule();
            DatabaseModule databaseModule = new DatabaseModule(1);
            UseCaseModule useCaseModule = new UseCaseModule();
            // Arguments follow AppComponent's constructor order, with appContextModule third and a
            // trailing null.
            return new AppComponent(configModule, appModule, appContextModule, repositoryModule, dispatcherModule, analyticsModule, retrofitModule, storageModule, databaseModule, useCaseModule, null);
        }
    });

    @Override
    public final Object generatedComponent() {
        // Hilt's ApplicationComponentManager runs the supplier on the first call and returns the
        // same component afterward, so the get() body runs once per application.
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((AppEntryPoint) generatedComponent()).inject((App) this);

        // Runs only after injection, so App's injected fields are already set when the superclass
        // setup runs. The cast above needs the component to implement AppEntryPoint.
        super.onCreate();
    }
}
