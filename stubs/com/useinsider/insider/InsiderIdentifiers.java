/* Stand-in for the Insider SDK's InsiderIdentifiers (not served): the ids a user logs in with. */
package com.useinsider.insider;

import java.util.HashMap;
import java.util.Map;

public final class InsiderIdentifiers {
    private final Map<String, String> identifiers = new HashMap<>();

    public InsiderIdentifiers addEmail(String email) {
        identifiers.put("email", email);
        return this;
    }

    public InsiderIdentifiers addUserID(String userId) {
        identifiers.put("uuid", userId);
        return this;
    }
}
