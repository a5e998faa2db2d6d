/*
 * Wraps one deferred task in a Runnable. Each constructor stores a target, an argument and a task
 * code, and run() switches on that code, casting target and argument back to the types that
 * constructor accepted. The codes cover the following work: 0 forwards a JSON result, 1 submits a
 * render request, 2 handles a sign-in reply and 3 loads a URL. Code 5 runs a two-phase measurement
 * start-up, 6 fills an AtomicReference under its monitor and wakes a waiter, and 7 starts the
 * upload service. Any other code, including 8, chains a task continuation. All three fields are
 * final and set only by the constructors.
 */
package ads.handlers;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import app.ads.RenderConfig;
import app.ads.RenderRequest;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.ads.kf_2;
import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import app.measurement.ConsentFeature;
import app.measurement.RolloutFeature;

import org.json.JSONObject;

import t8.AnalyticsController;
import t8.BatchProcessor;
import t8.CollectionState;
import t8.ConfigSource;
import t8.FeatureFlags;
import t8.LogChannel;
import t8.LongPreference;
import t8.MeasurementConfig;
import t8.NetworkMonitor;
import t8.ServiceMetadata;
import t8.SessionTracker;
import t8.UploadPreferences;
import t8.UploadScheduler;
import t8.UploadService;
import t8.UploadServiceConfig;
import t8.UploadTracker;

public final class DispatchRunnable implements Runnable {
	
	/**
	 * Task 2: run() reports the reply's connection results to the client's callbacks and
	 * disconnects the client's sign-in client.
	 */
	public DispatchRunnable(o7.SignInCoordinator client, w8.SignInReply response) {
		this.taskType = 2;
		this.target = client;
		this.argument = response;
	}
	
	/**
	 * Task 5: config supplies initialValue for the w helper and initializationParams for the
	 * consent step.
	 */
	public DispatchRunnable(com.google.android.gms.measurement.internal.k_2 service, MeasurementConfig config) {
		this.taskType = 5;
		this.target = service;
		this.argument = config;
	}
	
	/**
	 * Task 8, handled by run()'s default branch: the result of next is fed to source's
	 * continuation.
	 */
	public DispatchRunnable(y8.ContinuationRunner source, com.google.android.gms.tasks.c_2 next) {
		this.taskType = 8;
		this.target = source;
		this.argument = next;
	}
	
	/**
	 * Task 6: another thread may wait on reference, because run() sets it and then calls notify()
	 * on it.
	 */
	public DispatchRunnable(AnalyticsController owner, AtomicReference reference) {
		this.taskType = 6;
		this.target = owner;
		this.argument = reference;
	}
	
	/**
	 * Task 3: run() loads url through the wrapper's field a.
	 */
	public DispatchRunnable(kf_2 webView, String url) {
		this.taskType = 3;
		this.target = webView;
		this.argument = url;
	}
	
	/**
	 * Task 0: run() hands json to the binding's eventTarget.
	 */
	public DispatchRunnable(FragmentHomeTelevisionBinding binding, JSONObject json) {
		this.taskType = 0;
		this.target = binding;
		this.argument = json;
	}
	
	/**
	 * Task 7: start-up of the upload service and its components.
	 */
	public DispatchRunnable(UploadService uploader, UploadServiceConfig uploaderConfig) {
		this.taskType = 7;
		this.target = uploader;
		this.argument = uploaderConfig;
	}
	
	/**
	 * Task 1: run() wraps config in a new RenderRequest and passes it to T2.
	 */
	public DispatchRunnable(com.google.android.gms.ads.internal.i_2 adsInternal, RenderConfig config) {
		this.taskType = 1;
		this.target = adsInternal;
		this.argument = config;
	}
	
	@Override
	public final void run() {
		switch (taskType) {
			case 0: {
				((FragmentHomeTelevisionBinding) target).eventTarget.b("fetchHttpRequestCompleted", (JSONObject) argument);
				n0_2.b(3);
				return;
			}
			case 1:
				((com.google.android.gms.ads.internal.i_2) target).T2(new RenderRequest((RenderConfig) argument));
				return;
			// Sign-in reply handling. A failed top-level result or a failed account result goes to
			// the callbacks' b(...). A missing accessor or scope set reports ConnectionResult(4).
			// Otherwise the accessor and scopes are stored. Every path that does not throw
			// disconnects the sign-in client.
			case 2: {
				o7.SignInCoordinator client = (o7.SignInCoordinator) target;
				w8.SignInReply response = (w8.SignInReply) argument;
				com.google.android.gms.common.api.a_2.a_3<? extends v8.SignInApiClient, v8.SignInApiOptions> clientBuilder = o7.SignInCoordinator.clientBuilder;
				Objects.requireNonNull(client);
				ConnectionResult connectionResult = response.connectionResult;
				if (connectionResult.w()) {
					com.google.android.gms.common.internal.l_2 accountResponse = response.accountResponse;
					// A successful reply without an account response throws NullPointerException
					// with the message "null reference".
					Objects.requireNonNull(accountResponse, "null reference");
					ConnectionResult accountConnectionResult = accountResponse.c;
					if (!accountConnectionResult.w()) {
						String.valueOf(accountConnectionResult);
						new Exception();
						((com.google.android.gms.common.api.internal.c_2.c_3) client.callbacks).b(accountConnectionResult);
						// The disconnect is needed here because this early return skips the shared
						// disconnect at the end of the case.
						client.signInClient.disconnect();
						return;
					}
					o7.SignInCallbacks callbacks = client.callbacks;
					com.google.android.gms.common.internal.f_2 accessor = accountResponse.v();
					Set<Scope> scopes = client.scopes;
					com.google.android.gms.common.api.internal.c_2.c_3 typedCallbacks = (com.google.android.gms.common.api.internal.c_2.c_3) callbacks;
					Objects.requireNonNull(typedCallbacks);
					// Both the accessor and the scopes are required; if either is null, the
					// callbacks get a new ConnectionResult(4) instead of the values.
					if (accessor == null || scopes == null) {
						new Exception();
						typedCallbacks.b(new ConnectionResult(4));
					} else {
						// The values are kept in c and d even when e is false; they are forwarded
						// to a right away only when e is true.
						typedCallbacks.c = accessor;
						typedCallbacks.d = scopes;
						if (typedCallbacks.e) {
							typedCallbacks.a.b(accessor, scopes);
						}
					}
				} else {
					((com.google.android.gms.common.api.internal.c_2.c_3) client.callbacks).b(connectionResult);
				}
				// Reached after a stored or rejected account and after a failed top-level result,
				// so all of these paths disconnect.
				client.signInClient.disconnect();
				return;
			}
			case 3:
				((kf_2) target).a.loadUrl((String) argument);
				return;
			// Phase one builds the service's components in a fixed order and sets x. Phase two,
			// from the second cast onward, settles consent, the first-open time and the stored
			// ids, then starts collection work. The m.a(true) call ends both the normal and the
			// early-return paths.
			case 5: {
				com.google.android.gms.measurement.internal.k_2 service = (com.google.android.gms.measurement.internal.k_2) target;
				MeasurementConfig config = (MeasurementConfig) argument;
				service.a().h();
				Objects.requireNonNull(service.g.owner);
				// Each helper is constructed, initialized and only then stored on the service, so
				// a field never holds a helper whose setup has not run.
				t8.ServiceComponent helper1 = new t8.ServiceComponent(service);
				helper1.initialize();
				service.v = helper1;
				// Only this helper receives config.initialValue; it is also the one read back
				// below as service.w.
				com.google.android.gms.measurement.internal.e_2 helper2 = new com.google.android.gms.measurement.internal.e_2(service, config.initialValue);
				helper2.j();
				service.w = helper2;
				com.google.android.gms.measurement.internal.g_2 helper3 = new com.google.android.gms.measurement.internal.g_2(service);
				helper3.j();
				service.t = helper3;
				com.google.android.gms.measurement.internal.s_2 helper4 = new com.google.android.gms.measurement.internal.s_2(service);
				helper4.j();
				service.u = helper4;
				service.l.m();
				service.h.m();
				com.google.android.gms.measurement.internal.e_2 helper2Ref = service.w;
				// Throws IllegalStateException if w is already flagged; b is set only after l()
				// and the increment of a.F have completed.
				if (helper2Ref.b) {
					throw new IllegalStateException("Can't initialize twice");
				}
				helper2Ref.l();
				helper2Ref.a.F.incrementAndGet();
				helper2Ref.b = true;
				LogChannel logger = service.b().l;
				service.g.getVersion();
				logger.logValue("App measurement initialized, version", 46000L);
				service.b().l.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
				String appId = helper2.m();
				// The debug hints are written only when service.b is empty; which text appears
				// depends on whether A().R(appId) accepts the app id.
				if (TextUtils.isEmpty(service.b)) {
					if (service.A().R(appId)) {
						service.b().l.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
					} else {
						LogChannel logger2 = service.b().l;
						String appIdString = String.valueOf(appId);
						// An empty app id produces the command text with nothing appended after
						// it.
						logger2.log(appIdString.length() != 0 ? "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(appIdString) : new String("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "));
					}
				}
				service.b().m.log("Debug-level message logging enabled");
				// A mismatch between E and F only logs a warning; start-up still continues and
				// sets x.
				if (service.E != service.F.get()) {
					service.b().f.logValues("Not all components initialized", service.E, service.F.get());
				}
				service.x = true;
				com.google.android.gms.measurement.internal.k_2 service1 = (com.google.android.gms.measurement.internal.k_2) target;
				app.measurement.InitializationParams initParams = ((MeasurementConfig) argument).initializationParams;
				service1.a().h();
				// policy starts as the stored consent and is replaced only if a new consent is
				// chosen below.
				t8.ConsentSettings policy = service1.t().p();
				com.google.android.gms.measurement.internal.i_2 prefsHelper = service1.t();
				com.google.android.gms.measurement.internal.k_2 app1 = prefsHelper.a;
				prefsHelper.h();
				SharedPreferences preferences = prefsHelper.o();
				// sourceDefault becomes the source passed with a chosen consent: -10 for the two
				// manifest defaults, 30 for init params. Otherwise it stays 100, which is also the
				// fallback when consent_source is not stored.
				int sourceDefault = 100;
				int consentSource = preferences.getInt("consent_source", 100);
				t8.MeasurementSettings settings = service1.g;
				com.google.android.gms.measurement.internal.k_2 app2 = settings.owner;
				Boolean adStorage = settings.getBooleanFlag("google_analytics_default_allow_ad_storage");
				t8.MeasurementSettings settings2 = service1.g;
				com.google.android.gms.measurement.internal.k_2 app3 = settings2.owner;
				Boolean analyticsStorage = settings2.getBooleanFlag("google_analytics_default_allow_analytics_storage");
				t8.ConsentSettings consent;
				// Manifest defaults win when at least one default flag is set and t().u(-10)
				// accepts that source. For example, adStorage=true, analyticsStorage=null and
				// u(-10)=true yield ConsentSettings(true, null) with source -10.
				if (adStorage == null && analyticsStorage == null || !service1.t().u(-10)) {
					// When an app id is present and the stored source is one of those listed, the
					// consent is reset to EMPTY with source -10 and no new consent is chosen.
					if (!TextUtils.isEmpty(service1.q().n()) && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 30 || consentSource == 30 || consentSource == 40)) {
						service1.v().setConsent(t8.ConsentSettings.EMPTY, -10, service1.G);
						consent = null;
					} else {
						ConsentFeature.check();
						// Init-param consent is skipped when the flag is on with a non-empty app
						// id, when params or their consent are null, or when t().u(30) rejects
						// source 30.
						if ((service1.g.isEnabled(null, FeatureFlags.initParamsConsentFlag) && !TextUtils.isEmpty(service1.q().n())) || initParams == null || initParams.consentSettings == null || !service1.t().u(30)) {
							consent = null;
						} else {
							consent = t8.ConsentSettings.parse(initParams.consentSettings);
							// An EMPTY parse result is discarded, so it cannot override the stored
							// policy.
							if (!consent.equals(t8.ConsentSettings.EMPTY)) {
								sourceDefault = 30;
							} else {
								consent = null;
							}
						}
					}
				} else {
					consent = new t8.ConsentSettings(adStorage, analyticsStorage);
					sourceDefault = -10;
				}
				// A chosen consent is stored with its source and also becomes the policy applied
				// next.
				if (consent != null) {
					service1.v().setConsent(consent, sourceDefault, service1.G);
					policy = consent;
				}
				service1.v().applyConsent(policy);
				// The first-open time is written from G only while the stored value is still 0, so
				// an existing value is kept.
				if (service1.t().e.get() == 0) {
					service1.b().n.logValue("Persisting first open", service1.G);
					service1.t().e.set(service1.G);
				}
				CollectionState state = service1.v().collectionState;
				if (state.isPending() && state.isReady()) {
					state.owner.t().t.b(null);
				}
				// When i() is false, no collection work starts. If g() holds, the permission and
				// registration warnings are logged before the closing "Uploading is not possible"
				// message.
				if (!service1.i()) {
					if (service1.g()) {
						if (!service1.A().Q("android.permission.INTERNET")) {
							service1.b().f.log("App is missing INTERNET permission");
						}
						if (!service1.A().Q("android.permission.ACCESS_NETWORK_STATE")) {
							service1.b().f.log("App is missing ACCESS_NETWORK_STATE permission");
						}
						// The receiver and service registration checks are skipped when the
						// package wrapper's c() is true or the settings exempt the check.
						if (!y7.PackageWrappers.of(service1.a).c() && !service1.g.isServiceCheckExempt()) {
							if (!com.google.android.gms.measurement.internal.v_2.W(service1.a)) {
								service1.b().f.log("AppMeasurementReceiver not registered/enabled");
							}
							if (!com.google.android.gms.measurement.internal.v_2.X(service1.a)) {
								service1.b().f.log("AppMeasurementService not registered/enabled");
							}
						}
						service1.b().f.log("Uploading is not possible. App measurement disabled");
					}
				} else {
					// Label l1 skips the id bookkeeping when both q().n() and q().l are empty.
					l1: {
						if (TextUtils.isEmpty(service1.q().n())) {
							com.google.android.gms.measurement.internal.e_2 queryHelper = service1.q();
							queryHelper.i();
							if (TextUtils.isEmpty(queryHelper.l)) {
								break l1;
							}
						}
						com.google.android.gms.measurement.internal.v_2 utils = service1.A();
						String appIdValue = service1.q().n();
						com.google.android.gms.measurement.internal.i_2 prefs1 = service1.t();
						prefs1.h();
						String string = prefs1.o().getString("gmp_app_id", null);
						com.google.android.gms.measurement.internal.e_2 queryHelper2 = service1.q();
						queryHelper2.i();
						String adMobAppId = queryHelper2.l;
						com.google.android.gms.measurement.internal.i_2 prefs3 = service1.t();
						prefs3.h();
						// When Z reports that the current ids differ from the stored gmp_app_id
						// and admob_app_id, the preferences and dependent state are reset.
						if (utils.Z(appIdValue, string, adMobAppId, prefs3.o().getString("admob_app_id", null))) {
							service1.b().l.log("Rechecking which service to use due to a GMP App Id change");
							com.google.android.gms.measurement.internal.i_2 prefs4 = service1.t();
							prefs4.h();
							Boolean previousSetting = prefs4.q();
							SharedPreferences.Editor editor = prefs4.o().edit();
							// clear() removes every key in this preferences file, so the value
							// from q() is read beforehand and restored with r() when it was
							// non-null.
							editor.clear();
							editor.apply();
							if (previousSetting != null) {
								prefs4.r(previousSetting);
							}
							service1.r().m();
							service1.u.x();
							service1.u.w();
							service1.t().e.set(service1.G);
							service1.t().f.b(null);
						}
						// The current ids are written every time this block runs, so the next
						// start compares against them.
						com.google.android.gms.measurement.internal.i_2 prefs5 = service1.t();
						String gmpAppId = service1.q().n();
						prefs5.h();
						SharedPreferences.Editor editor = prefs5.o().edit();
						editor.putString("gmp_app_id", gmpAppId);
						editor.apply();
						com.google.android.gms.measurement.internal.i_2 prefs6 = service1.t();
						com.google.android.gms.measurement.internal.e_2 queryHelper3 = service1.q();
						queryHelper3.i();
						String adMobAppId2 = queryHelper3.l;
						prefs6.h();
						SharedPreferences.Editor editor2 = prefs6.o().edit();
						editor2.putString("admob_app_id", adMobAppId2);
						editor2.apply();
					}
					// f is cleared before it is copied into storedIdentifier, so disallowed
					// collection leaves the identifier empty.
					if (!service1.t().p().isCollectionAllowed()) {
						service1.t().f.b(null);
					}
					AnalyticsController owner = service1.v();
					String storedValue = service1.t().f.a();
					owner.storedIdentifier.set(storedValue);
					RolloutFeature.check();
					// With the flag on, if the FirebaseRemoteConfig class is missing from the
					// app's class loader, a non-empty s is logged and cleared.
					if (service1.g.isEnabled(null, FeatureFlags.remoteConfigCheckFlag)) {
						com.google.android.gms.measurement.internal.r_2 classHelper = service1.A();
						try {
							classHelper.a.a.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
						} catch (ClassNotFoundException e) {
							if (!TextUtils.isEmpty(service1.t().s.a())) {
								service1.b().i.log("Remote config removed with active feature rollouts");
								service1.t().s.b(null);
							}
						}
					}
					// When there are no ids at all, m is set and run() returns early, skipping the
					// collection start below.
					if (TextUtils.isEmpty(service1.q().n())) {
						com.google.android.gms.measurement.internal.e_2 queryHelper4 = service1.q();
						queryHelper4.i();
						if (TextUtils.isEmpty(queryHelper4.l)) {
							service1.t().m.a(true);
							return;
						}
					}
					boolean analyticsEnabled = service1.g();
					SharedPreferences prefsFile = service1.t().c;
					// The deferred-collection preference is written as the inverse of g() only
					// when it was never stored and no override exists; for example, g() false
					// stores true.
					if ((prefsFile == null ? true : !prefsFile.contains("deferred_analytics_collection")) && !service1.g.hasDeferredCollectionOverride()) {
						service1.t().s(!analyticsEnabled);
					}
					if (analyticsEnabled) {
						service1.v().onCollectionEnabled();
					}
					service1.z().d.a();
					service1.y().y(new AtomicReference<>());
					com.google.android.gms.measurement.internal.s_2 helper5 = service1.y();
					Bundle bundle = service1.t().v.a();
					helper5.h();
					helper5.i();
					ServiceMetadata metadata = helper5.q(false);
					// The bundle read from t().v is uploaded with metadata from q(false), after
					// h() and i() have run on the helper.
					helper5.t(new app.ads.BundleUploadRunnable(helper5, metadata, bundle));
				}
				// Reached on every path that does not return early, including when i() is false.
				service1.t().m.a(true);
				return;
			}
			// Runs under the AtomicReference's monitor, so a waiting thread sees the value. The
			// notify() in finally wakes one waiter even if reading the setting throws.
			case 6:
				synchronized ((AtomicReference) argument) {
					try {
						AtomicReference reference = (AtomicReference) argument;
						Object owner;
						Object owner2 = owner = target;
						reference.set(((AnalyticsController) owner).owner.g.getSetting(((AnalyticsController) owner2).owner.q().m(), FeatureFlags.settingFlag));
					} finally {
						((AtomicReference) argument).notify();
					}
					return;
				}
			// Follows the same two-phase pattern as case 5. First each component is built,
			// initialized and stored, a count mismatch is logged and initialized is set. Then the
			// event store is prepared, the first run time is recorded and start() is called.
			case 7: {
				UploadService uploader = (UploadService) target;
				UploadServiceConfig uploaderConfig = (UploadServiceConfig) argument;
				uploader.getScheduler().h();
				uploader.uploadTracker = new UploadTracker(uploader);
				t8.EventStore helper1 = new t8.EventStore(uploader);
				helper1.initialize();
				uploader.eventStore = helper1;
				t8.MeasurementSettings helper2 = uploader.getSettings();
				ConfigSource configSource = uploader.configSource;
				// configSource must be set before run(); if it is null, this throws
				// NullPointerException with the message "null reference".
				Objects.requireNonNull(configSource, "null reference");
				helper2.configSource = configSource;
				UploadPreferences helper3 = new UploadPreferences(uploader);
				helper3.initialize();
				uploader.uploadPreferences = helper3;
				BatchProcessor helper4 = new BatchProcessor(uploader);
				helper4.initialize();
				uploader.batchProcessor = helper4;
				SessionTracker helper5 = new SessionTracker(uploader);
				helper5.initialize();
				uploader.sessionTracker = helper5;
				UploadScheduler helper6 = new UploadScheduler(uploader);
				helper6.initialize();
				uploader.uploadScheduler = helper6;
				uploader.networkMonitor = new NetworkMonitor(uploader);
				if (uploader.componentCount != uploader.initializedCount) {
					uploader.getLog().f.logValues("Not all upload components initialized", uploader.componentCount, uploader.initializedCount);
				}
				uploader.initialized = true;
				UploadService uploader1 = (UploadService) target;
				uploader1.getScheduler().h();
				t8.EventStore helper7 = uploader1.eventStore;
				UploadService.checkInitialized(helper7);
				helper7.prepare();
				// firstRunTime is written only while it is 0, so an earlier value survives later
				// starts.
				if (uploader1.uploadPreferences.firstRunTime.get() == 0) {
					LongPreference timer = uploader1.uploadPreferences.firstRunTime;
					// The clock is only null-checked and cast, which throws ClassCastException for
					// another type; the time itself comes from System.currentTimeMillis().
					Objects.requireNonNull((w7.SystemClockImpl) uploader1.getClock());
					timer.set(System.currentTimeMillis());
				}
				uploader1.start();
				return;
			}
			// Applies the continuation to the source task's n() value and sends any failure to
			// resultTask. Cancellation calls w(), and every other exception, whether from n() or
			// from the continuation, goes to u(...).
			default: {
				com.google.android.gms.tasks.c_2 next;
				try {
					next = ((com.google.android.gms.tasks.b_2) ((y8.ContinuationRunner) target).continuation).a(((com.google.android.gms.tasks.c_2) argument).n());
				} catch (RuntimeExecutionException e) {
					// Unwrapping passes on the underlying exception; a null cause or a
					// non-Exception cause leaves the wrapper itself as the failure.
					if (e.getCause() instanceof Exception) {
						y8.ContinuationRunner source = (y8.ContinuationRunner) target;
						Exception cause = (Exception) e.getCause();
						source.resultTask.u(cause);
						return;
					}
					((y8.ContinuationRunner) target).resultTask.u(e);
					return;
				} catch (CancellationException e) {
					((y8.ContinuationRunner) target).resultTask.w();
					return;
				} catch (Exception e) {
					((y8.ContinuationRunner) target).resultTask.u(e);
					return;
				}
				// A null next task fails resultTask with NullPointerException. Otherwise the
				// runner is attached to next through h, e and a using the immediate executor.
				if (next == null) {
					y8.ContinuationRunner source = (y8.ContinuationRunner) target;
					NullPointerException error = new NullPointerException("Continuation returned null");
					source.resultTask.u(error);
				} else {
					Executor executor = y8.ImmediateExecutors.immediateExecutor;
					next.h(executor, (y8.ContinuationRunner) target);
					next.e(executor, (y8.ContinuationRunner) target);
					next.a(executor, (y8.ContinuationRunner) target);
				}
				return;
			}
		}
	}
	
	/**
	 * The object the task acts on. Its runtime type must match what run() casts it to for
	 * taskType, or run() throws ClassCastException.
	 */
	public final Object target;
	// Selects which task run() performs.
	public final int taskType;
	/**
	 * The second input of the task, cast in run() to the type its constructor accepted.
	 */
	public final Object argument;
}
