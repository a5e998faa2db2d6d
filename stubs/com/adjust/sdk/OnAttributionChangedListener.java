/* Stand-in for the Adjust SDK's attribution callback (not served). */
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
