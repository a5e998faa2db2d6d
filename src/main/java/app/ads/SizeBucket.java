/*
 * Value type holding a named range with lower and upper bounds, a percent and a count. equals,
 * hashCode and toString all use all five values.
 */
package app.ads;

import com.google.android.gms.common.internal.Objects;

public final class SizeBucket {
    public final String name;
    public final double minBound;
    public final double maxBound;
    public final double percent;
    public final int count;

    @Override
    public final int hashCode() {
        // Hash order is name, maxBound, minBound, percent, count. Any change to which fields
        // equals compares must be mirrored here so equal objects keep equal hashes.
        Object[] objects = {name, Double.valueOf(maxBound), Double.valueOf(minBound), Double.valueOf(percent), Integer.valueOf(count)};
        return java.util.Arrays.hashCode(objects);
    }

    @Override
    public final String toString() {
        // Fields appear in the string in the order they are added below.
        Objects.ToStringHelper builder = Objects.toStringHelper(this);
        builder.add("name", name);
        builder.add("minBound", minBound);
        builder.add("maxBound", maxBound);
        builder.add("percent", percent);
        builder.add("count", count);
        return builder.toString();
    }

    public SizeBucket(String name, double minBound, double maxBound, double percent, int count) {
        this.name = name;
        this.minBound = minBound;
        this.maxBound = maxBound;
        this.percent = percent;
        this.count = count;
    }

    /**
     * name is compared null-safely with Objects.equal, and the bounds and count with ==. percent
     * uses Double.compare, so two NaN percents count as equal, while a NaN bound never equals
     * anything. A null obj fails the instanceof test and returns false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof app.ads.SizeBucket)) {
            return false;
        }

        app.ads.SizeBucket o = (app.ads.SizeBucket) obj;
        return Objects.equal(name, o.name) &&
                maxBound == o.maxBound &&
                minBound == o.minBound &&
                count == o.count &&
                java.lang.Double.compare(percent, o.percent) == 0;
    }
}
