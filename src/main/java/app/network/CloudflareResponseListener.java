/*
 * Parses the plain-text body of a Cloudflare trace request into key=value pairs. It uses the colo
 * entry to fill the given server's city, English country name and country code from the
 * CloudflareColos tables, then calls onSuccess. A missing colo, or any exception while parsing,
 * goes to onError instead.
 */
package app.network;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Locale;

import app.config.util.Logger2;
import app.speedtest.model.ServerInfo;

public final class CloudflareResponseListener implements Response.Listener
{
    private final ServerInfo server;
    private final ServerCallback callback;

    public CloudflareResponseListener(ServerInfo server, ServerCallback callback)
    {
        this.server = server;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object object)
    {
        final String trace = (String) object;
        Logger2.logFormatted("GetCloudflareServer:onResponse: %s", trace);
        try
        {
            final HashMap<String, String> values = new HashMap<>();
            // Lines are split on LF or CRLF. A line is kept only when splitting on '=' gives
            // exactly two parts: colo=AMS stores AMS, while a=b=c and a= (split drops the trailing
            // empty part) are skipped.
            for (final String keyValue : trace.split("\\r?\\n"))
            {
                final String[] split = keyValue.split("=");
                if (split.length == 2)
                    values.put(split[0], split[1]);
            }

            final String colo = values.get("colo");
            if (colo != null)
            {
                server.location.city = CloudflareColos.cityByColo.get(colo);
                String code = CloudflareColos.countryCodeByColo.get(colo);
                // For a colo missing from the tables, code is null and this Locale constructor
                // throws NullPointerException. The catch below turns it into onError, with the
                // city already set to null.
                Locale locale = new Locale("", code);
                server.location.country = locale.getDisplayCountry(new Locale("en"));
                server.location.countryCode = code;
                callback.onSuccess(server);
            }
            else
            {
                callback.onError("Cloudflare cityCode == null");
            }
        }
        catch (Exception e)
        {
            callback.onError(e.getMessage());
            Logger2.logThrowable(e);
        }
    }
}
