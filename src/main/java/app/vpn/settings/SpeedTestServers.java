/*
 * Parses a speed test server list from JSON with Gson and re-serializes each server into its own
 * JSON string, keyed by its 1-based position. SpeedTestResponse wraps the list and SpeedTestServer
 * holds one entry. Both also implement Parcelable with hand-written write and read code, whose
 * field order must match exactly. Their no-argument constructors supply the defaults Gson uses
 * when a JSON field is absent.
 */
package app.vpn.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.gartedex.core.atom.bpc.ParcelListHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a speed test server list response into a map of JSON strings keyed by position.
 */
public final class SpeedTestServers {

    @SerializedName("gson")
    private final Gson gson;

    public SpeedTestServers(Gson gson) {
        super();
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.gson = gson;
    }

    /**
     * Keys run speed_test_server_1, speed_test_server_2 and so on, because index is incremented
     * before each put; a response with three servers gives three entries whose values are JSON
     * strings. An empty server list gives an empty map, and a null response makes fromJson return
     * null, so getServers throws.
     */
    public final HashMap<String, Object> parseServers(String response) {
        HashMap<String, Object> siteDetailsMap = new HashMap<>();
        int index = 0;

        // Gson builds SpeedTestResponse through its no-argument constructor, so a JSON object
        // without a servers field keeps the empty default list rather than null.
        Iterator<SpeedTestServer> iterator = gson.fromJson(response, SpeedTestResponse.class).getServers().iterator();

        while (iterator.hasNext()) {
            SpeedTestServer server;
            server = iterator.next();
            ++index;
            siteDetailsMap.put("speed_test_server_" + index, gson.toJson(server));
        }

        return siteDetailsMap;
    }

    /**
     * The parcel layout is the server count followed by each server's own fields inline, with no
     * per-element null marker.
     */
    public static final class SpeedTestResponse implements Parcelable {
        public static final Parcelable.Creator<SpeedTestResponse> CREATOR = new Parcelable.Creator<SpeedTestResponse>() {
            @Override
            public SpeedTestResponse createFromParcel(Parcel in) {
                Intrinsics.checkNotNullParameter(in, "parcel");
                // A count of zero skips the loop entirely and gives an empty list.
                int size = in.readInt();
                ArrayList<SpeedTestServer> target = new ArrayList<>(size);

                // readIntoList reads one element into the list and returns the next index
                for (int index = 0; index != size; index = ParcelListHelper.readIntoList(SpeedTestServer.CREATOR, in, target, index, 1)) {
                }

                return new SpeedTestResponse(target);
            }

            @Override
            public SpeedTestResponse[] newArray(int size) {
                return new SpeedTestResponse[size];
            }
        };
        @SerializedName("servers")
        private final List<SpeedTestServer> servers;

        public SpeedTestResponse(List<SpeedTestServer> servers) {
            super();
            this.servers = servers;
        }

        public final List<SpeedTestServer> getServers() {
            return servers;
        }

        /**
         * Default used when no list is supplied: an empty, mutable server list.
         */
        public SpeedTestResponse() {
            this((List) (new ArrayList<SpeedTestServer>()));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            // Equality and the hash depend only on the server list, so two responses with equal
            // servers in the same order are equal.
            if (this == other) {
                return true;
            } else if (!(other instanceof SpeedTestResponse)) {
                return false;
            } else if (!Intrinsics.areEqual(servers, ((SpeedTestResponse) other).servers)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            return servers.hashCode();
        }

        @Override
        public String toString() {
            return "SpeedTestResponse(servers=" + servers + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The count must come before the servers so createFromParcel can size the list and
            // stop after that many reads.
            out.writeInt(servers.size());
            Iterator<SpeedTestServer> iterator = servers.iterator();

            while (iterator.hasNext()) {
                SpeedTestServer server = iterator.next();
                server.writeToParcel(out, flags);
            }

        }
    }

    public static final class SpeedTestServer implements Parcelable {

        public static final Creator<SpeedTestServer> CREATOR = new Creator<SpeedTestServer>() {
            @Override
            public SpeedTestServer createFromParcel(Parcel in) {
                Intrinsics.checkNotNullParameter(in, "parcel");
                // Java evaluates the arguments left to right, so the seven strings, the int and
                // the last two strings are read in exactly the order writeToParcel writes them.
                // Moving a field in either place shifts every later value.
                return new SpeedTestServer(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt(), in.readString(), in.readString());
            }

            @Override
            public SpeedTestServer[] newArray(int size) {
                return new SpeedTestServer[size];
            }
        };

        /**
         * Gson matches the SerializedName values, not the field names, against the response, so
         * renaming a Java field keeps parsing unchanged but changing an annotation value does not.
         */
        @SerializedName("host")
        private final String host;

        @SerializedName("acknowledgement_server")
        private final String acknowledgementServer;
        @SerializedName("port_number")
        private final String portNumber;
        @SerializedName("protocol")
        private final String protocol;
        @SerializedName("country")
        private final String country;
        @SerializedName("server_type")
        private final String serverType;
        @SerializedName("speedtest_method")
        private final String speedTestMethod;

        /**
         * The only primitive field; it is parcelled with writeInt and added to the hash directly.
         */
        @SerializedName("multiport")
        private final int multiPort;

        @SerializedName("configuration_version")
        private final String configurationVersion;
        @SerializedName("nasidentifier")
        private final String nasIdentifier;

        /**
         * Only speedTestMethod and nasIdentifier are checked for null here; the other strings may
         * be null, and equals and hashCode handle that.
         */
        public SpeedTestServer(String host, String acknowledgementServer, String portNumber, String protocol, String country, String serverType, String speedTestMethod, int multiPort, String configurationVersion, String nasIdentifier) {
            super();
            Intrinsics.checkNotNullParameter(speedTestMethod, "speedTestMethod");
            Intrinsics.checkNotNullParameter(nasIdentifier, "nasIdentifier");
            this.host = host;
            this.acknowledgementServer = acknowledgementServer;
            this.portNumber = portNumber;
            this.protocol = protocol;
            this.country = country;
            this.serverType = serverType;
            this.speedTestMethod = speedTestMethod;
            this.multiPort = multiPort;
            this.configurationVersion = configurationVersion;
            this.nasIdentifier = nasIdentifier;
        }

        /**
         * Defaults that stay in place when Gson finds a field missing: empty strings, port "0" and
         * multiport 0.
         */
        public SpeedTestServer() {
            this("", "", "0", "", "", "", "", 0, "", "");
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof SpeedTestServer)) {
                return false;
            } else if (!Intrinsics.areEqual(host, ((SpeedTestServer) other).host)) {
                return false;
            } else if (!Intrinsics.areEqual(acknowledgementServer, ((SpeedTestServer) other).acknowledgementServer)) {
                return false;
            } else if (!Intrinsics.areEqual(portNumber, ((SpeedTestServer) other).portNumber)) {
                return false;
            } else if (!Intrinsics.areEqual(protocol, ((SpeedTestServer) other).protocol)) {
                return false;
            } else if (!Intrinsics.areEqual(country, ((SpeedTestServer) other).country)) {
                return false;
            } else if (!Intrinsics.areEqual(serverType, ((SpeedTestServer) other).serverType)) {
                return false;
            } else if (!Intrinsics.areEqual(speedTestMethod, ((SpeedTestServer) other).speedTestMethod)) {
                return false;
            } else if (multiPort != ((SpeedTestServer) other).multiPort) {
                return false;
            } else if (!Intrinsics.areEqual(configurationVersion, ((SpeedTestServer) other).configurationVersion)) {
                return false;
            } else if (!Intrinsics.areEqual(nasIdentifier, ((SpeedTestServer) other).nasIdentifier)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            // Folds the same ten fields that equals compares, with multiplier 31 and null counted
            // as 0. speedTestMethod and nasIdentifier are hashed without a null check because the
            // constructor requires them.
            int result = host == null ? 0 : host.hashCode();
            result = result * 31 + (acknowledgementServer == null ? 0 : acknowledgementServer.hashCode());
            result = result * 31 + (portNumber == null ? 0 : portNumber.hashCode());
            result = result * 31 + (protocol == null ? 0 : protocol.hashCode());
            result = result * 31 + (country == null ? 0 : country.hashCode());
            result = result * 31 + (serverType == null ? 0 : serverType.hashCode());
            result = result * 31 + speedTestMethod.hashCode();
            result = result * 31 + multiPort;
            result = result * 31 + (configurationVersion == null ? 0 : configurationVersion.hashCode());
            return result * 31 + nasIdentifier.hashCode();
        }

        @Override
        public String toString() {
            String host = this.host;
            String acknowledgementServer = this.acknowledgementServer;
            String portNumber = this.portNumber;
            String protocol = this.protocol;
            String country = this.country;
            String serverType = this.serverType;
            String speedTestMethod = this.speedTestMethod;
            int multiPort = this.multiPort;
            String configurationVersion = this.configurationVersion;
            String nasIdentifier = this.nasIdentifier;
            return "SpeedTestServer(host=" + host + ", acknowledgementServer=" + acknowledgementServer + ", portNumber=" + portNumber + ", protocol=" + protocol + ", country=" + country + ", serverType=" + serverType + ", speedTestMethod=" + speedTestMethod + ", multiPort=" + multiPort + ", configurationVersion=" + configurationVersion + ", nasIdentifier=" + nasIdentifier + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // This field order is the parcel format; createFromParcel reads in the same order,
            // with multiport as the only int.
            out.writeString(host);
            out.writeString(acknowledgementServer);
            out.writeString(portNumber);
            out.writeString(protocol);
            out.writeString(country);
            out.writeString(serverType);
            out.writeString(speedTestMethod);
            out.writeInt(multiPort);
            out.writeString(configurationVersion);
            out.writeString(nasIdentifier);
        }
    }
}
