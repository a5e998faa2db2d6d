/*
 * Builds the property map for a VPN connection analytics event by adding connection and selection
 * fields on top of the map from the parent class. Subclasses supply the selection state and the
 * fallback flag through the abstract getters, while the connection details and the speed-test
 * parser come from the constructor. buildProperties reads the details first, then the selection
 * state, and skips either block when its source is null. Many nullable strings read inside those
 * blocks are written as empty strings rather than null.
 */
package app.analytics;

import analytics.AnalyticsKit;
import com.lorrovia.core.models.Protocol;
import com.lorrovia.sdk.android.ConnectionDetails;
import com.lorrovia.sdk.android.DialingType;
import com.lorrovia.sdk.android.ServerFilterType;
import com.gartedex.core.atom.bpc.AtomBPC;
import app.util.ConnectionUtils;
import kotlin.jvm.internal.Intrinsics;
import app.vpn.settings.SpeedTestServers;
import app.vpn.settings.VpnConnectionProperties;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public abstract class ConnectionEventProperties extends AnalyticsEvent {
  public final ConnectionDetails details;
  /**
   * Parses the speed-test response into extra properties; null disables that step.
   */
  public final SpeedTestServers fastestServerParser;

  /**
   * selectionState and isConnectingToFallback are not stored here; the values used later come from
   * the abstract getters.
   */
  public ConnectionEventProperties(ConnectionDetails details, VpnConnectionProperties selectionState,
      SpeedTestServers fastestServerParser, boolean isConnectingToFallback, int defaultsMask) {
    super(null);
    // Set bits in the mask leave the matching argument at its default of null.
    this.details = (defaultsMask & 1) != 0 ? null : details;
    // Only bits 1 and 4 are read: a mask of 5 leaves both fields null, a mask of 2 keeps both.
    this.fastestServerParser = (defaultsMask & 4) != 0 ? null : fastestServerParser;
  }

  @Override
  public Map<String, Object> buildProperties(AnalyticsKit kit) {
    Map<String, Object> props = super.buildProperties(kit);
    // Both operands are string constants and the second comparison matches, so the time stamp is
    // added on every call.
    if (Intrinsics.areEqual("production", "beta")
        || Intrinsics.areEqual("production", "production")) {
      // Locale.US keeps the digits ASCII. The pattern writes the UTC date and time of day in
      // ISO 8601 form.
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
      dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
      String format = dateFormat.format(new Date());
      props.put("time", format);
    }
    props.put("atom_sdk", "4.2.1-beta02");
    props.put("atom_bpc", "1.4.1-beta02");
    // Put before the details check so the flag is present even when there are no connection
    // details.
    props.put("connect_to_fallback", Boolean.valueOf(isConnectingToFallback()));
    ConnectionDetails connectionDetails = getDetails();
    if (connectionDetails != null) {
      String serverIP = connectionDetails.getServerIP();
      if (serverIP == null) {
        serverIP = "";
      }
      props.put("server_ip", serverIP);
      String sessionId = connectionDetails.getSessionId();
      if (sessionId == null) {
        sessionId = "";
      }
      props.put("session_id", sessionId);
      String serverAddress = connectionDetails.getServerAddress();
      if (serverAddress == null) {
        serverAddress = "";
      }
      props.put("server_dns", serverAddress);
      DialingType dialingType = connectionDetails.getDialingType();
      String dialedProtocolName;
      // A VPN dial reports the protocol name, or an empty string when the protocol or its name is
      // null; PROXY reports Proxy; any other type, including null, reports Automatic.
      if (dialingType == DialingType.VPN) {
        Protocol protocol = connectionDetails.getProtocol();
        dialedProtocolName = protocol == null ? null : protocol.getName();
        if (dialedProtocolName == null) {
          dialedProtocolName = "";
        }
      } else if (dialingType == DialingType.PROXY) {
        dialedProtocolName = "Proxy";
      } else {
        dialedProtocolName = "Automatic";
      }
      props.put("dialed_protocol_name", dialedProtocolName);
      props.put("connection_attempts", connectionDetails.getConnectionAttempts());
      String connectionMethod = connectionDetails.getConnectionMethod();
      if (connectionMethod == null) {
        connectionMethod = "";
      }
      props.put("connection_method", connectionMethod);
      String fastestServerFindingMethod = connectionDetails.getFastestServerFindingMethod();
      if (fastestServerFindingMethod == null) {
        fastestServerFindingMethod = "";
      }
      props.put("speed_test_method", fastestServerFindingMethod);
      props.put("is_filtered_server", connectionDetails.isFiltered());
      String nasIdentifier = connectionDetails.getNasIdentifier();
      if (nasIdentifier == null) {
        nasIdentifier = "";
      }
      props.put("nas_identifier", nasIdentifier);
      props.put("is_connection_over_connection", connectionDetails.isConnectionOverConnection());
      props.put("is_experimented_server", connectionDetails.isExperimentedServer());
      props.put("is_obfuscation_supported", connectionDetails.isOVPNObfuscatedSupported());
      props.put("is_dialed_with_obfuscated_server", connectionDetails.isDialedWithOVPNObfuscatedServer());
      props.put("dialed_location", ConnectionUtils.getConnectionLocationName(connectionDetails));
      props.put("dialed_with_multiport", connectionDetails.isDialedWithMultiport());
      props.put("dialed_port", connectionDetails.getDialedPort());
      props.put("is_dialed_with_quantum_server", connectionDetails.isDialedQuantumResistantServer());
      props.put("internet_checking_attempts", connectionDetails.getInternetCheckingAttempt());
      // The parser runs only for a non-empty response and when a parser was given; its map is
      // merged in with putAll, so its keys can replace ones written above.
      if (connectionDetails.getFastestServerFindingApiResponse().length() > 0) {
        try {
          SpeedTestServers serverParser = getFastestServerParser();
          if (serverParser != null) {
            String fastestServerFindingApiResponse = connectionDetails.getFastestServerFindingApiResponse();
            props.putAll(serverParser.parseServers(fastestServerFindingApiResponse));
          }
        } catch (Exception e) {
          // A parse failure is printed and dropped; the properties already put are still returned.
          e.printStackTrace();
        }
      }
    }
    VpnConnectionProperties selectionState = getSelectionState();
    if (selectionState != null) {
      // Filters are split by type: a filter converting to INCLUDE goes to the included list, any
      // other type to the excluded list, and a null identifier is kept as an empty string. For
      // example INCLUDE with a and EXCLUDE with no identifier give [a] and [""].
      ArrayList includedNasIdentifiers = new ArrayList();
      ArrayList excludedNasIdentifiers = new ArrayList();
      Iterable<AtomBPC.ServerFilter> serverFilters = selectionState.getServerFilters();
      if (serverFilters != null) {
        for (AtomBPC.ServerFilter serverFilter : serverFilters) {
          if (serverFilter.getFilterType().toAtomServerFilterType() == ServerFilterType.INCLUDE) {
            String includedIdentifier = serverFilter.getNasIdentifier();
            if (includedIdentifier == null) {
              includedIdentifier = "";
            }
            includedNasIdentifiers.add(includedIdentifier);
          } else {
            String excludedIdentifier = serverFilter.getNasIdentifier();
            if (excludedIdentifier == null) {
              excludedIdentifier = "";
            }
            excludedNasIdentifiers.add(excludedIdentifier);
          }
        }
      }
      String bririRaStatus = selectionState.getBririRaStatus();
      // Maps the two split tunnel statuses to allow_apps and do_not_allow_apps; null or any other
      // value gives off.
      String bririRaValue = Intrinsics.areEqual(bririRaStatus, "split_tunnel_allowed_apps") ? "allow_apps" : Intrinsics.areEqual(bririRaStatus, "split_tunnel_do_not_allowed_apps") ? "do_not_allow_apps" : "off";
      Boolean automaticPortStatus = selectionState.getAutomaticPortStatus();
      // A null automatic port status counts as enabled, while a null experiment server request
      // below counts as false.
      props.put("is_automatic_port_enabled", Boolean.valueOf(automaticPortStatus == null ? true : automaticPortStatus.booleanValue()));
      props.put("included_nas_identifiers", includedNasIdentifiers);
      props.put("excluded_nas_identifiers", excludedNasIdentifiers);
      props.put("selected_protocol_name", selectionState.getSelectedProtocol());
      props.put("selected_interface", selectionState.getSelectedInterface());
      AtomBPC.Location selectedLocation = selectionState.getSelectedLocation();
      // Empty when no location is selected or it has no name.
      String name = selectedLocation == null ? null : selectedLocation.getName();
      if (name == null) {
        name = "";
      }
      props.put("selected_location", name);
      props.put("connect_via", selectionState.getConnectVia());
      props.put("is_filtered_server_requested", selectionState.isFilteredServerRequested());
      props.put("personalise_server_selection_enabled", selectionState.isPersonalizedServerStatus());
      props.put("split_tunneling_status", bririRaValue);
      Boolean isExperimentServerRequested = selectionState.isExperimentServerRequested();
      props.put("is_experiment_server_requested", Boolean.valueOf(isExperimentServerRequested == null ? false : isExperimentServerRequested.booleanValue()));
    }
    return props;
  }

  public ConnectionDetails getDetails() {
    return this.details;
  }

  /**
   * Supplied by subclasses; a null result skips the whole selection block.
   */
  public abstract VpnConnectionProperties getSelectionState();

  /**
   * Written under connect_to_fallback on every call.
   */
  public abstract boolean isConnectingToFallback();

  public SpeedTestServers getFastestServerParser() {
    return this.fastestServerParser;
  }
}
