/*
 * Holds port forwarding settings from a JSON reply, which Gson fills through the serialized names:
 * a status, a ports string, three flags and an expiry date. Getters expose the three flags and the
 * ports string. equals, hashCode and toString cover all six fields.
 */
package api.response;

import com.google.gson.annotations.SerializedName;


public final class PortForwardingModel {

  @SerializedName("status")
  private String status;

  @SerializedName("ports")
  private String ports;

  /**
   * These primitive flags cannot be null; one that is never set stays false.
   */
  @SerializedName("block_all_ports")
  private boolean blockAllPorts;

  @SerializedName("open_all_ports")
  private boolean openAllPorts;

  @SerializedName("block_all_ports_except")
  private boolean blockAllPortsExcept;

  @SerializedName("expiry_date")
  private String expiryDate;


  public final boolean getBlockAllPorts() {
    return this.blockAllPorts;
  }

  public final boolean getOpenAllPorts() {
    return this.openAllPorts;
  }

  public final boolean getBlockAllPortsExcept() {
    return this.blockAllPortsExcept;
  }

  public final String getPorts() {
    return this.ports;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PortForwardingModel)) {
      return false;
    }
    PortForwardingModel otherPortForward = (PortForwardingModel) other;
    // Compares the three flags first, then the strings with null-safe equality, and returns false
    // at the first mismatch.
    if (this.openAllPorts != otherPortForward.openAllPorts) {
      return false;
    }
    if (this.blockAllPorts != otherPortForward.blockAllPorts) {
      return false;
    }
    if (this.blockAllPortsExcept != otherPortForward.blockAllPortsExcept) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.ports, otherPortForward.ports)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.status, otherPortForward.status)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.expiryDate, otherPortForward.expiryDate)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each flag counts as 1 or 0 and each null string as 0, folded with multiplier 31. With all
    // three flags true and every string null, the steps give 31, (31+1)*31 = 992, (992+1)*31 =
    // 30783, then 954273 and finally 29582463.
    int openAll = this.openAllPorts ? 1 : 0;
    int openHash = openAll * 31;
    int blockAll = this.blockAllPorts ? 1 : 0;
    int blockHash = (openHash + blockAll) * 31;
    int blockExcept = this.blockAllPortsExcept ? 1 : 0;
    int exceptHash = (blockHash + blockExcept) * 31;
    int portsHash = ((this.ports == null ? 0 : this.ports.hashCode()) + exceptHash) * 31;
    int statusHash = ((this.status == null ? 0 : this.status.hashCode()) + portsHash) * 31;
    return (this.expiryDate == null ? 0 : this.expiryDate.hashCode()) + statusHash;
  }

  @Override
  public String toString() {
    boolean openAll = this.openAllPorts;
    boolean blockAll = this.blockAllPorts;
    boolean blockExcept = this.blockAllPortsExcept;
    String portList = this.ports;
    String currentStatus = this.status;
    String expiry = this.expiryDate;
    // The labels differ from the field names: allOpenAll is openAllPorts, allBlockAll is
    // blockAllPorts, and blockAllExcept is blockAllPortsExcept.
    return "PortForwardingModel(allOpenAll=" + openAll + ", allBlockAll=" + blockAll + ", blockAllExcept=" + blockExcept + ", ports=" + portList + ", status=" + currentStatus + ", expiry=" + expiry + ")";
  }
}
