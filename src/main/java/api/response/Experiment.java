/*
 * Gson-mapped value holding an experiment name and group. Two instances are equal when both fields
 * match, and nulls are compared without throwing.
 */
package api.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Experiment {
    @SerializedName(value = "group")
    private String group;
    @SerializedName(value = "name")
    private String name;

    public final String getGroup() {
        return this.group;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Experiment)) {
            return false;
        }
        object = (Experiment) object;
        if (!Intrinsics.areEqual(this.name, ((Experiment) object).name)) {
            return false;
        }
        return Intrinsics.areEqual(this.group, ((Experiment) object).group);
    }

    public final int hashCode() {
        // Reads both fields directly, so both must be non-null here; for example a name hash of 10
        // and a group hash of 3 give 10*31+3 = 313.
        return this.name.hashCode() * 31 + this.group.hashCode();
    }

    public final String toString() {
        String name = this.name;
        String group = this.group;
        return "Experiment(name=" + name + ", group=" + group + ")";
    }
}
