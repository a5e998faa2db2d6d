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
    boolean isLoggedIn();

    boolean isDebugEnabled();

    String getUsername();

    void setEnabled(boolean z);

    void setSecureDns(boolean z);

    void clearCache();

    void setBiometric(boolean z);

    boolean isBiometric();

    boolean isFirstRun();

    void setFirstRun(boolean z);

    void setAnalyticsOn(boolean z);

    boolean isAnalyticsOn();

    void setNotifications(boolean z);

    boolean isAutoConnect();

    boolean isNotificationsOn();

    boolean isEnabled();

    boolean isSecureDns();

    boolean isAdBlocker();

    boolean isVpnActive();

    boolean isDarkMode();

    void setDarkMode(boolean z);

    void setDebugEnabled(boolean z);

    void setUpdateAvailable(boolean z);

    boolean isUpdateAvailable();

    void setConnected(boolean z);

    boolean isConnected();

    void setServerInfo(String str, String str2);

    void setInt(int i);

    void setConnecting(boolean z);

    boolean isConnecting();

    boolean isKillSwitchOn();

    void setKillSwitchOn(boolean z);

    void setAdBlocker(boolean z);

    boolean isAlreTiaEnabled();

    ArrayList<AtomBPC.Location> getLocations();

    ArrayList<AtomBPC.Location> getCachedLocations();

    ArrayList<AppInfo> getInstalledApps();

    int getRetryCount();

    void setRetryCount(int i);

    void setLocations(ArrayList<AtomBPC.Location> arrayList);

    void setLocationFilterEnabled(boolean z);

    void setCachedLocations(ArrayList<AtomBPC.Location> arrayList);

    void setAppList(ArrayList<AppInfo> arrayList);

    boolean hasLocation(String str);

    void clearLocations();

    void setVpnActive(boolean z);

    String getProtocol3();

    int getSelectedIndex();

    ArrayList<AppInfo> getApps();

    void setApps(ArrayList<AppInfo> arrayList);

    void setExperiments(ArrayList<Experiment> arrayList);

    void setProtocol(String str);

    String getProtocol();

    void setServerName(String str);

    String getServerName();

    ErrorState getErrorState();

    void setErrorState(ErrorState errorState);

    void setLocationFilter(LocationServerFilter locationServerFilter);

    LocationServerFilter getLocationFilter();

    String getStoredValue(String str);

    void setConnectionState(boolean z, String str);

    void setAlreTiaEnabled(boolean z);

    ArrayList<AppInfo> getSelectedApps();

    boolean isRecentlyConnected();
}
