/*
 * Turns VPN connection outcomes and user-interface actions into analytics events and sends each
 * one through the EventSink it was built with. Connection events read shared state when the event
 * is built: the current VPN connection properties from ConnectionSettings and the fallback flag
 * from AppSettings. trackUnableToConnect maps the failure's wrapped exception to an ApiError and
 * returns the event it sent, so callers can later hand it to trackViewTroubleshoot or
 * trackCancelTroubleshoot. Most other methods copy their arguments unchanged into a single event
 * constructor, without replacing nulls.
 */
package analytics;

import com.lorrovia.core.exceptions.AtomAPIException;
import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.exceptions.AtomValidationException;
import com.lorrovia.core.exceptions.NetworkException;
import com.lorrovia.core.exceptions.RepoException;
import com.lorrovia.core.models.Protocol;
import com.lorrovia.proxy.utils.error.AtomProxyException;
import com.lorrovia.sdk.android.ConnectionDetails;
import com.lorrovia.sdk.android.DialingType;
import com.google.gson.Gson;

import app.analytics.AnalyticsEvent;
import app.analytics.BaseKit;

import api.response.ApiError;
import api.response.NotificationData;

import app.vpn.settings.ConnectionSettings;
import app.vpn.settings.SpeedTestServers;
import app.vpn.settings.VpnConnectionProperties;

import speedtest.session.RecentSessionMeasurement;

import app.prefs.AppSettings;

import user.SessionRating;

import app.analytics2.MapTrackable;
import app.analytics2.SerializedTrackable;

import kotlin.jvm.internal.Reflection;

/**
 * Builds AnalyticsEvent objects from app state and hands them to the sink. Most methods send one event;
 * trackVpnConnect sends two, and trackNotificationClick sends none for null data.
 */
public final class AnalyticsReporter {

    /**
     * Every method sends its events here; the sink decides which trackers actually receive them.
     */
    public final EventSink sink;

    /**
     * Read on each connect or failure event for the current VpnConnectionProperties, so the event
     * reflects the connection at send time rather than at construction.
     */
    public final ConnectionSettings recentConnection;

    public final RecentSessionMeasurement recentSessionMeasurement;

    /**
     * Only its isConnectToFallBack flag is read, and it is copied into the UnableToConnect and
     * VpnConnect events.
     */
    public final AppSettings persistenceStorage;

    public final SpeedTestServers speedTestResponseParser;

    public final Gson gson;

    public AnalyticsReporter(EventSink analytics,
                             ConnectionSettings recentConnection,
                             RecentSessionMeasurement recentSessionMeasurement,
                             AppSettings persistenceStorage,
                             SpeedTestServers speedTestResponseParser,
                             Gson gson) {
        // The constructor parameter named analytics is the sink that every track call goes
        // through.
        this.sink = analytics;
        this.recentConnection = recentConnection;
        this.recentSessionMeasurement = recentSessionMeasurement;
        this.persistenceStorage = persistenceStorage;
        this.speedTestResponseParser = speedTestResponseParser;
        this.gson = gson;
    }

    /**
     * Protocol name for VPN dialing, otherwise the name of the dialing type.
     */
    public String connectionTypeName(ConnectionDetails connectionDetail) {
        // A null connectionDetail gives a null dialingType, which is neither VPN nor PROXY, so it
        // reaches the "Automatic" branch instead of throwing.
        DialingType dialingType = connectionDetail == null ? null : connectionDetail.getDialingType();
        if (dialingType == DialingType.VPN) {
            Protocol protocol = connectionDetail.getProtocol();
            String name = protocol != null ? protocol.getName() : null;
            // A VPN dialing type with no protocol, or a protocol with no name, yields an empty
            // string rather than null.
            return name != null ? name : "";
        } else if (dialingType != DialingType.PROXY) {
            // Reached for every dialing type other than VPN and PROXY, and for null.
            return "Automatic";
        } else {
            return "Proxy";
        }
    }

    public AnalyticsEvent.UnableToConnectEvent trackUnableToConnect(ConnectionDetails connectionDetail,
                                                              boolean isFallBackConnection,
                                                              int duration,
                                                              AtomException error) {
        // connectionDetail must be non-null here, since it is dereferenced directly; the server IP
        // is passed on as-is and may be null, unlike the session id and address below.
        String server = connectionDetail.getServerIP();
        String id = connectionDetail.getSessionId();
        if (id == null) {
            id = "";
        }
        String location = connectionDetail.getServerAddress();
        if (location == null) {
            location = "";
        }
        // Reuses connectionTypeName, so the event records a protocol name for VPN dialing and
        // "Proxy" or "Automatic" otherwise.
        String dialedProtocolName = connectionTypeName(connectionDetail);

        VpnConnectionProperties vpnConnectionDetails = recentConnection.getVpnConnectionProperties();

        // A null error gives a null cause, which matches no instanceof check and falls through to
        // the all-empty ApiError.
        Exception cause = (error == null) ? null : error.getException();

        // Error code, message and exception class name of the failure
        ApiError apiError;
        // In the API, proxy and validation branches the code comes from getCode, a null message
        // becomes "", and a null simple class name becomes "".
        if (cause instanceof AtomAPIException) {
            AtomException exception = (AtomAPIException) cause;
            String message = exception.errorMessage;
            String type = Reflection.getOrCreateKotlinClass(cause.getClass()).getSimpleName();
            apiError = new ApiError(String.valueOf(exception.getCode()), message == null ? "" : message, type != null ? type : "");
        } else if (cause instanceof AtomProxyException) {
            AtomProxyException exception = (AtomProxyException) cause;
            String message = exception.getMessage();
            String type = Reflection.getOrCreateKotlinClass(cause.getClass()).getSimpleName();
            apiError = new ApiError(String.valueOf(exception.getCode()), message == null ? "" : message, type != null ? type : "");
        } else if (cause instanceof AtomValidationException) {
            AtomException exception = (AtomValidationException) cause;
            String message = exception.errorMessage;
            String type = Reflection.getOrCreateKotlinClass(cause.getClass()).getSimpleName();
            apiError = new ApiError(String.valueOf(exception.getCode()), message == null ? "" : message, type != null ? type : "");
        } else if (cause instanceof NetworkException) {
            String type = Reflection.getOrCreateKotlinClass(cause.getClass()).getSimpleName();
            // Network failures carry no code or message of their own, so the code is "0" and the
            // message is the fixed text "General Error".
            apiError = new ApiError(String.valueOf(0), "General Error", type != null ? type : "");
        } else if (cause instanceof RepoException) {
            RepoException exception = (RepoException) cause;
            String type = Reflection.getOrCreateKotlinClass(cause.getClass()).getSimpleName();
            // Unlike the branches above, the RepoException message is passed without an
            // empty-string default.
            apiError = new ApiError(String.valueOf(exception.getErrorCode()), exception.getMessage(), type != null ? type : "");
        } else {
            // Any other cause, including null, yields an ApiError whose three fields are all empty
            // strings.
            apiError = new ApiError("", "", "");
        }

        // The stored fallback flag is read at send time and is separate from the caller's
        // isFallBackConnection argument; both go into the event.
        boolean shownToUser = persistenceStorage.isConnectToFallBack();
        AnalyticsEvent.UnableToConnectEvent event = new AnalyticsEvent.UnableToConnectEvent(server, id, location, dialedProtocolName, vpnConnectionDetails, isFallBackConnection, duration, apiError, shownToUser);
        sink.track(event);
        // The same instance that was tracked is returned, so a later troubleshoot event can embed
        // the exact failure details.
        return event;
    }

    public void trackVpnConnect(boolean isFallBackConnection) {
        // The VpnConnect event is sent first, then the TtcKit singleton in a separate track call;
        // the sink delivers them in that order.
        sink.track(
                new AnalyticsEvent.VpnConnect(recentConnection.getVpnConnectionProperties(), persistenceStorage.isConnectToFallBack(), isFallBackConnection)
        );
        sink.track(BaseKit.TtcKit.INSTANCE);
    }

    public void trackAutoLogin() {
        // Sends the shared AppLaunched singleton, so no per-call data is attached.
        sink.track(AnalyticsEvent.AppLaunched.INSTANCE);
    }

    public void trackConnectSelection(String connectVia, String selectedInterface, String currentScreen, String appliedInterface, String selectedInterfaceScreen, String selectedProtocolName, String alwaysOnEnabled) {
        // All seven strings are passed straight through in parameter order; nulls are not
        // replaced.
        sink.track(
                new AnalyticsEvent.ReconnectWithSelectedProtocol(connectVia, selectedInterface, currentScreen, appliedInterface, selectedInterfaceScreen, selectedProtocolName, alwaysOnEnabled)
        );
    }

    public void trackViewReconnectPopup(String connectVia, String selectedInterface, String appliedInterface, String currentScreen, String selectedInterfaceScreen, String selectedProtocolName, String alwaysOnEnabled) {
        // The argument order differs from trackConnectSelection: appliedInterface comes before
        // currentScreen here, both in the parameters and in the constructor.
        sink.track(
                new AnalyticsEvent.ViewReconnectPopup(connectVia, selectedInterface, appliedInterface, currentScreen, selectedInterfaceScreen, selectedProtocolName, alwaysOnEnabled)
        );
    }

    public void trackViewAlreadyConnectedPopup(String openedFrom, String openedLocationList, String currentScreen, String appliedInterface, String statusMessage) {
        sink.track(
                new AnalyticsEvent.ViewAlreadyConnectedPopUpEvent(openedFrom, openedLocationList, currentScreen, appliedInterface, statusMessage)
        );
    }

    public void trackViewContactSupport(String fromModule) {
        sink.track(new AnalyticsEvent.ViewIntercomEvent(fromModule));
    }

    public void trackViewTroubleshoot(boolean isUserLoggedIn, String vpnState, AnalyticsEvent.UnableToConnectEvent unableToConnectEvent) {
        // The embedded UnableToConnectEvent is expected to be the one returned earlier by
        // trackUnableToConnect.
        sink.track(new AnalyticsEvent.ViewTroubleshootEvent(isUserLoggedIn, vpnState, unableToConnectEvent));
    }

    public void trackViewReferAFriend(String openedFrom, String currentScreen, String isUserLoggedIn) {
        sink.track(
                new AnalyticsEvent.ViewReferAFriendEvent(openedFrom, currentScreen, isUserLoggedIn)
        );
    }

    public void trackClickAddOn(String currentScreen, String addOnName, String openedFrom) {
        sink.track(
                new AnalyticsEvent.ClickAddOn(currentScreen, addOnName, openedFrom)
        );
    }

    public void trackRouteToMemberArea(String screenName, String event, String openedFrom, String userLoginStatus) {
        sink.track(
                new AnalyticsEvent.RouteToMemberArea(screenName, event, openedFrom, userLoginStatus)
        );
    }

    public void trackRouteLiveChat(String openedFrom) {
        sink.track(
                new AnalyticsEvent.RouteLiveChatEvent(openedFrom)
        );
    }

    public void trackCancelTroubleshoot(String screenName, AnalyticsEvent.UnableToConnectEvent unableToConnectEvent) {
        // Like trackViewTroubleshoot, this attaches a previously returned UnableToConnectEvent to
        // the new event.
        sink.track(
                new AnalyticsEvent.CancelTroubleshootEvent(screenName, unableToConnectEvent)
        );
    }

    public void trackUserLogout(String screenName, String savedRegionsCount) {
        sink.track(
                new AnalyticsEvent.Logout(screenName, savedRegionsCount)
        );
    }

    public void trackEvent(MapTrackable event) {
        // Prebuilt events are forwarded unchanged; routing to trackers depends on their runtime
        // type in the sink's trackers.
        sink.track(event);
    }

    public void trackEventFlow(SerializedTrackable event) {
        sink.track(event);
    }

    public void trackFetchAccountInfoFailed(String reason, int errorCode, String method, String action) {
        sink.track(new AnalyticsEvent.FailFetchUserDetails(reason, errorCode, method, action));
    }

    public void trackSendFlow(String connectionStatus,
                              String accountStatus,
                              String screenName,
                              String vpnConnectionStatus,
                              String publicIp) {
        // connectionStatus is the first parameter but is passed as the last constructor argument;
        // the other four keep their relative order.
        sink.track(new AnalyticsEvent.AppInstall(accountStatus, screenName, vpnConnectionStatus, publicIp, connectionStatus));
    }

    public void trackViewNotification(NotificationData notificationData) {
        // No null check here, so a null notificationData still produces an event, unlike
        // trackNotificationClick.
        sink.track(new AnalyticsEvent.ViewNotificationEvent(notificationData));
    }

    public void trackNotificationClick(NotificationData notificationData) {
        if (notificationData != null) {
            sink.track(new AnalyticsEvent.ClickNotificationEvent(notificationData));
        }
    }

    public void trackRenewExpiryNotification(String billingCycle, String paymentGateway, String openedFrom) {
        sink.track(
                new AnalyticsEvent.ShowExpiryPopup(billingCycle, paymentGateway, openedFrom)
        );
    }

    public void trackExpiryRenewClicked(String billingCycle, String paymentGateway, String openedFrom, String dateDifference, String memberArea, String status) {
        sink.track(
                new AnalyticsEvent.ExpiryRenewClicked(billingCycle, paymentGateway, openedFrom, dateDifference, memberArea, status)
        );
    }

    public void trackLoginFailed(String loginVia, String username, String method, String reason, int errorCode) {
        sink.track(new AnalyticsEvent.FetchAccountInfoFailed(loginVia, username, method, reason, errorCode));
    }

    public void trackClickFastest(String openedFrom, String currentScreen, String status) {
        sink.track(new AnalyticsEvent.ReferAFriend(openedFrom, currentScreen, status));
    }

    public void trackUserRatedEvent(SessionRating sessionRating, String action) {
        // sessionRating must be non-null; the rating and feedback are read from it at send time,
        // and action is passed alongside.
        sink.track(new AnalyticsEvent.PlayStoreRating(sessionRating.getRating(), sessionRating.getFeedback(), action));
    }

    public void trackAccountValidated(String status, int code) {
        sink.track(new AnalyticsEvent.FailGetFirewallPoliciesEvent(status, code));
    }

    public void trackErrorMessage(String message, int errorCode) {
        sink.track(new AnalyticsEvent.FailedLoadingLocation(message, errorCode));
    }

    public void trackFailureReason(String reason) {
        sink.track(new AnalyticsEvent.FailedToGetConnectedLocation(reason));
    }

    public void trackTypeSelected(String type) {
        // The selected type string is the event's only field.
        sink.track(new AnalyticsEvent.PingTime(type));
    }
}
