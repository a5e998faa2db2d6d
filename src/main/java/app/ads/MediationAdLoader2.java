/*
 * Runs mediation for one RenderConfig. onExecute turns the config's adapter entries into
 * AdapterRunnable tasks, starts them, waits for each in list order and posts a RenderResponse
 * through MainThreadUtil.handler. Adapters call back through the AdapterCallback methods, and
 * addSkippedAdapter records a label. The first waited-on adapter whose label is in that set ends
 * the run with a response carrying that label. lock guards adapters, adapterStatuses and
 * skippedAdapters, which onExecute shares with the callback. createResponse copies the original
 * response's values and adds a summary of the adapter statuses.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import app.task.DispatchTask2;
import app.task.TaskRunnable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Keep2
public final class MediationAdLoader2 extends CancellableTask implements AdapterCallback {
    public final Context context;
    public final ArrayList<AdapterRunnable> adapters = new ArrayList<>();
    /**
     * Statuses in recording order. Unusable adapters are added during the scan, and waited-on
     * adapters with a non-empty label are added as each wait ends. createResponse turns them into
     * the summary string.
     */
    public final List<AdapterStatus> adapterStatuses = new ArrayList();
    /**
     * Labels passed to addSkippedAdapter. A label is checked only after its adapter's future
     * completed without an exception.
     */
    public final HashSet<String> skippedAdapters = new HashSet<>();
    public final Object lock = new Object();
    public final RenderConfig request;
    /**
     * Read once at construction and handed to every AdapterRunnable, so a flag change after
     * construction does not affect this loader.
     */
    public final long timeoutMs;
    public final BaseButtonsBinding listener;

    public MediationAdLoader2(Context context, RenderConfig renderConfig, BaseButtonsBinding listener) {
        ConfigFlag<Long> timeoutFlag = AdConstants.MEDIATION_TIMEOUT_MS;
        long longValue = AdConfig.getInstance().get(timeoutFlag).longValue();
        this.context = context;
        this.request = renderConfig;
        this.listener = listener;
        this.timeoutMs = longValue;
    }

    @Override
    public final void onExecute() {
        for (com.google.android.gms.internal.ads.nf_2 adapterConfig : this.request.slotConfig.a) {
            String adapterJson = adapterConfig.k;
            for (String adapterClassName : adapterConfig.c) {
                // Custom event adapters name their real class inside the adapter JSON.
                if ("com.google.android.gms.ads.mediation.customevent.CustomEventAdapter".equals(adapterClassName) || "com.google.ads.mediation.customevent.CustomEventAdapter".equals(adapterClassName)) {
                    try {
                        adapterClassName = new JSONObject(adapterJson).getString("class_name");
                    } catch (JSONException e) {
                        com.google.android.gms.internal.ads.n0_2.b(6);
                        // A custom event entry whose JSON cannot be parsed or has no class_name is
                        // dropped without leaving any status entry.
                        continue;
                    }
                }
                synchronized (this.lock) {
                    AdapterInfo adapterInfo = this.listener.getAdapterInfo(adapterClassName);
                    // An adapter is usable only when the listener returns info with both
                    // configuration and adapter set. Otherwise it is recorded with state 7 and
                    // zero latency and is never started, and createResponse later renders it as
                    // code 3.
                    if (adapterInfo == null || adapterInfo.configuration == null || adapterInfo.adapter == null) {
                        List<AdapterStatus> statuses = this.adapterStatuses;
                        AdapterStatusBuilder adapterStatusBuilder = new AdapterStatusBuilder();
                        adapterStatusBuilder.adapterId = adapterConfig.d;
                        adapterStatusBuilder.adapterName = adapterClassName;
                        adapterStatusBuilder.latencyMs = 0;
                        adapterStatusBuilder.state = 7;
                        statuses.add(adapterStatusBuilder.build());
                    } else {
                        AdapterRunnable adapterRunnable = new AdapterRunnable(this.context, adapterClassName, adapterJson, adapterConfig, this.request, adapterInfo, this, this.timeoutMs);
                        adapterRunnable.listener = this.listener.adapterListener;
                        this.adapters.add(adapterRunnable);
                    }
                }
            }
        }
        HashSet startedLabels = new HashSet();
        ArrayList arrayList = this.adapters;
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
            AdapterRunnable adapterRunnable = (AdapterRunnable) arrayList.get(index);
            // startedLabels.add returns false for a label seen before, so only the first runnable
            // per label starts here. Later runnables sharing that label start one at a time in the
            // wait loop when reached. Example: labels A, B, A start the first two now, and start
            // the second A only after the first A and B were waited on.
            if (startedLabels.add(adapterRunnable.label) && adapterRunnable.future == null) {
                adapterRunnable.future = adapterRunnable.startFuture();
            }
        }
        ArrayList pendingAdapters = this.adapters;
        int pendingCount = pendingAdapters.size();
        int position = 0;
        while (position < pendingCount) {
            AdapterRunnable adapterRunnable = (AdapterRunnable) pendingAdapters.get(position);
            position++;
            boolean interrupted = false;
            boolean failed = false;
            try {
                if (adapterRunnable.future == null) {
                    adapterRunnable.future = adapterRunnable.startFuture();
                }
                // Blocks with no timeout on this adapter's future, in list order, so a slow
                // adapter early in the list delays checking the later ones.
                adapterRunnable.future.get();
            } catch (InterruptedException e) {
                // Restores the interrupt flag. The loop then breaks and falls through to post the
                // code 3 response.
                Thread.currentThread().interrupt();
                interrupted = true;
            } catch (Exception e) {
                com.google.android.gms.internal.ads.n0_2.b(5);
                failed = true;
            } finally {
                // Runs on success, failure and interruption alike, so every waited-on adapter with
                // a non-empty label leaves a status, including the one that ends the run.
                synchronized (this.lock) {
                    if (!TextUtils.isEmpty(adapterRunnable.label)) {
                        this.adapterStatuses.add(adapterRunnable.toAdapterStatus());
                    }
                }
            }
            if (interrupted) {
                break;
            }
            if (failed) {
                continue;
            }
            synchronized (this.lock) {
                // Checked only after a successful wait, so the first such adapter in list order
                // determines the response. The method returns right after posting, so the
                // remaining adapters are not waited on.
                if (this.skippedAdapters.contains(adapterRunnable.label)) {
                    RenderResponse response = createResponse(-2, adapterRunnable.label, adapterRunnable.config);
                    MainThreadUtil.handler.post(new DispatchTask2(this, response));
                    return;
                }
            }
        }
        // Reached when no successfully waited-on adapter's label is in the skipped set, or after
        // an interruption. The response has error code 3, no label and no adapter config.
        RenderResponse response = createResponse(3, null, null);
        MainThreadUtil.handler.post(new TaskRunnable(this, response));
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void addSkippedAdapter(String adapterLabel) {
        synchronized (this.lock) {
            this.skippedAdapters.add(adapterLabel);
        }
    }

    @Override
    public final void onAdapterError(String adapterLabel, int code) {
    }

    /**
     * Copies the values of the original request and response into a RenderResponse. It supplies
     * only the error code, adapter label, adapter config and status summary, and passes several
     * slots as null.
     */
    public final RenderResponse createResponse(int errorCode, String adapterLabel, com.google.android.gms.internal.ads.nf_2 adapterConfig) {
        RenderConfig renderConfig = this.request;
        AdRequestParcel adRequestParcel = renderConfig.parentRequest;
        AdRequestInfo2 requestInfo = adRequestParcel.requestInfo;
        AdResponse adResponse = renderConfig.response;
        List<String> clickUrls = adResponse.clickUrls;
        List<String> impressionUrls = adResponse.impressionUrls;
        List<String> trackingUrls = adResponse.trackingUrls;
        int orientation = adResponse.orientation;
        long lastUpdatedMs = adResponse.lastUpdatedMs;
        String slotName = adRequestParcel.slotName;
        boolean autoClick = adResponse.autoClick;
        com.google.android.gms.internal.ads.of_2 slotConfig = renderConfig.slotConfig;
        long timeoutMs = adResponse.timeoutMs;
        AdEnvironment adEnvironment = renderConfig.environment;
        long refreshIntervalMs = adResponse.refreshIntervalMs;
        long expiry = renderConfig.expiry;
        long expiresAt = adResponse.expiresAt;
        String mediationId = adResponse.mediationId;
        JSONObject jsonExtras = renderConfig.jsonExtras;
        com.google.android.gms.internal.ads.k0_2 richMediaParams = adResponse.richMediaParams;
        List<String> pingUrls = adResponse.pingUrls;
        List<String> errorUrls = adResponse.errorUrls;
        boolean isFluid = adResponse.isFluid;
        PlaybackParcel videoInfo = adResponse.videoInfo;
        StringBuilder sb = new StringBuilder("");
        List<AdapterStatus> statuses = this.adapterStatuses;
        String adapterSummary;
        if (statuses == null) {
            adapterSummary = sb.toString();
        } else {
            // Each entry reads "name.code.latency", entries joined with '_'.
            for (AdapterStatus adapterStatus : statuses) {
                if (adapterStatus != null && !TextUtils.isEmpty(adapterStatus.adapterName)) {
                    String adapterName = adapterStatus.adapterName;
                    int state = adapterStatus.state;
                    int code;
                    // State 3 gives code 1, 4 gives 2, 5 gives 4, 6 gives 0, 7 gives 3, and any
                    // other state gives 6. Example: A with state 6 and 120 ms and B with state 7
                    // and 0 ms give "A.0.120_B.3.0".
                    if (state != 3) {
                        if (state != 4) {
                            if (state != 5) {
                                if (state != 6) {
                                    code = state != 7 ? 6 : 3;
                                } else {
                                    code = 0;
                                }
                            } else {
                                code = 4;
                            }
                        } else {
                            code = 2;
                        }
                    } else {
                        code = 1;
                    }
                    long latencyMs = adapterStatus.latencyMs;
                    int capacity = androidx.appcompat.widget.o_2.a(adapterName, 33);
                    String entry = new StringBuilder(capacity).append(adapterName).append(".").append(code).append(".").append(latencyMs).toString();
                    sb.append(String.valueOf(entry).concat("_"));
                }
            }
            // Drops the trailing '_'. With no named statuses sb is empty, and Math.max keeps the
            // end index at 0, giving an empty summary.
            adapterSummary = sb.substring(0, Math.max(0, sb.length() - 1));
        }
        List<String> renderUrls = this.request.response.renderUrls;
        String nativeTemplate = this.request.response.nativeTemplate;
        b8.vi_2 eventLogger = this.request.eventLogger;
        boolean isInstreamVideo = this.request.response.isInstreamVideo;
        boolean isCachingDisabled = this.request.isCachingDisabled;
        boolean isHtmlRelayed = this.request.response.isHtmlRelayed;
        List<String> skipUrls = this.request.response.skipUrls;
        boolean isFromCache = this.request.response.isFromCache;
        String bridgeVersion = this.request.response.bridgeVersion;
        return new RenderResponse(requestInfo, null, clickUrls, errorCode, impressionUrls, trackingUrls, orientation, lastUpdatedMs, slotName, autoClick, adapterConfig, null, adapterLabel, slotConfig, null, timeoutMs, adEnvironment, refreshIntervalMs, expiry, expiresAt, mediationId, jsonExtras, null, richMediaParams, pingUrls, errorUrls, isFluid, videoInfo, adapterSummary, renderUrls, nativeTemplate, eventLogger, isInstreamVideo, isCachingDisabled, isHtmlRelayed, skipUrls, isFromCache, bridgeVersion);
    }
}
