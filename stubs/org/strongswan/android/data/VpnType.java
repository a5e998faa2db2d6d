/* Stand-in for strongSwan's VPN types (the IKEv2 engine can't be had). */
package org.strongswan.android.data;

public enum VpnType {
    IKEV2_EAP, IKEV2_CERT, IKEV2_CERT_EAP, IKEV2_EAP_TLS, IKEV2_BYOD_EAP
}
