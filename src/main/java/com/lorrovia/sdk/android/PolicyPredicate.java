/*
 * Holds a Protocol or a PolicyJsonResponse and, depending on which, tests InventoryProtocolMap or
 * Country elements through OfflineInventoryProvider.
 */
package com.lorrovia.sdk.android;

import com.lorrovia.core.models.Protocol;

import predicate.ObjectPredicate;

public final class PolicyPredicate implements ObjectPredicate {
    /**
     * 0 from the Protocol constructor and 1 from the PolicyJsonResponse one.
     */
    public final int kind;

    public final Object target;
    
    public PolicyPredicate(Protocol protocol) {
        kind = 0;
        target = protocol;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (this.kind) {
            case 0:
                return OfflineInventoryProvider.matchCityIkevProtocolMap(
                        (Protocol) this.target,
                        (InventoryProtocolMap) obj);
        // Kind 1 reaches here, casting target to PolicyJsonResponse and the element to Country.
        default:
        return OfflineInventoryProvider.matchPolicyCountry(
                (PolicyJsonResponse) this.target, (
                com.lorrovia.core.models.Country) obj);
        }
    }

    public PolicyPredicate(PolicyJsonResponse policyJsonResponse) {
        kind = 1;
        target = policyJsonResponse;
    }
}
