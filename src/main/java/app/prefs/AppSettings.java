/*
 * Declares the typed settings the app reads and writes. They cover account and first-run flags,
 * connection, auto-connect and kill-switch state, recent and favourite server locations, app
 * lists, protocol and per-protocol port choices, experiments, error state, and prompt flags such
 * as consent, rating and the proxy popup. It extends KeyValueStore, so any implementation must
 * also supply the raw string and boolean get, put and remove operations. clearUserData is the
 * single call this interface offers for wiping user data.
 */
package app.prefs;

import com.gartedex.core.atom.bpc.AtomBPC;
import com.gartedex.core.atom.bpc.LocationServerFilter;

import java.util.ArrayList;

import api.response.AppInfo;
import api.response.ErrorState;
import api.response.Experiment;

public interface AppSettings extends KeyValueStore {
    String getUsername();

    boolean isFirstRun();

    void setAppInstalled(boolean installed);

    boolean isAutoConnect();

    void setMigrationRequired(boolean required);

    boolean isProfileSynced();

    void setProfileSynced(boolean synced);

    boolean isEnabled();

    void setPersonalizedServer(boolean personalized);

    boolean isPersonalizedServerRequested();

    void setPersonalizedServerRequested(boolean requested);

    boolean isConnected();

    void setReferredFriend(boolean referred);

    boolean isKillSwitchOn();

    void setRootDetectionPerformed(boolean performed);

    /**
     * Location lists are passed and returned as ArrayList, so callers can rely on indexed access
     * and mutability in the returned value.
     */
    ArrayList<AtomBPC.Location> getRecents();

    void setRecents(ArrayList<AtomBPC.Location> recentsList);

    ArrayList<AtomBPC.Location> getFavorites();

    void setServerLocations(ArrayList<AtomBPC.Location> favouritesList);

    ArrayList<AppInfo> getAllowedApps();

    void setAllowedApps(ArrayList<AppInfo> list);

    ArrayList<AppInfo> getSkippedApps();

    void setSkippedApps(ArrayList<AppInfo> list);

    /**
     * There is no matching setter for selected apps in this interface.
     */
    ArrayList<AppInfo> getSelectedApps();

    int getRetryCount();

    void setDoFeedbackFrequency(int value);

    int getSelectedIndex();

    void setInt(int value);

    String getProtocol3();

    boolean isSpeedtestGroupB();

    void setExperiments(ArrayList<Experiment> list);

    void setProtocol(String protocol);

    String getProtocol();

    boolean isDefaultProtocolSet();

    void setDefaultProtocolSet(boolean defaultProtocolSet);

    String getServerName();

    void setAlreTiaStatus(String status);

    ErrorState getServerInfo();

    void setTokenMigrationError(ErrorState errorState);

    void setLocationServerFilter(LocationServerFilter filter);

    LocationServerFilter getLocationServerFilter();

    /**
     * Port values and automatic-port status are stored per protocol string, so each protocol keeps
     * its own setting.
     */
    String getMultiportPort(String protocol);

    void setMultiportPort(String protocol, String port);

    boolean isAutomaticPortEnabled(String protocol);

    void setAutomaticPortStatus(boolean status, String protocol);

    boolean isConnectToFallBack();

    void setConnectToFallBack(boolean connectToFallBack);

    boolean hasUserConsented();

    void setUserConsented(boolean consented);

    boolean isGracePeriodVisible();

    void setGracePeriodVisibility(boolean z);

    boolean isCocPreference();

    void setCocPreference(boolean enabled);

    boolean isAskForStoreRating();

    void setAskForStoreRating(boolean ask);

    boolean hasRatedOnPlayStore();

    void setRatedOnPlayStore(boolean rated);

    boolean isUserComingFromLogin();

    void setUserComingFromLogin(boolean fromLogin);

    boolean isSpeedTestEnabled();

    void setSpeedTest(boolean enabled);

    boolean hasGivenProtocolChoice();

    void setProtocolChoiceGiven(boolean given);

    boolean isProxyPopupShown();

    /**
     * Takes no argument, so this interface can only mark the popup as shown.
     */
    void setProxyPopupShown();

    void clearUserData();
}
