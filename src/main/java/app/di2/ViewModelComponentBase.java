/*
 * Abstract component base with an empty body that gathers fragment-level injector, listener and
 * callback interfaces, thirty app interfaces in all. It also lists
 * DefaultViewModelFactories.FragmentEntryPoint, the fragment counterpart of the ActivityEntryPoint
 * in BaseComponent, which lets Hilt fetch default ViewModel factories for fragments. A concrete
 * component must implement every method these interfaces declare.
 */
package app.di2;

import app.ui.bririra.SearchAppsInjector;
import authdialogs.AuthDialogInjector;
import authdialogs.BottomSheetInjector;
import base.BaseFragmentInjector;
import app.locations.cities.CitiesFragmentInjector;
import app.onboarding.OnboardingFragmentListener;
import ui.fragment.ComponentInjector;
import app.ui.handlers.VerifyFragmentInjector;
import extras.ExtrasFragmentInjector;
import app.fragment.FragmentInjector;
import fragments.SecondFragmentInjector;
import fragments.ThirdFragmentInjector;
import generalsettings.GeneralSettingsInjector;
import support.ui.PreferenceInjector;
import app.dashboard.listeners.HomeUpdateCallback;
import troubleshoot.ui.TroubleShootInjector;
import app.locations.ui.LocationsFragmentInjector;
import app.auth.token.LoginFragmentInjector;
import app.coaching.OnboardingInjector;
import app.onboarding.OnboardingViewListener;
import preferences.PreferencesFragmentInjector;
import app.di.base.SettingsFragmentInjector;
import app.ui.callbacks.InAppPurchaseCallback;
import app.dialogs.SearchFragmentInjector;
import app.signup.SavedEmailFragmentComponent;
import support.SupportFragmentInjector;
import troubleshootui.TroubleShootFragmentInjector;
import app.upgrade.UpgradeFragmentInjector;
import app.consent.UserConsentFragmentEntryPoint;
import signup.SignUpWithEmailInjector;

/**
 * Code that casts the component to a listed interface throws ClassCastException if that interface
 * is removed. Two listed interfaces may declare the same method only with compatible return types,
 * or the class will not compile.
 */
public abstract class ViewModelComponentBase
            implements
                            LoginFragmentInjector,
                            OnboardingInjector,
                            HomeUpdateCallback,
                            SearchFragmentInjector,
                            UserConsentFragmentEntryPoint,
                            FragmentInjector,
                            SecondFragmentInjector,
                            ThirdFragmentInjector,
                            OnboardingFragmentListener,
                            OnboardingViewListener,
                            PreferencesFragmentInjector,
                            SearchAppsInjector,
                            BaseFragmentInjector,
                            InAppPurchaseCallback,
                            VerifyFragmentInjector,
                            UpgradeFragmentInjector,
                            SettingsFragmentInjector,
                            CitiesFragmentInjector,
                            LocationsFragmentInjector,
                            SavedEmailFragmentComponent,
                            TroubleShootInjector,
                            AuthDialogInjector,
                            SignUpWithEmailInjector,
                            BottomSheetInjector,
                            GeneralSettingsInjector,
                            SupportFragmentInjector,
                            PreferenceInjector,
                            ComponentInjector,
                            ExtrasFragmentInjector,
                            TroubleShootFragmentInjector,
                            dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
                            dagger.hilt.internal.GeneratedComponent


        {

}
