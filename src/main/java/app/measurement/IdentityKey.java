/*
 * Key pairing an object, compared by reference rather than equals, with an int index. Two keys are
 * equal only when both parts match.
 */
package app.measurement;

public final class IdentityKey {
    public final Object identity;
    public final int index;

    public IdentityKey(Object identity, int index) {
        super();
        this.identity = identity;
        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        if(!(other instanceof IdentityKey)) {
            return false;
        }

        if(this.identity == ((IdentityKey)other).identity && this.index == ((IdentityKey)other).index) {
            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Example: an identity hash of 2 and an index of 3 give 2 * 65535 + 3 = 131073.
        return System.identityHashCode(this.identity) * 65535 + this.index;
    }
}
