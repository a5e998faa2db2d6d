/*
 * Maps numeric SDK error codes to message text. Integer constants name the codes, and a static
 * block fills a SparseArray once, when the class loads. getErrorMessage resolves any int in three
 * steps: an exact table entry, then the 5002 to 5005 range, then a generic connection-failure
 * text. Not every constant has a table entry, so some constants resolve only through the range or
 * the fallback. Only the static block writes to the private table, so it does not change after
 * loading.
 */
package com.lorrovia.sdk.android;

import android.util.SparseArray;

/**
 * Utility class used for retrieving error message from error code
 */
public final class Errors {
    /**
     * Each constant's value equals the digits in its name, so callers may pass either the constant
     * or the literal. The set has gaps, such as 5004 or 5007, that no constant names.
     */
    public static final int _5001 = 5001;
    /**
     * _5002 is the lower bound of the range that getErrorMessage maps to the reseller
     * authentication text. Neither 5002 nor 5003 has a table entry, so both reach that range
     * check.
     */
    public static final int _5002 = 5002;
    public static final int _5003 = 5003;
    /**
     * _5005 is the inclusive upper bound of that range. 5004 also falls inside it, even though no
     * constant names it.
     */
    public static final int _5005 = 5005;
    public static final int _5006 = 5006;
    public static final int _5008 = 5008;
    public static final int _5010 = 5010;
    public static final int _5012 = 5012;
    /**
     * 5013 has a constant but no table entry, so getErrorMessage(5013) gets null from the table,
     * fails the range test and returns the generic connection message. 5015, 5057, 5059 and 5060
     * resolve the same way.
     */
    public static final int _5013 = 5013;
    public static final int _5014 = 5014;
    public static final int _5015 = 5015;
    public static final int _5016 = 5016;
    public static final int _5029 = 5029;
    public static final int _5030 = 5030;
    public static final int _5034 = 5034;
    public static final int _5035 = 5035;
    public static final int _5036 = 5036;
    public static final int _5038 = 5038;
    public static final int _5039 = 5039;
    public static final int _5040 = 5040;
    public static final int _5041 = 5041;
    public static final int _5042 = 5042;
    public static final int _5043 = 5043;
    public static final int _5044 = 5044;
    public static final int _5054 = 5054;
    public static final int _5055 = 5055;
    public static final int _5056 = 5056;
    public static final int _5057 = 5057;
    public static final int _5059 = 5059;
    public static final int _5060 = 5060;
    public static final int _5061 = 5061;
    public static final int _5062 = 5062;
    public static final int _5063 = 5063;
    public static final int _5064 = 5064;
    public static final int _5065 = 5065;
    public static final int _5067 = 5067;
    public static final int _5068 = 5068;
    public static final int _5069 = 5069;
    public static final int _5070 = 5070;
    public static final int _5071 = 5071;
    public static final int _5072 = 5072;
    public static final int _5073 = 5073;
    public static final int _5074 = 5074;
    public static final int _5075 = 5075;
    public static final int _5077 = 5077;
    public static final int _5078 = 5078;
    public static final int _5079 = 5079;
    public static final int _5080 = 5080;
    public static final int _5081 = 5081;
    public static final int _5084 = 5084;
    public static final int _5085 = 5085;
    public static final int _5086 = 5086;
    public static final int _5087 = 5087;
    public static final int _5088 = 5088;
    public static final int _5089 = 5089;
    public static final int _5092 = 5092;
    public static final int _5093 = 5093;
    public static final int _5094 = 5094;
    public static final int _5096 = 5096;
    public static final int _5097 = 5097;
    public static final int _5102 = 5102;
    public static final int _5103 = 5103;
    public static final int _5104 = 5104;
    public static final int _5110 = 5110;
    public static final int _5113 = 5113;
    public static final int _5114 = 5114;
    public static final int _5115 = 5115;
    public static final int _5116 = 5116;
    public static final int _5117 = 5117;
    public static final int _5118 = 5118;
    public static final int _5121 = 5121;
    public static final int _5122 = 5122;
    public static final int _5125 = 5125;
    public static final int _5126 = 5126;
    public static final int _5127 = 5127;
    public static final int _5128 = 5128;
    public static final int _5129 = 5129;
    public static final int _5130 = 5130;
    public static final int _5132 = 5132;
    public static final int _5137 = 5137;
    public static final int _5138 = 5138;
    /**
     * _5139 is the highest constant, but getErrorMessage does not limit its input to these values
     * and accepts any int.
     */
    public static final int _5139 = 5139;

    /**
     * This private static variable "errorWithCodes" is a SparseArray that stores error codes as keys
     * and their corresponding error messages as values. It is used to map error codes to their
     * human-readable error messages.
     */
    private static SparseArray<String> errorWithCodes = new SparseArray<String>();

    /**
     * This static block adds error codes and their corresponding messages to the "errorWithCodes"
     * SparseArray.
     */
    static {
        // Keys are appended in ascending order. SparseArray.append is cheapest when each new key
        // is larger than every stored one; a key out of order is still stored, only through a
        // slower insert, so keep new entries in numeric order.
        errorWithCodes.append(5001, "SecretKey is required");
        errorWithCodes.append(5006, "Username and Password must not be null or empty");
        errorWithCodes.append(5008, "Provide VPN Credentials or a UUID");
        errorWithCodes.append(5010, "VPNProperties must not be null");
        // 5012 maps to the same text that getErrorMessage returns as its fallback, so a table hit
        // and the default give the same output for this code, and for 5128 as well.
        errorWithCodes.append(5012, "Unable to establish connection");
        errorWithCodes.append(5014, "Unable to establish connection. No server available for dialing");
        errorWithCodes.append(5016, "Access denied while writing config file");
        // Messages are plain strings returned as they are. This one points the caller to an inner
        // exception that this class neither holds nor returns.
        errorWithCodes.append(5029, "Something went wrong, please see Inner Exception for details");
        errorWithCodes.append(5030, "This user is not permitted to connect to this server");
        errorWithCodes.append(5034, "Unable to generate VPN Credentials");
        errorWithCodes.append(5035, "Invalid Country");
        errorWithCodes.append(5036, "Invalid Protocol");
        errorWithCodes.append(5038, "Authentication failed");
        errorWithCodes.append(5039, "No network available");
        errorWithCodes.append(5040, "VPN general error");
        errorWithCodes.append(5041, "No internet connection");
        errorWithCodes.append(5042, "Protocol not supported");
        errorWithCodes.append(5043, "VPN Connection already established");
        errorWithCodes.append(5044, "No ConnectionDetails found for this session.");
        errorWithCodes.append(5054, "Unable to get Datacenters");
        errorWithCodes.append(5055, "Unable to get Cities");
        errorWithCodes.append(5056, "Unable to get Countries");
        errorWithCodes.append(5061, "Protocol not allowed");
        errorWithCodes.append(5062, "No connection profile available to start the connection routine");
        errorWithCodes.append(5063, "IKEv2 generic error");
        errorWithCodes.append(5064, "IKEv2 lookup failed");
        errorWithCodes.append(5065, "IKEv2 peer auth failed");
        errorWithCodes.append(5067, "AtomConfiguration cannot be null");
        errorWithCodes.append(5068, "Unable to get Protocols");
        errorWithCodes.append(5069, "Unable to get Optimized Countries");
        errorWithCodes.append(5070, "DedicatedHostName is not valid");
        errorWithCodes.append(5071, "Invalid PSK");
        errorWithCodes.append(5072, "Invalid Server Type");
        errorWithCodes.append(5073, "Context of Application cannot be null");
        errorWithCodes.append(5074, "Json deserialization error");
        errorWithCodes.append(5075, "Country not allowed");
        errorWithCodes.append(5077, "Login limit for user exceeded");
        errorWithCodes.append(5078, "Session limit for user exceeded");
        errorWithCodes.append(5079, "Provided ManualPort is not supported");
        errorWithCodes.append(5080, "Unable to get OpenVPN Configurations");
        errorWithCodes.append(5081, "Header object is missing");
        errorWithCodes.append(5084, "Configuration is missing");
        errorWithCodes.append(5085, "Unable to validate dedicated host");
        errorWithCodes.append(5086, "Provided DNS is mismatching with configuration");
        errorWithCodes.append(5087, "Failed to parse OVPN configuration");
        errorWithCodes.append(5088, "Invalid Channel");
        errorWithCodes.append(5089, "Invalid City");
        errorWithCodes.append(5092, "City not allowed");
        errorWithCodes.append(5093, "Unable to get Channels");
        errorWithCodes.append(5094, "Channel not allowed");
        errorWithCodes.append(5096, "No SmartConnect DNS available for dialing or you are not permitted to this resource");
        errorWithCodes.append(5097, "Unable to access Internet after VPN connection");
        errorWithCodes.append(5102, "VPN is not connected");
        errorWithCodes.append(5103, "Unable to get connected country");
        errorWithCodes.append(5104, "VPN is in connection state");
        errorWithCodes.append(5110, "Unable to get connected location");
        errorWithCodes.append(5113, "Recommended Country is available only in disconnected state");
        errorWithCodes.append(5114, "Unable to get Recommended Country");
        errorWithCodes.append(5115, "Invalid NAS Identifier");
        errorWithCodes.append(5116, "Unable to get Virtual Countries");
        errorWithCodes.append(5117, "Unable to get Physical Countries");
        errorWithCodes.append(5118, "No recommended protocol found in inventory");
        errorWithCodes.append(5121, "Turn off \"Block connections without VPN\" in Android VPN settings to use IKS in filtering mode");
        errorWithCodes.append(5122, "Another VPN is set as Always-on VPN");
        errorWithCodes.append(5125, "Unable to establish connection. Keypair cannot be generated");
        errorWithCodes.append(5126, "Invalid dedicated IP server address provided");
        errorWithCodes.append(5127, "Error occurred while measuring latency");
        errorWithCodes.append(5128, "Unable to establish connection");
        errorWithCodes.append(5129, "New connection is already in process");
        errorWithCodes.append(5130, "Unable to establish connection. WireGuard Configuration not found");
        errorWithCodes.append(5132, "Unable to establish connection. Connection timed out");
        // The braces are part of the stored text, and getErrorMessage returns
        // {InvalidProtocolName} unchanged, so the caller must put in the protocol name itself.
        errorWithCodes.append(5137, "Protocol {InvalidProtocolName} not supported for dedicated host dialing");
        errorWithCodes.append(5138, "Dedicated DNS collection should not be empty");
        errorWithCodes.append(5139, "Invalid Dedicated DNS");
    }

    /**
     * This function returns an error message for a given error code.
     * 
     * @param errorCode The parameter "errorCode" is an integer that represents an error code.
     * 
     * @return The method `getErrorMessage` returns a `String` which is the error message corresponding
     * to the `errorCode` passed as a parameter. If the error code is found in the `errorWithCodes` map,
     * the corresponding error message is returned. If the error code is in the range of 5002 to 5005
     * (inclusive), the error message returned is "Reseller authentication failed". Otherwise
     * "Unable to establish connection" is returned.
     */
    public static String getErrorMessage(int errorCode) {
        // SparseArray.get returns null for a missing key, and every stored value is non-null, so a
        // non-null result means the code is in the table; on a hit the lookup runs twice. For
        // example, 5039 returns No network available. 5003 and 5004 are absent but within
        // 5002..5005, so both give the reseller text. 0, negative codes and 6000 are absent and
        // out of range, so they give Unable to establish connection.
        if (errorWithCodes.get(errorCode) != null)
            return errorWithCodes.get(errorCode);
        else if (errorCode >= _5002 && errorCode <= _5005)
            return "Reseller authentication failed";
        else
            return "Unable to establish connection";
    }
}
