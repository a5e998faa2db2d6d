package app.prefs;

import com.gartedex.core.atom.bpc.AtomBPC;
import com.gartedex.core.atom.bpc.LocationServerFilter;

import java.util.ArrayList;

import api.response.AppInfo;
import api.response.ErrorState;
import api.response.Experiment;

/**
 * App settings typed on top of KeyValueStore; implementations inherit its rules, including a
 * non-null getString.
 */
public interface AppSettings extends KeyValueStore {
    String getUsername();

    boolean isFirstRun();

    void setAppInstalled(boolean z);

    boolean isAutoConnect();

    void setMigrationRequired(boolean z);

    boolean isProfileSynced();

    void setProfileSynced(boolean z);

    boolean isEnabled();

    void setPersonalizedServer(boolean z);

    boolean isPersonalizedServerRequested();

    void setPersonalizedServerRequested(boolean z);

    boolean isConnected();

    void setReferredFriend(boolean z);

    boolean isKillSwitchOn();

    void setRootDetectionPerformed(boolean z);

    ArrayList<AtomBPC.Location> getRecents();

    void setRecents(ArrayList<AtomBPC.Location> arrayList);

    ArrayList<AtomBPC.Location> getFavorites();

    void setServerLocations(ArrayList<AtomBPC.Location> arrayList);

    ArrayList<AppInfo> getAllowedApps();

    void setAllowedApps(ArrayList<AppInfo> arrayList);

    ArrayList<AppInfo> getSkippedApps();

    void setSkippedApps(ArrayList<AppInfo> arrayList);

    ArrayList<AppInfo> getSelectedApps();

    int getRetryCount();

    void setDoFeedbackFrequency(int i);

    int getSelectedIndex();

    void setInt(int i);

    String getProtocol3();

    boolean isSpeedtestGroupB();

    void setExperiments(ArrayList<Experiment> arrayList);

    void setProtocol(String str);

    String getProtocol();

    boolean isDefaultProtocolSet();

    void setDefaultProtocolSet(boolean z);

    String getServerName();

    void setAlreTiaStatus(String str);

    ErrorState getServerInfo();

    void setTokenMigrationError(ErrorState errorState);

    void setLocationServerFilter(LocationServerFilter locationServerFilter);

    LocationServerFilter getLocationServerFilter();

    String getMultiportPort(String str);

    void setMultiportPort(String str, String str2);

    boolean isAutomaticPortEnabled(String str);

    void setAutomaticPortStatus(boolean z, String str);

    boolean isConnectToFallBack();

    void setConnectToFallBack(boolean z);

    boolean hasUserConsented();

    void setUserConsented(boolean z);

    boolean isGracePeriodVisible();

    void setGracePeriodVisibility(boolean z);

    boolean isCocPreference();

    void setCocPreference(boolean z);

    boolean isAskForStoreRating();

    void setAskForStoreRating(boolean z);

    boolean hasRatedOnPlayStore();

    void setRatedOnPlayStore(boolean z);

    boolean isUserComingFromLogin();

    void setUserComingFromLogin(boolean z);

    boolean isSpeedTestEnabled();

    void setSpeedTest(boolean z);

    boolean hasGivenProtocolChoice();

    void setProtocolChoiceGiven(boolean z);

    boolean isProxyPopupShown();

    void setProxyPopupShown();

    void clearUserData();
}
