/* Stand-in for the Insider SDK's InsiderCallbackType (not served): what the user did with a campaign. */
package com.useinsider.insider;

public enum InsiderCallbackType {
    NOTIFICATION_OPEN
}
