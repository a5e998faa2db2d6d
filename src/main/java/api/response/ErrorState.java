/*
 * Holds an error code and message read from the JSON keys error_code and error_message. It has
 * value equality over both fields, and its no-argument form yields code -1 with an empty message.
 */
package api.response;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorState {

    @SerializedName(value = "error_code")
    private final int errorCode;

    public final int getErrorCode() {
        return this.errorCode;
    }

    @SerializedName(value = "error_message")
    private final String errorMessage;

    public ErrorState(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * Two instances are equal only when both the code and the message match. The message
     * comparison through Intrinsics.areEqual is null-safe.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        ErrorState errorState = (ErrorState) obj;
        if (this.errorCode != errorState.errorCode || !Intrinsics.areEqual(this.errorMessage, errorState.errorMessage)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the two fields with multiplier 31. For code 5, Integer.hashCode gives 5, so the
        // result is 155 plus the message's hash.
        return (Integer.hashCode(this.errorCode) * 31) + this.errorMessage.hashCode();
    }

    public String toString() {
        return "ErrorState(errorCode=" + this.errorCode + ", errorMessage=" + this.errorMessage + ")";
    }

    public ErrorState() {
        this(-1, "");
    }
}
