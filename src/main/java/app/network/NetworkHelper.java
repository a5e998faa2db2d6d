/*
 * Runs the speed test's server calls through one shared Volley queue. getCloseServers posts the
 * user and client registration, pings every returned server and keeps the lowest-latency one. For
 * domains containing nodes.example it fetches a Cloudflare trace so CloudflareResponseListener can
 * fill in the location before the ServerCallback fires; other servers go straight to onSuccess.
 * sendTestResults posts a finished SpeedTestResult with getVpnStatus in the payload and only logs
 * the reply. Both take an async flag: true queues the request and returns, false blocks the
 * calling thread on a RequestFuture for a fixed wait.
 */
package app.network;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.io.File;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import config.AppConfig;
import app.config.util.ConfigUtils;
import app.config.util.Logger2;
import app.config.util.NetworkUtils;
import app.config.util.PingUtils;
import app.config.util.PreferencesUtils;
import app.model.Config;
import app.speedtest.model.ServerInfo;
import app.speedtest.model.SpeedTestResult;
import app.speedtest.model2.ClientRegistration;
import app.speedtest.model2.MobileTestPayload;
import app.speedtest.model2.RequestWrapper;
import app.speedtest.model2.SpeedTestRequest;
import app.speedtest.model2.WifiLocationRequest;
import app.stats.TelephonyProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkHelper
{
	/**
	 * Singleton filled by getInstance. The constructor is public, so any extra instance builds and
	 * starts a queue of its own.
	 */
	public static NetworkHelper instance;
	public RequestQueue requestQueue;
	/**
	 * Static, and overwritten by every constructor call; getRequestQueue reads only its
	 * application context.
	 */
	public static Context appContext;
	
	public NetworkHelper(Context context)
    {
        appContext = context;
        // Builds and starts the queue at once, so the instance handed out by getInstance already
        // has a running queue.
        requestQueue = getRequestQueue();
    }

    /**
     * Synchronized lazy creation. The context matters only on the first call; later calls ignore
     * it and return the same instance.
     */
    public static synchronized NetworkHelper getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new NetworkHelper(context);
        }
        return instance;
    }

    /**
     * Creates the queue once, with HTTP through HurlStack and a disk cache in a volley folder
     * under the app's cache directory. Later calls return that same queue.
     */
    public RequestQueue getRequestQueue()
    {
        if (requestQueue == null)
        {
            Context applicationContext = appContext.getApplicationContext();
            BasicNetwork network = new BasicNetwork(new HurlStack());
            File cacheDir = new File(applicationContext.getCacheDir(), "volley");
            RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
            // stops any running dispatchers, then starts the cache dispatcher and the network dispatchers
            queue.start();
            requestQueue = queue;
        }
        return requestQueue;
    }
	
    /**
     * Results come only through callback. With async false this blocks for up to 10 seconds on the
     * server list, then for the pinging, then up to 10 more seconds on a trace. It must then run
     * off the main thread, because the queue from getRequestQueue delivers responses on the main
     * looper, which a blocked main thread cannot hand to the future.
     */
    public static void getCloseServers(final Context context, final ServerCallback callback, final boolean async)
    {
        // A clientId of 0 is rejected with onError before any network work.
        if (AppConfig.clientId == 0)
        {
            String errorMessage = "Wrong clientId. Please, contact us to get more information.";
            callback.onError(errorMessage);
            return;
        }

        final AppConfig config = AppConfig.getInstance(context);
        String url = config.serversUrl;

        Config configDefault;
        // A per-caller Config overrides AppConfig.serversUrl only when its settings, endpoint and
        // endpoint URL are all non-null.
        if ((configDefault = ConfigUtils.getConfigForCaller(context, null, NetworkUtils.getCallerMethodName())) != null)
        {
            if (configDefault.getSettings() != null && configDefault.getSettings().getServersEndpoint() != null)
            {
                if (configDefault.getSettings().getServersEndpoint().getServerUrl(context) != null)
                {
                    url = configDefault.getSettings().getServersEndpoint().getServerUrl(context);
                }
            }
        }

        // Stays null if the JSON conversion below throws; the request is still made.
        JSONObject requestJson = null;

        try
        {
            Gson gson = new Gson();
            RequestWrapper requestWrapper = new RequestWrapper(
                    new SpeedTestRequest(
                            PreferencesUtils.getInstance(context).getUserId(),
                            new ClientRegistration(AppConfig.clientId),
                            new WifiLocationRequest(context)
                    )
            );

            String json = gson.toJson(requestWrapper);
            requestJson = new JSONObject(json);
        }
        catch (JSONException e)
        {
            Logger2.logThrowable(e);
        }

        TelephonyProvider telephonyProvider = TelephonyProvider.getInstance();
        TelephonyManager tm = telephonyProvider.getTelephonyManager(context);
        // With telephony present, the registered operator's MCC+MNC string is appended as a query
        // parameter, e.g. 31026 gives ?mnc=31026. An empty string, as when not registered, adds
        // nothing.
        if (tm != null)
        {
            String networkOperator = tm.getNetworkOperator();
            if (networkOperator != null && !networkOperator.isEmpty())
            {
                url += "?mnc=" + networkOperator;
            }
        }

        Logger2.logMessage("! GetCloseServers():: GetServersURL -> " + url);

        final Response.ErrorListener errorListener = new Response.ErrorListener()
        {

            @Override
            public void onErrorResponse(VolleyError error)
            {
                Logger2.logThrowableWithMessage(error, "GetCloseServers:onErrorResponse");
                callback.onError("Error: " + error.getMessage());
            }
        };

        // Used by both branches: in async mode it runs on a new thread, in sync mode on the
        // caller's thread. It picks a server, sets its ISP when off Wi-Fi, and then either calls
        // onSuccess itself or hands off to the trace request.
        final Response.Listener successListener = new Response.Listener()
        {
            @Override
            public void onResponse(Object response)
            {
                String strResponse = ((JSONArray) response).toString();
                Logger2.logMessage(strResponse);

                // ServerListType carries the full List<ServerInfo> type for Gson, which a plain
                // List.class would lose to erasure.
                List<ServerInfo> responseServers = new Gson().fromJson(strResponse, new ServerListType().getType());

                if (responseServers.size() > 0)
                {
                    // -1 means both "nothing chosen yet" and "unreachable". Trace with pings -1,
                    // 80, 40, 40: the first server is taken at -1, 80 replaces it, 40 replaces
                    // that, and the second 40 is a tie, so the third server wins.
                    int ping = -1;
                    ServerInfo server = null;

                    for (ServerInfo responseServer : responseServers)
                    {
                        // Servers are pinged one after another on the thread that handles the
                        // response. The callback therefore takes about the sum of all ping times.
                        int p = PingUtils.pingMinMs(responseServer.domain, 3, 1, 0.2);
                        Logger2.logFormatted("GetNearestServer:PING: %s = %d", responseServer.domain, p);

                        // The first server is always taken. A later server with a ping other than
                        // -1 replaces the choice only with a strictly lower ping, so ties keep the
                        // earlier one. If the chosen ping is -1, the next reachable server replaces
                        // that choice regardless. A ping of -1 never replaces a chosen server.
                        if (server == null || (p != -1 && (ping == -1 || p < ping)))
                        {
                            server = responseServer;
                            ping = p;
                        }
                    }

                    // Off Wi-Fi, the ISP name from the server list is replaced by the mobile
                    // operator's name; on Wi-Fi the listed value stays.
                    if (server != null && !NetworkUtils.isWifiConnected(context))
                    {
                        TelephonyProvider telephonyProvider = TelephonyProvider.getInstance();
                        TelephonyManager tm = telephonyProvider.getTelephonyManager(context);

                        Logger2.logMessage("GetCloseServers():: UserISP before -> " + server.userIsp);
                        if (tm != null) server.userIsp = tm.getNetworkOperatorName();
                        Logger2.logMessage("GetCloseServers():: UserISP after -> " + server.userIsp);
                    }

                    // Only these servers get their location from a trace. Their callback fires
                    // later from CloudflareResponseListener or CloudflareErrorListener, not in
                    // this method.
                    if (server != null && server.domain.contains("nodes.example"))
                    {
                        final String cloudflareUrl = "https://" + server.domain + "/cdn-cgi/trace";
                        Logger2.logFormatted("GetCloudflareServer: %s", cloudflareUrl);

                        final Response.Listener listener = new CloudflareResponseListener(server, callback);
                        final Response.ErrorListener errorListeners = new CloudflareErrorListener(callback);

                        if (async)
                        {
                            final StringRequest stringRequest = new StringRequest
                                    (
                                            Request.Method.GET, cloudflareUrl,
                                            listener, errorListeners
                                    );

                            NetworkHelper helper = NetworkHelper.getInstance(context.getApplicationContext());
                            // 10-second first timeout and 2 retries. With a backoff multiplier of
                            // 1, each retry doubles the timeout, so the three attempts wait 10, 20
                            // and 40 seconds.
                            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            helper.getRequestQueue().add(stringRequest);
                        }
                        else
                        {
                            // The future acts as both listener and error listener, so a Volley
                            // error comes out of get as an ExecutionException.
                            final RequestFuture<String> future = RequestFuture.newFuture();
                            final StringRequest stringRequest = new StringRequest
                                    (
                                            Request.Method.GET, cloudflareUrl,
                                            future, future
                                    );

                            NetworkHelper.getInstance(context.getApplicationContext()).getRequestQueue().add(stringRequest);

                            try
                            {
                                // Blocks for up to 10 seconds. The parsed trace then fires the
                                // ServerCallback on this thread; an interrupt, a timeout or a
                                // Volley error each goes to CloudflareErrorListener instead.
                                listener.onResponse(future.get(10, TimeUnit.SECONDS));
                            }
                            catch (InterruptedException e)
                            {
                                errorListeners.onErrorResponse(new VolleyError(e));
                            }
                            catch (ExecutionException e)
                            {
                                errorListeners.onErrorResponse(new VolleyError(e));
                            }
                            catch (TimeoutException e)
                            {
                                errorListeners.onErrorResponse(new VolleyError(e));
                            }
                        }
                    }
                    else if (server != null)
                    {
                        callback.onSuccess(server);
                    }
                    else
                    {
                        callback.onError("Server == null");
                    }
                }
                else
                {
                    callback.onError("Empty server list");
                }
            }
        };

        Logger2.logFormatted("GetCloseServers: %s : %s", url, requestJson);

        // Async: the request is queued, this method returns at once, and the callback fires later
        // from the listeners.
        if (async)
        {
            final JsonArrayRequest jsonRequest = new JsonArrayRequest
                    (
                            Request.Method.POST,
                            url,
                            requestJson,
                            // Volley delivers on the main thread; the servers are pinged on a
                            // thread of their own.
                            response -> new Thread(() -> successListener.onResponse(response)).start(),
                            errorListener
                    )
                    ;

            NetworkHelper helper = NetworkHelper.getInstance(context.getApplicationContext());
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            helper.getRequestQueue().add(jsonRequest);
        }
        else
        {
            // Sync: no retry policy is set here, and the 10-second future wait bounds how long
            // this thread waits for the list. Pinging and any trace request then run on this same
            // thread.
            final RequestFuture<JSONArray> future = RequestFuture.newFuture();
            final JsonArrayRequest jsonRequest = new JsonArrayRequest
                    (
                            Request.Method.POST,
                            url,
                            requestJson,
                            future,
                            future
                    );

            NetworkHelper.getInstance(context.getApplicationContext()).getRequestQueue().add(jsonRequest);
            try
            {
                // Each failure below is wrapped in a new VolleyError, so errorListener reports it
                // the same way it reports async errors.
                successListener.onResponse(future.get(10, TimeUnit.SECONDS));
            }
            catch (InterruptedException e)
            {
                errorListener.onErrorResponse(new VolleyError(e));
            }
            catch (ExecutionException e)
            {
                errorListener.onErrorResponse(new VolleyError(e));
            }
            catch (TimeoutException e)
            {
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }
    }


    /**
     * Both listeners only log, so the caller gets no result back. With async false it blocks for
     * up to 20 seconds, so the off-main-thread rule of getCloseServers applies here too.
     */
    public static void sendTestResults(final Context context, final SpeedTestResult result, boolean async)
    {
        AppConfig config = AppConfig.getInstance(context);

        // Nothing is sent unless the app config allows saving results.
        if (!config.saveToTakenTestAllowed)
        {
            Logger2.logMessage("NetworkHelper::SendTestResults: SaveToTakenTest - permission denied");
            return;
        }

        // Stays null if the payload cannot become a JSONObject; the POST still goes out, with no
        // body.
        JSONObject requestJson = null;

        try
        {
            Gson gson = new Gson();
            String json = gson.toJson(new MobileTestPayload(
                    new app.speedtest.model2.MobileTakenTest(
                            context,
                            PreferencesUtils.getInstance(context).getUserId(),
                            new WifiLocationRequest(
                                    context,
                                    result.locationLatitude.floatValue(),
                                    result.locationLongitude.floatValue(),
                                    result.locationAccuracy
                            ),
                            result.server,
                            result,
                            getVpnStatus()
                    )));

            requestJson = new JSONObject(json);
        }
        catch (JSONException e)
        {
            Logger2.logThrowable(e);
            Logger2.logExceptionLegacy(e);
        }

        String url = "https://www.results-host.example/TakenTests.svc/json/SaveMobileTakenTest";

        Logger2.logFormatted("SendTestResults: %s : %s", url, requestJson);

        // Only logs. A reply missing the SaveMobileTakenTestResult fields named below logs that
        // exception's message, and the whole reply is logged either way.
        final Response.Listener successListener = new Response.Listener()
        {
            @Override
            public void onResponse(Object object)
            {
                JSONObject response = (JSONObject) object;

                try
                {
                    response.getJSONObject("SaveMobileTakenTestResult").getJSONObject("User").getJSONObject("Location").getString("IPAddress");
                    response.getJSONObject("SaveMobileTakenTestResult").getJSONObject("Provider").getString("Title");
                }
                catch (Exception e)
                {
                    Logger2.logMessage(e.getMessage());
                }

                Logger2.logFormatted("SendTestResults:onResponse: %s", response.toString());
            }
        };

        final Response.ErrorListener errorListener = new Response.ErrorListener()
        {

            @Override
            public void onErrorResponse(VolleyError error)
            {
                Logger2.logThrowable(error);
            }
        };

        if (async)
        {
            final JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, requestJson, successListener, errorListener);
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            NetworkHelper helper = NetworkHelper.getInstance(context.getApplicationContext());
            // Replaces the policy set two lines above: a 60-second timeout and a retry count of
            // -1, which allows no attempt after the first.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(60000, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            helper.getRequestQueue().add(jsonRequest);
        }
        else
        {
            final RequestFuture<JSONObject> future = RequestFuture.newFuture();
            final JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, requestJson, future, future);
            // The 0 timeout is passed to HttpURLConnection, where 0 means waiting without limit,
            // so the 20-second future wait below is what bounds this thread.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            NetworkHelper.getInstance(context.getApplicationContext()).getRequestQueue().add(jsonRequest);
            try
            {
                successListener.onResponse(future.get(20, TimeUnit.SECONDS));
            }
            catch (InterruptedException e)
            {
                errorListener.onErrorResponse(new VolleyError(e));
            }
            catch (ExecutionException e)
            {
                errorListener.onErrorResponse(new VolleyError(e));
            }
            catch (TimeoutException e)
            {
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }
    }


    /**
     * Returns 1 if an interface that is up and has an address has a name containing tun0 or ppp0,
     * 0 if no interface does, and -1 if the interfaces cannot be listed. Matching uses
     * containment, so tun0 matches and tun1 does not.
     */
    public static int getVpnStatus()
    {
        try
        {
            java.util.List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface intf : interfaces)
            {
                // An interface that is down or has no address never counts as a VPN, even when it
                // is named tun0.
                if (!intf.isUp() || intf.getInterfaceAddresses().size() == 0) continue;

                if (intf.getName().contains("tun0") || intf.getName().contains("ppp0"))
                {
                    // vpn is active
                    return 1;
                }
            }
            // not active
            return 0;
        }
        catch (SocketException e)
        {
            Logger2.logThrowable(e);
        }

        // unknown
        return -1;
    }
}
