/*
 * Top-level Gson envelope that nests one MobileTakenTest under the mobileTakenTest key.
 */
package app.speedtest.model2;

import com.google.gson.annotations.SerializedName;

public class MobileTestPayload {
    @SerializedName("mobileTakenTest")
    public MobileTakenTest mobileTakenTest;

    public MobileTestPayload(MobileTakenTest result) {
        this.mobileTakenTest = result;
    }
}
