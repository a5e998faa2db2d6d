package app.di2;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;

import com.gartedex.App;
import com.gartedex.billing.BillingClientLifecycle;
import com.gartedex.broadcast.appupdate.AppUpdateBroadReceiver;
import com.gartedex.broadcast.password.ChangePasswordReceiver;
import com.gartedex.core.api.AuthApi;
import com.gartedex.core.api.DialerApi;
import com.gartedex.core.api.DomainFrontingApi;
import com.gartedex.core.api.FusionAuthApi;
import com.gartedex.core.api.HeadRequestApi;
import com.gartedex.core.api.S3Api;
import com.gartedex.core.atom.Atom;
import com.gartedex.core.atom.bpc.AtomBPC;
import com.gartedex.core.data.CoroutinesDispatcherProvider;
import com.gartedex.core.data.authenticate.fusionauth.AuthLocalDataSource;
import com.gartedex.core.data.authenticate.fusionauth.AuthRemoteDataSource;
import com.gartedex.core.data.authenticate.fusionauth.AuthRepository;
import com.gartedex.core.data.authenticate.fusionauth.AuthStateManager;
import com.gartedex.core.data.authenticate.fusionauth.FusionAuthProfileDataSource;
import com.gartedex.core.data.authenticate.fusionauth.FusionAuthProfileRepository;
import com.gartedex.core.data.authenticate.oauth.AccessTokenLocalDataSource;
import com.gartedex.core.data.authenticate.oauth.AccessTokenRemoteDataSource;
import com.gartedex.core.data.authenticate.oauth.AccessTokenRepository;
import com.gartedex.core.data.authenticate.oauth.TokenMigrationRemoteDataSource;
import com.gartedex.core.data.authenticate.oauth.TokenMigrationRepository;
import com.gartedex.core.data.domainfronting.DomainProvider;
import com.gartedex.core.data.error.ErrorLocalDataSource;
import com.gartedex.core.data.error.ErrorRepository;
import com.gartedex.core.data.experiment.ExperimentDataSource;
import com.gartedex.core.data.experiment.UserExperiments;
import com.gartedex.core.data.experiment.speedtest.SpeedTestExperimentRepository;
import com.gartedex.core.data.feedback.FeedBackLocalDataSource;
import com.gartedex.core.data.feedback.FeedBackRepository;
import com.gartedex.core.data.firestoretoken.FirestoreTokenLocalDataSource;
import com.gartedex.core.data.firestoretoken.FirestoreTokenRemoteDataSource;
import com.gartedex.core.data.firestoretoken.FirestoreTokenRepository;
import com.gartedex.core.data.inventory.LocationRepository;
import com.gartedex.core.data.switchserver.SwitchServerRepository;
import com.gartedex.core.data.login.LoginRepository;
import com.gartedex.core.data.notification.NotificationRemoteDataSource;
import com.gartedex.core.data.notification.NotificationRepository;
import com.gartedex.core.data.password.ChangePasswordRepository;
import com.gartedex.core.util.RsaDecryptor;
import com.gartedex.service.firebase.push.MyFirebaseMessagingService;
import com.gartedex.ui.accountdetails.AccountDetailsActivity;
import com.gartedex.ui.auth.AuthActivity;
import com.gartedex.ui.auth.signup.verification.VerifyFragment;
import com.gartedex.ui.permissions.userconsent.UserConsentViewModel;
import com.gartedex.worker.LocalPushWorker;
import com.google.gson.Gson;
import com.lorrovia.bpc.AtomBPCManager;
import com.lorrovia.bpc.BPCInitProvider;
import com.lorrovia.core.exceptions.AtomValidationException;
import com.lorrovia.core.models.AtomConfiguration;
import com.lorrovia.sdk.android.AtomManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import analytics.AnalyticsReporter;
import analytics.EventSink;
import app.attribution.Tracker;
import app.auth2.UserProfileHandler;
import app.callbacks2.FirestoreManager;
import app.config3.KeyDecryptor;
import app.locale.LanguageManager;
import app.notification3.NotificationPoster;
import app.notification3.PushNotificationHandler;
import app.notification3.PushTokenTasks;
import app.prefs.AppSettings;
import app.prefs.KeyValueStore;
import app.prefs.PreferenceStore;
import app.prefs.PlainPreferenceStore;
import app.vpn.settings.ConnectionSettings;
import app.vpn.settings.FallbackHostInterceptor;
import app.vpn.settings.HeadProbeInterceptor;
import app.vpn.settings.NetworkConnectivity;
import app.vpn.settings.PrimaryHostInterceptor;
import app.vpn.settings.SecondaryHostInterceptor;
import app.vpn.settings.SpeedTestServers;
import config.ConfigModule;
import coroutines.DispatcherModule;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import database.DatabaseModule;
import modules.AnalyticsModule;
import modules.AppModule;
import modules.RepositoryModule;
import modules.StorageModule;
import modules.UseCaseModule;
import network.RetrofitModule;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import speedtest.session.RecentSessionMeasurement;
import user.UserRemoteDataSource;
import user.UserSessionManager;

/**
 * The app's component, written in the form Hilt generates: the singleton component with its
 * scoped providers, and the nested components (retained activity, activity, fragment, view,
 * view model, service) that the runtime managers build on demand.
 * <p>
 * A new screen comes in at three places: its inject method in ActivityCImpl or FragmentCImpl
 * (the base interfaces in this package list them), its view model in ViewModelCImpl's map, and
 * any new singleton it needs as a provider below.
 */
public final class AppComponent extends BroadcastReceiverComponentBase {

    public final AppComponent singletonComponent = this;

    private final ConfigModule configModule;
    private final AppModule appModule;
    private final ApplicationContextModule applicationContextModule;
    private final RepositoryModule repositoryModule;
    private final DispatcherModule dispatcherModule;
    private final AnalyticsModule analyticsModule;
    private final RetrofitModule retrofitModule;
    private final StorageModule storageModule;
    private final DatabaseModule databaseModule;
    private final UseCaseModule useCaseModule;

    // ---- singleton providers ----
    public final Provider<Context> contextProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<NetworkConnectivity> networkConnectivityProvider;
    public final Provider<CoroutinesDispatcherProvider> dispatcherProvider;
    public final Provider<PlainPreferenceStore> plainStoreProvider;
    public final Provider<KeyValueStore> encryptedStoreProvider;
    public final Provider<AppSettings> appSettingsProvider;
    public final Provider<RsaDecryptor> rsaDecryptorProvider;
    public final Provider<LanguageManager> languageManagerProvider;
    public final Provider<BillingClientLifecycle> billingClientLifecycleProvider;

    public final Provider<OkHttpClient> plainClientProvider;
    public final Provider<DomainFrontingApi> domainFrontingApiProvider;
    public final Provider<S3Api> s3ApiProvider;
    public final Provider<DomainProvider> domainProvider;
    public final Provider<AccessTokenLocalDataSource> accessTokenLocalDataSourceProvider;
    public final Provider<AuthApi> authApiProvider;
    public final Provider<AuthApi> migrationAuthApiProvider;
    public final Provider<AccessTokenRepository> accessTokenRepositoryProvider;
    public final Provider<DialerApi> dialerApiProvider;
    public final Provider<FusionAuthApi> fusionAuthApiProvider;
    public final Provider<HeadRequestApi> headRequestApiProvider;

    public final Provider<ConnectionSettings> connectionSettingsProvider;
    public final Provider<RecentSessionMeasurement> recentSessionMeasurementProvider;
    public final Provider<PreferenceStore> preferenceStoreProvider;
    public final Provider<EventSink> eventSinkProvider;
    public final Provider<AnalyticsReporter> trackerProvider;
    public final Provider<Tracker> attributionProvider;

    public final Provider<AtomManager> atomManagerProvider;
    private final Provider<AtomBPCManager> atomBpcManagerProvider;
    public final Provider<AtomBPC> atomBpcProvider;
    public final Provider<Atom> atomProvider;
    public final Provider<LocationRepository> locationRepositoryProvider;
    public final Provider<com.gartedex.core.data.alretia.AlreTiaRepository> alreTiaRepositoryProvider;
    public final Provider<SwitchServerRepository> switchServerRepositoryProvider;
    public final Provider<AuthStateManager> authStateManagerProvider;
    public final Provider<AuthRepository> authRepositoryProvider;
    public final Provider<UserSessionManager> preferenceProvider;
    public final Provider<NotificationPoster> migrationRepoProvider;
    public final Provider<LoginRepository> loginRepositoryProvider;
    public final Provider<FirestoreManager> firestoreManagerProvider;
    public final Provider<NotificationRepository> notificationRepositoryProvider;
    public final Provider<PushNotificationHandler> pushNotificationHandlerProvider;
    public final Provider<FusionAuthProfileRepository> fusionAuthProfileRepositoryProvider;
    public final Provider<UserProfileHandler> userProfileHandlerProvider;
    public final Provider<TokenMigrationRepository> tokenMigrationRepositoryProvider;
    public final Provider<UserExperiments> userExperimentsProvider;
    public final Provider<HiltWorkerFactory> workerFactoryProvider;

    AppComponent(ConfigModule configModule, AppModule appModule, ApplicationContextModule applicationContextModule,
                 RepositoryModule repositoryModule, DispatcherModule dispatcherModule, AnalyticsModule analyticsModule,
                 RetrofitModule retrofitModule, StorageModule storageModule, DatabaseModule databaseModule,
                 UseCaseModule useCaseModule, Object unused) {
        this.configModule = configModule;
        this.appModule = appModule;
        this.applicationContextModule = applicationContextModule;
        this.repositoryModule = repositoryModule;
        this.dispatcherModule = dispatcherModule;
        this.analyticsModule = analyticsModule;
        this.retrofitModule = retrofitModule;
        this.storageModule = storageModule;
        this.databaseModule = databaseModule;
        this.useCaseModule = useCaseModule;

        contextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModule);
        gsonProvider = single(appModule::provideGson);
        networkConnectivityProvider = single(() -> appModule.provideNetworkConnectivity(contextProvider.get()));
        dispatcherProvider = single(dispatcherModule::provideDispatcherProvider);
        plainStoreProvider = single(() -> storageModule.providePlainStore(contextProvider.get()));
        encryptedStoreProvider = single(() -> storageModule.provideEncryptedStore(contextProvider.get()));
        appSettingsProvider = single(() -> storageModule.provideAppSettings(contextProvider.get(), gsonProvider.get(), encryptedStoreProvider.get()));
        preferenceStoreProvider = single(() -> (PreferenceStore) appSettingsProvider.get());
        rsaDecryptorProvider = single(() -> new RsaDecryptor(contextProvider.get()));
        languageManagerProvider = single(() -> new LanguageManager(contextProvider.get(), plainStoreProvider.get()));
        billingClientLifecycleProvider = single(() -> new BillingClientLifecycle(contextProvider.get()));

        // The CDN files, then the token servers, then the dialer gateway, each on its own hosts.
        plainClientProvider = single(retrofitModule::providePlainClient);
        domainFrontingApiProvider = single(() -> api(retrofitModule.providePlainClient(), configModule.provideDomainFrontingBaseUrl(), DomainFrontingApi.class));
        s3ApiProvider = single(() -> api(plainClientProvider.get(), configModule.provideDomainFrontingBaseUrl(), S3Api.class));
        domainProvider = single(() -> repositoryModule.provideDomainProvider(contextProvider.get(), encryptedStoreProvider.get(), domainFrontingApiProvider.get(), networkConnectivityProvider.get(), gsonProvider.get()));
        accessTokenLocalDataSourceProvider = single(() -> new AccessTokenLocalDataSource(plainStoreProvider.get(), encryptedStoreProvider.get(), gsonProvider.get()));
        authApiProvider = single(() -> api(retrofitModule.provideAuthClient(plainClientProvider.get(), new SecondaryHostInterceptor(domainProvider.get())), configModule.provideFusionAuthBaseUrl(), AuthApi.class));
        migrationAuthApiProvider = single(() -> api(retrofitModule.provideAuthClient(plainClientProvider.get(), new FallbackHostInterceptor(domainProvider.get())), configModule.provideAuthBaseUrl(), AuthApi.class));
        accessTokenRepositoryProvider = single(() -> new AccessTokenRepository(accessTokenLocalDataSourceProvider.get(),
                new AccessTokenRemoteDataSource(contextProvider.get(), networkConnectivityProvider.get(), authApiProvider.get(), accessTokenLocalDataSourceProvider.get(), migrationAuthApiProvider.get())));
        connectionSettingsProvider = single(() -> new ConnectionSettings(encryptedStoreProvider.get(), appSettingsProvider.get(), gsonProvider.get()));
        recentSessionMeasurementProvider = single(() -> new RecentSessionMeasurement(encryptedStoreProvider.get(), gsonProvider.get()));
        eventSinkProvider = single(() -> analyticsModule.provideEventSink(contextProvider.get(), repositoryModule.provideIpAddressLocalDataSource(preferenceStoreProvider.get())));
        trackerProvider = single(() -> analyticsModule.provideAnalyticsReporter(eventSinkProvider.get(), connectionSettingsProvider.get(), recentSessionMeasurementProvider.get(), appSettingsProvider.get(), new SpeedTestServers(gsonProvider.get()), gsonProvider.get()));
        attributionProvider = single(() -> analyticsModule.provideTracker(contextProvider.get(), trackerProvider.get(), appSettingsProvider.get()));
        dialerApiProvider = single(() -> api(retrofitModule.provideDialerClient(plainClientProvider.get(), contextProvider.get(), accessTokenRepositoryProvider.get(), trackerProvider.get(), new PrimaryHostInterceptor(domainProvider.get())), configModule.provideGatewayBaseUrl(), DialerApi.class));
        fusionAuthApiProvider = single(() -> api(retrofitModule.provideUserInfoClient(plainClientProvider.get(), contextProvider.get(), accessTokenRepositoryProvider.get(), new SecondaryHostInterceptor(domainProvider.get())), configModule.provideFusionAuthBaseUrl(), FusionAuthApi.class));
        headRequestApiProvider = single(() -> api(retrofitModule.provideAuthClient(plainClientProvider.get(), new HeadProbeInterceptor(domainProvider.get())), configModule.provideFusionAuthBaseUrl(), HeadRequestApi.class));

        // The VPN and inventory SDKs, initialized with the app's secret from the key library.
        // The inventory SDK comes first: it starts the DI container whose network the VPN SDK's token calls go through.
        atomBpcManagerProvider = single(this::atomBpcManager);
        atomManagerProvider = single(() -> { atomBpcManagerProvider.get(); return appModule.provideAtomManager((android.app.Application) contextProvider.get()); });
        atomBpcProvider = single(() -> new AtomBPC(contextProvider.get(), atomBpcManagerProvider.get(), atomManagerProvider.get(), trackerProvider.get(), appSettingsProvider.get()));
        atomProvider = single(() -> new Atom(contextProvider.get(), atomManagerProvider.get(), atomBpcProvider.get(), appSettingsProvider.get(), trackerProvider.get(), recentSessionMeasurementProvider.get()));
        locationRepositoryProvider = single(() -> new LocationRepository(contextProvider.get(), atomBpcProvider.get(), appSettingsProvider.get(), atomProvider.get()));
        alreTiaRepositoryProvider = single(() -> new com.gartedex.core.data.alretia.AlreTiaRepository(contextProvider.get(), appSettingsProvider.get()));
        switchServerRepositoryProvider = single(SwitchServerRepository::new);

        // The session and what hangs on it.
        authStateManagerProvider = single(() -> new AuthStateManager(contextProvider.get(), accessTokenLocalDataSourceProvider.get(), plainStoreProvider.get()));
        authRepositoryProvider = single(() -> new AuthRepository(contextProvider.get(), authStateManagerProvider.get(),
                new AuthRemoteDataSource(contextProvider.get(), networkConnectivityProvider.get(), fusionAuthApiProvider.get(), headRequestApiProvider.get()),
                new AuthLocalDataSource(plainStoreProvider.get(), gsonProvider.get()), domainProvider.get()));
        preferenceProvider = single(() -> new UserSessionManager(encryptedStoreProvider.get(), gsonProvider.get(), trackerProvider.get(), atomProvider.get(),
                locationRepositoryProvider.get(), new PushTokenTasks(), appSettingsProvider.get(), useCaseModule.provideFirebaseAuth(),
                new UserRemoteDataSource(contextProvider.get(), networkConnectivityProvider.get(), dialerApiProvider.get()),
                authRepositoryProvider.get(), attributionProvider.get(), accessTokenLocalDataSourceProvider.get()));
        migrationRepoProvider = single(() -> useCaseModule.provideNotificationPoster(contextProvider.get()));
        loginRepositoryProvider = single(() -> repositoryModule.provideLoginRepository(contextProvider.get(), networkConnectivityProvider.get(), dialerApiProvider.get()));
        firestoreManagerProvider = single(() -> new FirestoreManager(useCaseModule.provideFirebaseAuth(), useCaseModule.provideFirebaseFirestore(),
                new FirestoreTokenRepository(new FirestoreTokenLocalDataSource(encryptedStoreProvider.get(), gsonProvider.get()),
                        new FirestoreTokenRemoteDataSource(contextProvider.get(), networkConnectivityProvider.get(), dialerApiProvider.get())),
                preferenceProvider.get(), dispatcherProvider.get(),
                new ErrorRepository(new ErrorLocalDataSource(contextProvider.get(), encryptedStoreProvider.get(), gsonProvider.get())),
                new FeedBackRepository(new FeedBackLocalDataSource(contextProvider.get(), encryptedStoreProvider.get(), gsonProvider.get())),
                new ChangePasswordRepository(contextProvider.get(), dispatcherProvider.get(), loginRepositoryProvider.get(), preferenceProvider.get(), rsaDecryptorProvider.get(), trackerProvider.get())));
        notificationRepositoryProvider = single(() -> new NotificationRepository(contextProvider.get(), preferenceProvider.get(), firestoreManagerProvider.get(),
                new NotificationRemoteDataSource(contextProvider.get(), networkConnectivityProvider.get(), dialerApiProvider.get())));
        pushNotificationHandlerProvider = single(() -> new PushNotificationHandler(notificationRepositoryProvider.get(), preferenceProvider.get(), trackerProvider.get(), dispatcherProvider.get()));
        fusionAuthProfileRepositoryProvider = single(() -> new FusionAuthProfileRepository(new FusionAuthProfileDataSource(contextProvider.get(), networkConnectivityProvider.get(), fusionAuthApiProvider.get())));
        userProfileHandlerProvider = single(() -> new UserProfileHandler(contextProvider.get(), loginRepositoryProvider.get(), preferenceProvider.get(), pushNotificationHandlerProvider.get(),
                dispatcherProvider.get(), fusionAuthProfileRepositoryProvider.get(), trackerProvider.get(), encryptedStoreProvider.get()));
        tokenMigrationRepositoryProvider = single(() -> new TokenMigrationRepository(accessTokenLocalDataSourceProvider.get(),
                new TokenMigrationRemoteDataSource(contextProvider.get(), networkConnectivityProvider.get(), dialerApiProvider.get()), accessTokenRepositoryProvider.get()));
        userExperimentsProvider = single(() -> new UserExperiments(preferenceProvider.get(), trackerProvider.get(),
                new SpeedTestExperimentRepository(contextProvider.get(), appSettingsProvider.get(), new ExperimentDataSource(contextProvider.get(), networkConnectivityProvider.get(), dialerApiProvider.get())),
                dispatcherProvider.get()));

        // The workers that take injected dependencies, by class name.
        workerFactoryProvider = single(() -> {
            Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> factories = new HashMap<>();
            factories.put(LocalPushWorker.class.getName(), () -> new LocalPushWorkerFactory(this));
            factories.put(com.gartedex.core.worker.DeviceAuthorizeWorker.class.getName(), () -> (context, params) -> new com.gartedex.core.worker.DeviceAuthorizeWorker(context, params, authRepositoryProvider.get()));
            return androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory.provideFactory(factories);
        });
    }

    private static <T> Provider<T> single(dagger.internal.Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }

    private <T> T api(OkHttpClient client, String baseUrl, Class<T> service) {
        Retrofit retrofit = retrofitModule.provideRetrofit(client, baseUrl, gsonProvider.get());
        return service.cast(ApiServiceFactory.createService(retrofitModule, retrofit, "retrofit", service, "create(...)"));
    }

    private AtomBPCManager atomBpcManager() {
        try {
            // The SDK's servers are this machine's, at the base URL the key library serves.
            AtomConfiguration configuration = new AtomConfiguration.Builder(KeyDecryptor.atomSecret.getValue())
                    .setBaseUrl(new java.net.URL(KeyDecryptor.gatewayBaseUrl.getValue())).build();
            return BPCInitProvider.INSTANCE.initialize(contextProvider.get(), configuration);
        } catch (AtomValidationException | java.net.MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the application and its receivers ----

    @Override
    public void inject(App app) {
        app.userManager = preferenceProvider.get();
        app.appSettings = appSettingsProvider.get();
        app.authRepository = authRepositoryProvider.get();
        app.domainProvider = domainProvider.get();
        app.settingsRepository = languageManagerProvider.get();
        app.billingClientLifecycle = billingClientLifecycleProvider.get();
        app.workerFactory = workerFactoryProvider.get();
        app.adjust = attributionProvider.get();
    }

    @Override
    public void injectAppUpdateReceiver(AppUpdateBroadReceiver appUpdateBroadReceiver) {
        appUpdateBroadReceiver.storage = appSettingsProvider.get();
    }

    @Override
    public void inject(ChangePasswordReceiver broadcastReceiver) {
    }

    @Override
    public UserSessionManager getUserSession() {
        return preferenceProvider.get();
    }

    @Override
    public AnalyticsReporter getAttributionTracker() {
        return trackerProvider.get();
    }

    @Override
    public PushNotificationHandler getUserManager() {
        return pushNotificationHandlerProvider.get();
    }

    @Override
    public UserProfileHandler getExperimentRepository() {
        return userProfileHandlerProvider.get();
    }

    @Override
    public CoroutinesDispatcherProvider getDispatcherProvider() {
        return dispatcherProvider.get();
    }

    @Override
    public RsaDecryptor getUtilities() {
        return rsaDecryptorProvider.get();
    }

    @Override
    public LoginRepository getLoginRepository() {
        return loginRepositoryProvider.get();
    }

    @Override
    public UserExperiments getUserExperiments() {
        return userExperimentsProvider.get();
    }

    @Override
    public TokenMigrationRepository getTokenMigrationRepository() {
        return tokenMigrationRepositoryProvider.get();
    }

    @Override
    public AppSettings getStorage() {
        return appSettingsProvider.get();
    }

    @Override
    public Atom getAtom() {
        return atomProvider.get();
    }

    @Override
    public NotificationPoster getNotificationHelper() {
        return migrationRepoProvider.get();
    }

    @Override
    public AnalyticsReporter getTracker() {
        return trackerProvider.get();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedCBuilder(this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceCBuilder(this);
    }

    // ---- builders ----

    private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        private final AppComponent singleton;
        private SavedStateHandleHolder savedStateHandleHolder;

        ActivityRetainedCBuilder(AppComponent singleton) {
            this.singleton = singleton;
        }

        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedCImpl(singleton);
        }
    }

    private static final class ActivityCBuilder implements ActivityComponentBuilder {
        private final AppComponent singleton;
        private final ActivityRetainedCImpl retained;
        private Activity activity;

        ActivityCBuilder(AppComponent singleton, ActivityRetainedCImpl retained) {
            this.singleton = singleton;
            this.retained = retained;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(singleton, retained, activity);
        }
    }

    private static final class FragmentCBuilder implements FragmentComponentBuilder {
        private final AppComponent singleton;
        private final ActivityCImpl activityC;
        private Fragment fragment;

        FragmentCBuilder(AppComponent singleton, ActivityCImpl activityC) {
            this.singleton = singleton;
            this.activityC = activityC;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponent build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(singleton, activityC);
        }
    }

    private static final class ViewCBuilder implements ViewComponentBuilder {
        private View view;

        @Override
        public ViewCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public ViewComponent build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewCImpl();
        }
    }

    private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
        private View view;

        @Override
        public ViewWithFragmentCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public ViewWithFragmentComponent build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl();
        }
    }

    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private final AppComponent singleton;
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;

        ViewModelCBuilder(AppComponent singleton) {
            this.singleton = singleton;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }

        @Override
        public ViewModelComponent build() {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(singleton, savedStateHandle);
        }
    }

    private static final class ServiceCBuilder implements ServiceComponentBuilder {
        private final AppComponent singleton;
        private Service service;

        ServiceCBuilder(AppComponent singleton) {
            this.singleton = singleton;
        }

        @Override
        public ServiceCBuilder service(Service service) {
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        @Override
        public ServiceComponent build() {
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceCImpl(singleton);
        }
    }

    // ---- components ----

    private static final class ActivityRetainedCImpl extends ActivityComponentBase {
        private final AppComponent singleton;
        private final Provider<ActivityRetainedLifecycle> lifecycleProvider =
                DoubleCheck.provider(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());

        ActivityRetainedCImpl(AppComponent singleton) {
            this.singleton = singleton;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder(singleton, this);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycleProvider.get();
        }
    }

    private static final class ActivityCImpl extends BaseComponent implements ActivityComponent,
            ViewComponentManager.ViewComponentBuilderEntryPoint {
        private final AppComponent singleton;
        private final ActivityRetainedCImpl retained;
        private final Activity activity;

        ActivityCImpl(AppComponent singleton, ActivityRetainedCImpl retained, Activity activity) {
            this.singleton = singleton;
            this.retained = retained;
            this.activity = activity;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ViewModelCImpl.keys(), new ViewModelCBuilder(singleton));
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentCBuilder(singleton, this);
        }

        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            return new ViewCBuilder();
        }

        @Override
        public void inject(AccountDetailsActivity accountDetailsActivity) {
            accountDetailsActivity.billingClientLifecycle = singleton.billingClientLifecycleProvider.get();
        }

        @Override
        public void inject(AuthActivity activity) {
            activity.billingClientLifecycle = singleton.billingClientLifecycleProvider.get();
        }

        @Override
        public void injectUpdateOnBoarding(com.gartedex.ui.auth.useronboarding.update.UpdateOnBoardingActivity instance) {
        }

        @Override
        public void attach(com.gartedex.ui.dashboard.DashboardActivity instance) {
        }

        @Override
        public void inject(com.gartedex.ui.locations.LocationsActivity instance) {
        }

        @Override
        public void injectNotificationActivity(com.gartedex.ui.notifications.NotificationActivity instance) {
            instance.gson = singleton.gsonProvider.get();
        }

        @Override
        public void inject(com.gartedex.ui.permissions.userconsent.UserConsentActivity instance) {
        }

        @Override
        public void injectQRCodeActivity(com.gartedex.ui.qr.QRCodeActivity instance) {
        }

        @Override
        public void inject(com.gartedex.ui.referafriend.ReferAFriendActivity instance) {
        }

        @Override
        public void injectSettingsActivity(com.gartedex.ui.settings.SettingsActivity instance) {
        }

        @Override
        public void injectProtocolActivity(com.gartedex.ui.settings.ui.advanced.protocol.ProtocolActivity instance) {
        }

        @Override
        public void inject(com.gartedex.ui.settings.ui.advanced.bririra.BririRaActivity instance) {
        }

        @Override
        public void injectLanguageActivity(com.gartedex.ui.settings.ui.general.language.LanguageActivity instance) {
        }

        @Override
        public void inject(com.gartedex.ui.troubleshoot.TroubleshootActivity instance) {
        }

        @Override
        public void inject(com.gartedex.ui.setupdevices.SetUpDevicesActivity instance) {
        }

        @Override
        public void inject(com.gartedex.ui.permissions.vpnpermission.VpnPermissionActivity instance) {
        }
    }

    private static final class FragmentCImpl extends ViewModelComponentBase implements FragmentComponent,
            ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, app.settings.FragmentInjector, app.ui.base2.FragmentInjector {
        private final AppComponent singleton;
        private final ActivityCImpl activityC;

        FragmentCImpl(AppComponent singleton, ActivityCImpl activityC) {
            this.singleton = singleton;
            this.activityC = activityC;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityC.getHiltInternalFactoryFactory();
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            return new ViewWithFragmentCBuilder();
        }

        @Override
        public void injectVerifyFragment(VerifyFragment fragment) {
            fragment.billingClientLifecycle = singleton.billingClientLifecycleProvider.get();
        }

        @Override
        public void inject(com.gartedex.ui.auth.login.LoginFragment instance) {
        }

        @Override
        public void injectOnboarding(app.coaching.CoachingFragment instance) {
        }

        @Override
        public void render(com.gartedex.ui.dashboard.ui.home.HomeFragment instance) {
        }

        @Override
        public void inject(com.gartedex.ui.locations.ui.search.SearchFragment instance) {
        }

        @Override
        public void inject(com.gartedex.ui.permissions.userconsent.UserConsentFragment instance) {
        }

        @Override
        public void inject(app.fragment.CommunitySupportFragment instance) {
        }

        @Override
        public void onFragment(com.gartedex.ui.auth.useronboarding.UserOnBoardingFragment instance) {
        }

        @Override
        public void onBinding(app.onboarding.UserOnBoardingSliderFragment instance) {
        }

        @Override
        public void injectSearchApps(com.gartedex.ui.settings.ui.advanced.bririra.search.SearchAppsFragment instance) {
        }

        @Override
        public void onFragmentAttached(com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseFragment instance) {
        }

        @Override
        public void inject(app.upgrade.PlansBottomSheetFragment instance) {
        }

        @Override
        public void injectPreferenceFragment(app.di.base.ProtocolSettingsFragment instance) {
        }

        @Override
        public void inject(app.fragment3.AdvancedPreferenceFragment instance) {
        }

        @Override
        public void injectGeneralSettings(settings.general.GeneralSettingsFragment instance) {
        }

        @Override
        public void injectInto(com.gartedex.ui.settings.ui.advanced.bririra.home.BririRaFragment instance) {
        }

        @Override
        public void injectFragment(app.ui.base2.LanguageFragment instance) {
        }

        @Override
        public void inject(com.gartedex.ui.locations.ui.cities.CitiesFragment instance) {
        }

        @Override
        public void inject(com.gartedex.ui.locations.ui.LocationsFragment instance) {
        }

        @Override
        public void injectSavedEmailFragment(com.gartedex.ui.auth.signup.SavedEmailFragment instance) {
        }

        @Override
        public void injectFALoginFragment(com.gartedex.ui.auth.faLogin.FALoginFragment instance) {
        }

        @Override
        public void inject(com.gartedex.ui.auth.signup.signup.SignUpWithEmailFragment instance) {
        }

        @Override
        public void injectFragment(com.gartedex.ui.troubleshoot.ui.TroubleshootFragment instance) {
        }

        @Override
        public void inject(support.ui.SupportPreferencesFragment instance) {
        }

        @Override
        public void inject(ui.fragment.TroubleshootActionFragment instance) {
        }

        @Override
        public void inject(support.ui.QuickHelpFragment instance) {
        }

        @Override
        public void inject(app.fragment2.TroubleshootReasonsFragment instance) {
        }
    }

    private static final class ViewCImpl implements ViewComponent, GeneratedComponent {
    }

    private static final class ViewWithFragmentCImpl implements ViewWithFragmentComponent, GeneratedComponent {
    }

    private static final class ViewModelCImpl extends ViewWithFragmentComponentBase implements ViewModelComponent {
        private final AppComponent singleton;
        private final SavedStateHandle savedStateHandle;

        ViewModelCImpl(AppComponent singleton, SavedStateHandle savedStateHandle) {
            this.singleton = singleton;
            this.savedStateHandle = savedStateHandle;
        }

        /** The view models that Hilt builds, one line each here and in getHiltViewModelMap. */
        static Map<Class<?>, Boolean> keys() {
            Map<Class<?>, Boolean> keys = new HashMap<>();
            keys.put(UserConsentViewModel.class, true);
            keys.put(com.gartedex.ui.settings.SettingsViewModel.class, true);
            keys.put(com.gartedex.ui.settings.ui.general.GeneralViewModel.class, true);
            keys.put(com.gartedex.ui.settings.ui.general.language.LanguageViewModel.class, true);
            keys.put(com.gartedex.ui.settings.ui.advanced.AdvancedFragmentViewModel.class, true);
            keys.put(com.gartedex.ui.settings.ui.advanced.protocol.ProtocolViewModel.class, true);
            keys.put(com.gartedex.ui.settings.ui.advanced.bririra.home.AlreTiaViewModel.class, true);
            keys.put(com.gartedex.ui.locations.ui.LocationsViewModel.class, true);
            keys.put(com.gartedex.ui.locations.ui.search.SearchViewModel.class, true);
            keys.put(com.gartedex.ui.auth.AuthViewModel.class, true);
            keys.put(com.gartedex.ui.auth.login.LoginViewModel.class, true);
            keys.put(com.gartedex.ui.auth.useronboarding.UserOnBoardingViewModel.class, true);
            keys.put(com.gartedex.ui.auth.signup.signup.SignUpWithEmailViewModel.class, true);
            keys.put(com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseViewModel.class, true);
            keys.put(com.gartedex.ui.auth.signup.verification.VerifyViewModel.class, true);
            keys.put(com.gartedex.ui.dashboard.DashboardViewModel.class, true);
            keys.put(com.gartedex.ui.dashboard.ui.home.HomeViewModel.class, true);
            keys.put(com.gartedex.ui.permissions.vpnpermission.VpnPermissionViewModel.class, true);
            // account: account details, the upgrade sheet, the renewal sheet and the store's billing
            keys.put(com.gartedex.ui.accountdetails.AccountDetailsViewModel.class, true);
            keys.put(com.gartedex.ui.upgrade.UpgradePlansViewModel.class, true);
            keys.put(com.gartedex.ui.bottomsheetfragment.BottomSheetViewModel.class, true);
            keys.put(com.gartedex.ui.auth.signup.inapppurchase.billing.BillingViewModel.class, true);
            keys.put(com.gartedex.ui.settings.ui.support.QuickHelpViewModel.class, true);
            keys.put(com.gartedex.ui.troubleshoot.TroubleshootViewModel.class, true);
            keys.put(com.gartedex.ui.troubleshoot.ui.TroubleShootFragmentViewModel.class, true);
            keys.put(com.gartedex.ui.dashboard.ReviewViewModel.class, true);
            keys.put(com.gartedex.ui.referafriend.ReferAFriendViewModel.class, true);
            keys.put(com.gartedex.ui.setupdevices.SetUpDevicesViewModel.class, true);
            keys.put(com.gartedex.ui.notifications.NotificationViewModel.class, true);
            return keys;
        }

        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
            map.put(UserConsentViewModel.class, () -> new UserConsentViewModel(singleton.preferenceProvider.get(), singleton.atomProvider.get(),
                    singleton.migrationRepoProvider.get(), singleton.trackerProvider.get(), singleton.firestoreManagerProvider.get()));
            map.put(com.gartedex.ui.settings.SettingsViewModel.class, () -> new com.gartedex.ui.settings.SettingsViewModel(singleton.atomProvider.get(), singleton.preferenceProvider.get(),
                    singleton.migrationRepoProvider.get(), singleton.alreTiaRepositoryProvider.get(), singleton.dispatcherProvider.get(), singleton.trackerProvider.get(),
                    singleton.atomBpcProvider.get(), singleton.firestoreManagerProvider.get()));
            map.put(com.gartedex.ui.settings.ui.general.GeneralViewModel.class, () -> new com.gartedex.ui.settings.ui.general.GeneralViewModel(singleton.atomProvider.get(), singleton.preferenceProvider.get(),
                    singleton.migrationRepoProvider.get(), singleton.trackerProvider.get(), singleton.firestoreManagerProvider.get(), singleton.contextProvider.get(),
                    singleton.appSettingsProvider.get(), singleton.languageManagerProvider.get(), singleton.locationRepositoryProvider.get(), singleton.alreTiaRepositoryProvider.get()));
            map.put(com.gartedex.ui.settings.ui.general.language.LanguageViewModel.class, () -> new com.gartedex.ui.settings.ui.general.language.LanguageViewModel(singleton.atomProvider.get(), singleton.preferenceProvider.get(),
                    singleton.migrationRepoProvider.get(), singleton.trackerProvider.get(), singleton.firestoreManagerProvider.get(), singleton.languageManagerProvider.get(),
                    singleton.locationRepositoryProvider.get()));
            map.put(com.gartedex.ui.settings.ui.advanced.AdvancedFragmentViewModel.class, () -> new com.gartedex.ui.settings.ui.advanced.AdvancedFragmentViewModel(singleton.appSettingsProvider.get()));
            map.put(com.gartedex.ui.settings.ui.advanced.protocol.ProtocolViewModel.class, () -> new com.gartedex.ui.settings.ui.advanced.protocol.ProtocolViewModel(singleton.atomProvider.get(), singleton.preferenceProvider.get(),
                    singleton.migrationRepoProvider.get(), singleton.trackerProvider.get(), singleton.firestoreManagerProvider.get(), singleton.appSettingsProvider.get(),
                    singleton.connectionSettingsProvider.get(), singleton.atomBpcProvider.get()));
            map.put(com.gartedex.ui.settings.ui.advanced.bririra.home.AlreTiaViewModel.class, () -> new com.gartedex.ui.settings.ui.advanced.bririra.home.AlreTiaViewModel(singleton.atomProvider.get(), singleton.preferenceProvider.get(),
                    singleton.migrationRepoProvider.get(), singleton.trackerProvider.get(), singleton.alreTiaRepositoryProvider.get(), singleton.dispatcherProvider.get(),
                    singleton.appSettingsProvider.get(), singleton.firestoreManagerProvider.get()));
            map.put(com.gartedex.ui.locations.ui.LocationsViewModel.class, () -> new com.gartedex.ui.locations.ui.LocationsViewModel(singleton.contextProvider.get(),
                    singleton.locationRepositoryProvider.get(), singleton.switchServerRepositoryProvider.get(), singleton.atomProvider.get(), singleton.preferenceProvider.get(),
                    singleton.trackerProvider.get(), singleton.dispatcherProvider.get(), singleton.networkConnectivityProvider.get(), singleton.connectionSettingsProvider.get(),
                    singleton.appSettingsProvider.get(), singleton.gsonProvider.get(), singleton.authRepositoryProvider.get()));
            map.put(com.gartedex.ui.locations.ui.search.SearchViewModel.class, () -> new com.gartedex.ui.locations.ui.search.SearchViewModel(singleton.contextProvider.get(),
                    singleton.locationRepositoryProvider.get(), singleton.switchServerRepositoryProvider.get(), singleton.atomProvider.get(), singleton.preferenceProvider.get(),
                    singleton.trackerProvider.get(), singleton.dispatcherProvider.get(), singleton.networkConnectivityProvider.get(), singleton.connectionSettingsProvider.get(),
                    singleton.appSettingsProvider.get(), singleton.gsonProvider.get(), singleton.authRepositoryProvider.get()));
            map.put(com.gartedex.ui.auth.AuthViewModel.class, () -> new com.gartedex.ui.auth.AuthViewModel(singleton.atomProvider.get(), singleton.preferenceProvider.get(),
                    singleton.migrationRepoProvider.get(), singleton.trackerProvider.get(), singleton.firestoreManagerProvider.get()));
            map.put(com.gartedex.ui.auth.login.LoginViewModel.class, () -> new com.gartedex.ui.auth.login.LoginViewModel(singleton.contextProvider.get(), singleton.preferenceProvider.get(),
                    singleton.trackerProvider.get(), singleton.loginRepositoryProvider.get(), singleton.rsaDecryptorProvider.get(), singleton.dispatcherProvider.get(),
                    singleton.pushNotificationHandlerProvider.get(), singleton.userProfileHandlerProvider.get(), singleton.userExperimentsProvider.get(), singleton.authRepositoryProvider.get(),
                    singleton.accessTokenRepositoryProvider.get(), new com.gartedex.core.data.migration.MigrationRepository(new com.gartedex.core.data.migration.MigrationRemoteDataSource(
                    singleton.contextProvider.get(), singleton.networkConnectivityProvider.get(), singleton.dialerApiProvider.get())), singleton.firestoreManagerProvider.get()));
            map.put(com.gartedex.ui.auth.useronboarding.UserOnBoardingViewModel.class, () -> new com.gartedex.ui.auth.useronboarding.UserOnBoardingViewModel(singleton.contextProvider.get(),
                    singleton.languageManagerProvider.get(), singleton.preferenceProvider.get(), singleton.atomProvider.get(), singleton.migrationRepoProvider.get(), singleton.trackerProvider.get(),
                    new app.deeplink.DeeplinkManager(singleton.contextProvider.get(), singleton.preferenceProvider.get(), singleton.appSettingsProvider.get(), singleton.atomProvider.get(),
                    singleton.locationRepositoryProvider.get()), singleton.firestoreManagerProvider.get()));
            map.put(com.gartedex.ui.auth.signup.signup.SignUpWithEmailViewModel.class, () -> new com.gartedex.ui.auth.signup.signup.SignUpWithEmailViewModel(
                    new com.gartedex.core.data.signUp.SignUpRepository(new com.gartedex.core.data.signUp.SignUpRemoteDataSource(singleton.contextProvider.get(), singleton.networkConnectivityProvider.get(), singleton.dialerApiProvider.get())),
                    singleton.dispatcherProvider.get(), singleton.trackerProvider.get(),
                    new com.gartedex.core.data.inapppurchase.StorePlanRepository(new com.gartedex.core.data.inapppurchase.StorePlanRemoteDataSource(singleton.contextProvider.get(), singleton.networkConnectivityProvider.get(), singleton.dialerApiProvider.get(), singleton.s3ApiProvider.get()),
                            new com.gartedex.core.data.inapppurchase.StorePlanLocalDataSource(singleton.contextProvider.get(), singleton.plainStoreProvider.get(), singleton.gsonProvider.get()))));
            map.put(com.gartedex.ui.auth.signup.verification.VerifyViewModel.class, () -> new com.gartedex.ui.auth.signup.verification.VerifyViewModel(
                    new com.gartedex.core.data.verification.VerificationRepository(new com.gartedex.core.data.verification.VerificationRemoteDataSource(singleton.contextProvider.get(), singleton.networkConnectivityProvider.get(), singleton.dialerApiProvider.get())),
                    singleton.pushNotificationHandlerProvider.get(), singleton.dispatcherProvider.get(), singleton.trackerProvider.get()));
            map.put(com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseViewModel.class, () -> new com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseViewModel(singleton.contextProvider.get(),
                    singleton.rsaDecryptorProvider.get(), singleton.preferenceProvider.get(), new com.gartedex.core.data.inapppurchase.StorePlanRepository(new com.gartedex.core.data.inapppurchase.StorePlanRemoteDataSource(singleton.contextProvider.get(), singleton.networkConnectivityProvider.get(), singleton.dialerApiProvider.get(), singleton.s3ApiProvider.get()),
                            new com.gartedex.core.data.inapppurchase.StorePlanLocalDataSource(singleton.contextProvider.get(), singleton.plainStoreProvider.get(), singleton.gsonProvider.get())),
                    singleton.dispatcherProvider.get(), new com.gartedex.core.data.subscription.InAppPurchaseRepository(new com.gartedex.core.data.subscription.InAppPurchaseRemoteDataSource(singleton.contextProvider.get(),
                    singleton.networkConnectivityProvider.get(), singleton.dialerApiProvider.get())), singleton.loginRepositoryProvider.get(), singleton.trackerProvider.get(), singleton.userProfileHandlerProvider.get(),
                    singleton.attributionProvider.get()));
            // dashboard: the dashboard, the home screen and the VPN permission screen
            map.put(com.gartedex.ui.dashboard.DashboardViewModel.class, () -> new com.gartedex.ui.dashboard.DashboardViewModel(singleton.contextProvider.get(),
                    singleton.atomProvider.get(), singleton.preferenceProvider.get(), singleton.migrationRepoProvider.get(), singleton.gsonProvider.get(),
                    singleton.dispatcherProvider.get(), singleton.trackerProvider.get(), singleton.userProfileHandlerProvider.get(), singleton.languageManagerProvider.get(),
                    singleton.appSettingsProvider.get(), new com.gartedex.core.data.dashboard.DashboardRepository(singleton.preferenceProvider.get(),
                    new com.gartedex.core.data.dashboard.navigation.NavigationDataSource(singleton.contextProvider.get()),
                    new com.gartedex.core.data.dashboard.navigation.NavigationDataSourceTV(singleton.contextProvider.get())),
                    singleton.firestoreManagerProvider.get(), new app.deeplink.DeeplinkManager(singleton.contextProvider.get(), singleton.preferenceProvider.get(),
                    singleton.appSettingsProvider.get(), singleton.atomProvider.get(), singleton.locationRepositoryProvider.get()),
                    new com.gartedex.core.data.feedback.FeedBackRepository(new com.gartedex.core.data.feedback.FeedBackLocalDataSource(singleton.contextProvider.get(), singleton.encryptedStoreProvider.get(), singleton.gsonProvider.get())),
                    new speedtest.session.SpeedTestController(singleton.contextProvider.get(), singleton.recentSessionMeasurementProvider.get(), singleton.connectionSettingsProvider.get(), singleton.trackerProvider.get()),
                    singleton.connectionSettingsProvider.get(), new com.gartedex.core.data.upgrade.UpgradeRepository(new com.gartedex.core.data.upgrade.UpgradeRemoteDataSource(
                    singleton.contextProvider.get(), singleton.networkConnectivityProvider.get(), singleton.dialerApiProvider.get()), singleton.preferenceProvider.get())));
            map.put(com.gartedex.ui.dashboard.ui.home.HomeViewModel.class, () -> new com.gartedex.ui.dashboard.ui.home.HomeViewModel(singleton.contextProvider.get(),
                    singleton.preferenceProvider.get(), singleton.trackerProvider.get(), singleton.atomProvider.get(), singleton.dispatcherProvider.get(),
                    singleton.networkConnectivityProvider.get(), singleton.locationRepositoryProvider.get(), singleton.switchServerRepositoryProvider.get(),
                    singleton.connectionSettingsProvider.get(), singleton.appSettingsProvider.get(), singleton.gsonProvider.get(), singleton.authRepositoryProvider.get(),
                    new com.gartedex.core.data.feedback.FeedBackRepository(new com.gartedex.core.data.feedback.FeedBackLocalDataSource(singleton.contextProvider.get(), singleton.encryptedStoreProvider.get(), singleton.gsonProvider.get())),
                    new com.gartedex.core.data.error.ErrorRepository(new com.gartedex.core.data.error.ErrorLocalDataSource(singleton.contextProvider.get(), singleton.encryptedStoreProvider.get(), singleton.gsonProvider.get())),
                    new com.gartedex.core.data.zendesk.ZenDeskRepository(singleton.preferenceProvider.get(), new com.gartedex.core.data.zendesk.ZenDeskRemoteDataSource(
                    singleton.contextProvider.get(), singleton.networkConnectivityProvider.get(), singleton.dialerApiProvider.get())),
                    new com.gartedex.core.data.portforwarding.PortForwardingRepository(new com.gartedex.core.data.portforwarding.PortForwardingDataSource(
                    singleton.contextProvider.get(), singleton.networkConnectivityProvider.get(), singleton.dialerApiProvider.get())),
                    new com.gartedex.core.data.ipaddress.IpAddressManager(new com.gartedex.core.data.ipaddress.IpAddressRepository(
                    new com.gartedex.core.data.ipaddress.IpAddressLocalDataSource(singleton.preferenceStoreProvider.get()),
                    new com.gartedex.core.data.ipaddress.IpAddressRemoteDataSource(singleton.contextProvider.get(), singleton.networkConnectivityProvider.get(),
                    singleton.dialerApiProvider.get())), singleton.dispatcherProvider.get())));
            map.put(com.gartedex.ui.permissions.vpnpermission.VpnPermissionViewModel.class, () -> new com.gartedex.ui.permissions.vpnpermission.VpnPermissionViewModel(
                    singleton.preferenceProvider.get(), singleton.atomProvider.get(), singleton.migrationRepoProvider.get(), singleton.trackerProvider.get(),
                    singleton.firestoreManagerProvider.get()));
            // support: quick help, troubleshooting, reviews, refer a friend, other devices
            map.put(com.gartedex.ui.settings.ui.support.QuickHelpViewModel.class, () -> new com.gartedex.ui.settings.ui.support.QuickHelpViewModel(singleton.trackerProvider.get(), singleton.atomProvider.get(),
                    new FeedBackRepository(new FeedBackLocalDataSource(singleton.contextProvider.get(), singleton.encryptedStoreProvider.get(), singleton.gsonProvider.get())),
                    new ErrorRepository(new ErrorLocalDataSource(singleton.contextProvider.get(), singleton.encryptedStoreProvider.get(), singleton.gsonProvider.get())), zenDesk()));
            map.put(com.gartedex.ui.troubleshoot.TroubleshootViewModel.class, () -> new com.gartedex.ui.troubleshoot.TroubleshootViewModel(singleton.trackerProvider.get(), singleton.preferenceProvider.get(),
                    singleton.loginRepositoryProvider.get(), singleton.appSettingsProvider.get()));
            map.put(com.gartedex.ui.troubleshoot.ui.TroubleShootFragmentViewModel.class, () -> new com.gartedex.ui.troubleshoot.ui.TroubleShootFragmentViewModel(singleton.contextProvider.get(),
                    singleton.atomProvider.get(), singleton.preferenceProvider.get(), singleton.trackerProvider.get()));
            map.put(com.gartedex.ui.dashboard.ReviewViewModel.class, () -> new com.gartedex.ui.dashboard.ReviewViewModel(singleton.trackerProvider.get(),
                    new com.gartedex.ui.dashboard.ReviewViewModel.ReviewRepository(singleton.appSettingsProvider.get()), zenDesk()));
            map.put(com.gartedex.ui.referafriend.ReferAFriendViewModel.class, () -> new com.gartedex.ui.referafriend.ReferAFriendViewModel(singleton.preferenceProvider.get()));
            map.put(com.gartedex.ui.setupdevices.SetUpDevicesViewModel.class, () -> new com.gartedex.ui.setupdevices.SetUpDevicesViewModel(new com.gartedex.core.data.otherdevice.OtherDevicesRepository(
                    new com.gartedex.core.data.otherdevice.OtherDevicesLocalDataSource(singleton.contextProvider.get(), singleton.preferenceStoreProvider.get(), singleton.gsonProvider.get()),
                    new com.gartedex.core.data.otherdevice.OtherDeviceRemoteDataSource(singleton.contextProvider.get(), singleton.networkConnectivityProvider.get(), singleton.dialerApiProvider.get()))));
            // account: account details, the upgrade sheet, the renewal sheet and the store's billing
            map.put(com.gartedex.ui.accountdetails.AccountDetailsViewModel.class, () -> new com.gartedex.ui.accountdetails.AccountDetailsViewModel(singleton.contextProvider.get(),
                    singleton.preferenceProvider.get(), singleton.atomProvider.get(), singleton.trackerProvider.get(), singleton.migrationRepoProvider.get(),
                    singleton.userProfileHandlerProvider.get(), singleton.dispatcherProvider.get(), singleton.firestoreManagerProvider.get(), new com.gartedex.core.data.upgrade.UpgradeRepository(
                    new com.gartedex.core.data.upgrade.UpgradeRemoteDataSource(singleton.contextProvider.get(), singleton.networkConnectivityProvider.get(), singleton.dialerApiProvider.get()),
                    singleton.preferenceProvider.get())));
            map.put(com.gartedex.ui.upgrade.UpgradePlansViewModel.class, () -> new com.gartedex.ui.upgrade.UpgradePlansViewModel(singleton.preferenceProvider.get(),
                    singleton.atomProvider.get(), singleton.trackerProvider.get(), singleton.migrationRepoProvider.get(), new com.gartedex.core.data.upgrade.UpgradeRepository(
                    new com.gartedex.core.data.upgrade.UpgradeRemoteDataSource(singleton.contextProvider.get(), singleton.networkConnectivityProvider.get(), singleton.dialerApiProvider.get()),
                    singleton.preferenceProvider.get()), singleton.dispatcherProvider.get(), singleton.firestoreManagerProvider.get(), singleton.encryptedStoreProvider.get()));
            map.put(com.gartedex.ui.bottomsheetfragment.BottomSheetViewModel.class, () -> new com.gartedex.ui.bottomsheetfragment.BottomSheetViewModel(singleton.preferenceProvider.get(),
                    singleton.atomProvider.get(), singleton.trackerProvider.get(), singleton.migrationRepoProvider.get(), singleton.firestoreManagerProvider.get(),
                    new com.gartedex.core.data.inapppurchase.StorePlanRepository(new com.gartedex.core.data.inapppurchase.StorePlanRemoteDataSource(singleton.contextProvider.get(), singleton.networkConnectivityProvider.get(), singleton.dialerApiProvider.get(), singleton.s3ApiProvider.get()),
                            new com.gartedex.core.data.inapppurchase.StorePlanLocalDataSource(singleton.contextProvider.get(), singleton.plainStoreProvider.get(), singleton.gsonProvider.get())),
                    singleton.dispatcherProvider.get()));
            map.put(com.gartedex.ui.auth.signup.inapppurchase.billing.BillingViewModel.class, () -> new com.gartedex.ui.auth.signup.inapppurchase.billing.BillingViewModel(singleton.billingClientLifecycleProvider.get()));
            map.put(com.gartedex.ui.notifications.NotificationViewModel.class, () -> new com.gartedex.ui.notifications.NotificationViewModel(singleton.notificationRepositoryProvider.get(),
                    singleton.preferenceProvider.get(), singleton.trackerProvider.get()));
            return map;
        }

        /** A ticket channel to support, for the support screens' view models. */
        private com.gartedex.core.data.zendesk.ZenDeskRepository zenDesk() {
            return new com.gartedex.core.data.zendesk.ZenDeskRepository(singleton.preferenceProvider.get(), new com.gartedex.core.data.zendesk.ZenDeskRemoteDataSource(
                    singleton.contextProvider.get(), singleton.networkConnectivityProvider.get(), singleton.dialerApiProvider.get()));
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return Collections.emptyMap();
        }
    }

    private static final class ServiceCImpl extends ViewComponentBase implements ServiceComponent {
        private final AppComponent singleton;

        ServiceCImpl(AppComponent singleton) {
            this.singleton = singleton;
        }

        @Override
        public void injectService(MyFirebaseMessagingService service) {
            service.gson = singleton.gsonProvider.get();
            service.pushNotificationHandler = singleton.pushNotificationHandlerProvider.get();
            service.userManager = singleton.preferenceProvider.get();
            service.decryptKey = singleton.rsaDecryptorProvider.get();
            service.userProfileHandler = singleton.userProfileHandlerProvider.get();
        }
    }
}
