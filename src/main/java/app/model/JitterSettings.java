package app.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * How far, in percent, a throughput sample may stray from the running average and still count as
 * stable. The configured values apply only when this package is in appIds; else 30.
 */
public class JitterSettings {

    @Expose
    @SerializedName("appIds")
    private List<String> appIds;

    @Expose
    @SerializedName("download")
    private Double jitterDownload;

    @Expose
    @SerializedName("upload")
    private Double jitterUpload;

    public double getJitterDownload(Context context) {
        return this.jitterDownload != null && isPackageListed(context) ? this.jitterDownload : 30.0;
    }

    public double getJitterUpload(Context context) {
        return this.jitterUpload != null && isPackageListed(context) ? this.jitterUpload : 30.0;
    }

    private boolean isPackageListed(Context context) {
        return this.appIds != null && this.appIds.contains(context.getApplicationContext().getPackageName());
    }
}
