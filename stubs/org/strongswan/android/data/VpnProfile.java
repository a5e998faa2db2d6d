/* Stand-in for strongSwan's IKEv2 profile (the engine can't be had): the fields the SDK fills in. */
package org.strongswan.android.data;

import java.util.UUID;

public class VpnProfile implements Cloneable {
    private long id = -1;
    private UUID uuid;
    private String name, gateway, username, password, certificateAlias, remoteId;
    private Integer mtu, port;
    private VpnType vpnType;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getGateway() { return gateway; }
    public void setGateway(String gateway) { this.gateway = gateway; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getCertificateAlias() { return certificateAlias; }
    public void setCertificateAlias(String alias) { this.certificateAlias = alias; }
    public String getRemoteId() { return remoteId; }
    public void setRemoteId(String remoteId) { this.remoteId = remoteId; }
    public Integer getMTU() { return mtu; }
    public void setMTU(Integer mtu) { this.mtu = mtu; }
    public Integer getPort() { return port; }
    public void setPort(Integer port) { this.port = port; }
    public VpnType getVpnType() { return vpnType; }
    public void setVpnType(VpnType type) { this.vpnType = type; }

    @Override
    public VpnProfile clone() {
        try {
            return (VpnProfile) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
