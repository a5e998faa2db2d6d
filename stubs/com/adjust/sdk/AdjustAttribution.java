/* Stand-in for the Adjust SDK's attribution (not served): where the install came from. */
package com.adjust.sdk;

public final class AdjustAttribution {
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String adid;
}
