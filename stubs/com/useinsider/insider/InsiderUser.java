/* Stand-in for the Insider SDK's InsiderUser (not served): the identifiers and attributes of the user. */
package com.useinsider.insider;

import java.util.HashMap;
import java.util.Map;

public final class InsiderUser {
    private InsiderIdentifiers identifiers;
    private final Map<String, String> attributes = new HashMap<>();

    public void login(InsiderIdentifiers identifiers) {
        this.identifiers = identifiers;
    }

    public void logout() {
        identifiers = null;
        attributes.clear();
    }

    public InsiderUser setCustomAttributeWithString(String key, String value) {
        attributes.put(key, value);
        return this;
    }
}
