/*
 * Abstract component base with an empty body that gathers activity-level injector and entry-point
 * interfaces. Each method a concrete component offers here comes from one of these interfaces. The
 * DefaultViewModelFactories.ActivityEntryPoint lets Hilt fetch default ViewModel factories for
 * activities. FragmentComponentBuilderEntryPoint lets fragment components be built from this one.
 */
package app.di2;

import accountdetails.AccountDetailsInjector;
import app.auth2.AuthActivityEntryPoint;
import app.coaching.UpdateOnBoardingInjector;
import app.consent.UserConsentActivityEntryPoint;
import app.dashboard.callbacks.DashboardCallback;
import app.ui.base2.LanguageActivityInjector;
import activitybase.LocationsActivityInjector;
import app.ui.callback.NotificationActivityInjector;
import permissiondialog.PermissionDialogInjector;
import app.di.base.ProtocolActivityInjector;
import qr.QRCodeActivityInjector;
import app.referral.ReferAFriendComponent;
import app.settings2.SettingsActivityInjector;
import setupdevices.SetupDevicesInjector;
import bririra.BririRaInjector;
import app.troubleshoot.ActivityInjector;

/**
 * Lists sixteen app interfaces plus three Hilt interfaces. Code that casts the component to a
 * listed interface throws ClassCastException if that interface is removed. Adding an interface
 * whose method matches another listed method's name and parameters but has a different return type
 * will not compile.
 */
public abstract class BaseComponent
                        implements
                                AccountDetailsInjector,
                                AuthActivityEntryPoint,
                                UpdateOnBoardingInjector,
                                DashboardCallback,
                                LocationsActivityInjector,
                                NotificationActivityInjector,
                                UserConsentActivityEntryPoint,
                                PermissionDialogInjector,
                                QRCodeActivityInjector,
                                ReferAFriendComponent,
                                SettingsActivityInjector,
                                ProtocolActivityInjector,
                                BririRaInjector,
                                LanguageActivityInjector,
                                SetupDevicesInjector,
                                ActivityInjector,
                                dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
                                dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
                                dagger.hilt.internal.GeneratedComponent


{
}
