package com.lorrovia.sdk.android;

import com.lorrovia.core.exceptions.AtomValidationException;
import com.lorrovia.sdk.android.common.Preconditions;

/**
 * The VPN user name and password a tunnel is dialed with.
 */
public class VPNCredentials {
    private final String username;
    private final String password;

    public VPNCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    /** Both must be non-empty, else 5006. */
    public void validate() throws AtomValidationException {
        Preconditions.Conditions.checkNotEmpty(username, "username", 5006);
        Preconditions.Conditions.checkNotEmpty(password, "password", 5006);
    }
}
