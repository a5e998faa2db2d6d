/*
 * Value holder for a single uuid string, compared by value: two instances are equal when their
 * uuids are equal or both null, the hash is the uuid's hash or 0 for null, and toString prints the
 * uuid.
 */
package app.billing;

import java.util.Objects;


public final class BillingExtraInfo {
    public final String uuid;

    public BillingExtraInfo(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BillingExtraInfo)) {
            return false;
        }
        BillingExtraInfo other = (BillingExtraInfo) o;
        if (!Objects.equals(uuid, other.uuid)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String uuid = this.uuid;
        return uuid == null ? 0 : uuid.hashCode();
    }

    @Override
    public String toString() {
        return "BillingExtraInfo(uuid=" + uuid + ")";
    }
}
