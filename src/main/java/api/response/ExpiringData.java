/*
 * Pairs a Gson-serialized value with an absolute expiration date, which is given directly or as a
 * number of seconds counted from the current clock time.
 */
package api.response;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public final class ExpiringData<T> {
    @SerializedName(value = "data")
    private final T data;
    @SerializedName(value = "expirationDate")
    private final Date expirationDate;

    // Expiry is given in seconds from now.
    public ExpiringData(T data, long seconds) {
        this(data, new Date(seconds * 1000 + new Date().getTime()));
    }

    public ExpiringData(T data, Date date) {
        this.data = data;
        this.expirationDate = date;
    }

    public final T getData() {
        return this.data;
    }

    public final T getUnexpiredData() {
        // Gives null only once the expiration date is strictly before now, so at the exact expiry
        // millisecond the data is still returned.
        T t = this.expirationDate.compareTo(new Date()) < 0 ? null : this.data;
        return t;
    }
}
