/*
 * Describes one server entry decoded from JSON, including host, protocol, port, configuration text
 * and iperf settings, and passes it between Android components as a Parcelable. A Server is built
 * by the no-arg constructor during JSON decoding, copied from another Server, or rebuilt from a
 * Parcel through CREATOR. The Parcel constructor and writeToParcel must handle fields in the same
 * order and with the same types, because a Parcel stores no field names. The raw port text sits in
 * portnumber, while portNumber and setPortNumber turn null or empty into "0".
 */
package com.lorrovia.sdk.android.data.model.speedtest

import android.os.Parcel
import android.os.Parcelable
import app.json.JsonName
import com.google.gson.annotations.SerializedName

class Server : Parcelable {
    @SerializedName("host")
    @JsonName(name = "host")
    var host: String? = null

    @SerializedName("hub_key")
    @JsonName(name = "hub_key")
    private var hubKey: String? = null

    @SerializedName("acknowledgement_server")
    @JsonName(name = "acknowledgement_server")
    var acknowledgementServer: String? = null

    @SerializedName("protocol")
    @JsonName(name = "protocol")
    var protocol: String? = ""

    @SerializedName("country")
    @JsonName(name = "country")
    var country: String? = ""

    @SerializedName("port_number")
    @JsonName(name = "port_number")
    var portnumber: String? = "0"

    @SerializedName("server_type")
    @JsonName(name = "server_type")
    var serverType: String? = null

    @SerializedName("speedtest_method")
    @JsonName(name = "speedtest_method")
    var speedTestMethod = ""

    @SerializedName("multiport")
    @JsonName(name = "multiport")
    var multiPort = 0

    @SerializedName("ovpn_obf")
    @JsonName(name = "ovpn_obf")
    var ovpnObf = 0

    @SerializedName("qr_server")
    @JsonName(name = "qr_server")
    var qrServer = 0

    @SerializedName("configuration_version")
    @JsonName(name = "configuration_version")
    var configurationVersion: String? = null

    @SerializedName("configuration")
    @JsonName(name = "configuration")
    var configuration: String? = null

    @SerializedName("wireguard_configuration")
    @JsonName(name = "wireguard_configuration")
    var wireguardConfiguration: String? = null

    @SerializedName("nasidentifier")
    @JsonName(name = "nasidentifier")
    var nasIdentifier = ""

    @SerializedName("filter_success")
    @JsonName(name = "filter_success")
    var isFilterSuccess = false

    @SerializedName("iperf_client_ip")
    @JsonName(name = "iperf_client_ip")
    var iperfClientIp: String = ""

    @SerializedName("iperf_port_range")
    @JsonName(name = "iperf_port_range")
    var iperfPortRange: String = ""

    @SerializedName("server_group")
    @JsonName(name = "server_group")
    var serverGroup = ""

    @SerializedName("iperf_client_status")
    @JsonName(name = "iperf_client_status")
    var iperfClientStatus = 0

    @SerializedName("is_experiment_server")
    @JsonName(name = "is_experiment_server")
    var isExperimentServer = 0

    // Falls back to "0" when no port is set.
    val portNumber: String
        get() = if (portnumber != null && portnumber!!.isNotEmpty()) portnumber!! else "0"

    /**
     * Normalizes the same way as the portNumber getter: setPortNumber(null) and setPortNumber("")
     * both store "0", while setPortNumber("443") stores "443".
     */
    fun setPortNumber(port: String?) {
        portnumber = if (port != null && port.isNotEmpty()) port else "0"
    }

    constructor()
    /**
     * Copies every field of the source, including the private hubKey; since each field is a
     * string, int or boolean, later assignments to either object do not affect the other.
     */
    constructor(server: Server) {
        host = server.host
        hubKey = server.hubKey
        acknowledgementServer = server.acknowledgementServer
        protocol = server.protocol
        country = server.country
        portnumber = server.portnumber
        serverType = server.serverType
        speedTestMethod = server.speedTestMethod
        ovpnObf = server.ovpnObf
        qrServer = server.qrServer
        multiPort = server.multiPort
        configurationVersion = server.configurationVersion
        configuration = server.configuration
        wireguardConfiguration = server.wireguardConfiguration
        nasIdentifier = server.nasIdentifier
        isFilterSuccess = server.isFilterSuccess
        iperfClientIp = server.iperfClientIp
        iperfPortRange = server.iperfPortRange
        iperfClientStatus = server.iperfClientStatus
        isExperimentServer = server.isExperimentServer
        serverGroup = server.serverGroup
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping two reads would shift
     * later values into the wrong fields or read a string as an int.
     */
    private constructor(parcel: Parcel) {
        host = parcel.readString()
        hubKey = parcel.readString()
        acknowledgementServer = parcel.readString()
        protocol = parcel.readString()
        country = parcel.readString()
        portnumber = parcel.readString()
        serverType = parcel.readString()
        // readString can return null, so the non-null fields fall back to an empty string,
        // matching their declared defaults.
        speedTestMethod = parcel.readString() ?: ""
        multiPort = parcel.readInt()
        ovpnObf = parcel.readInt()
        qrServer = parcel.readInt()
        configurationVersion = parcel.readString()
        configuration = parcel.readString()
        wireguardConfiguration = parcel.readString()
        nasIdentifier = parcel.readString() ?: ""
        // The flag travels as an int: 1 means true, any other value false.
        isFilterSuccess = parcel.readInt() == 1
        iperfClientIp = parcel.readString() ?: ""
        iperfPortRange = parcel.readString() ?: ""
        iperfClientStatus = parcel.readInt()
        isExperimentServer = parcel.readInt()
        serverGroup = parcel.readString() ?: ""
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write must match the type and position of the read in the Parcel constructor, so a new
     * field has to be added to both at the same spot.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(host)
        dest.writeString(hubKey)
        dest.writeString(acknowledgementServer)
        dest.writeString(protocol)
        dest.writeString(country)
        dest.writeString(portnumber)
        dest.writeString(serverType)
        dest.writeString(speedTestMethod)
        dest.writeInt(multiPort)
        dest.writeInt(ovpnObf)
        dest.writeInt(qrServer)
        dest.writeString(configurationVersion)
        dest.writeString(configuration)
        dest.writeString(wireguardConfiguration)
        dest.writeString(nasIdentifier)
        dest.writeInt(if (isFilterSuccess) 1 else 0)
        dest.writeString(iperfClientIp)
        dest.writeString(iperfPortRange)
        dest.writeInt(iperfClientStatus)
        dest.writeInt(isExperimentServer)
        dest.writeString(serverGroup)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild a Server from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Server> {
        override fun createFromParcel(parcel: Parcel): Server {
            return Server(parcel)
        }

        override fun newArray(size: Int): Array<Server?> {
            return arrayOfNulls(size)
        }
    }
}
