package app.util;

import android.content.Context;

import com.lorrovia.core.models.City;
import com.lorrovia.sdk.android.ConnectionDetails;
import com.lorrovia.sdk.android.ConnectionType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionUtils {
    /**
     * CITY gives the city name. COUNTRY or a null type gives the country. Any other type gives its
     * toString. Null details, a null city or a null name all give "".
     */
    public static final String getConnectionLocationName(ConnectionDetails details) {
        if (details == null) {
            return "";
        }
        ConnectionType connectionType = details.getConnectionType();
        String country;
        if (connectionType == null) {
            country = details.getCountry();
        } else if (connectionType == ConnectionType.CITY) {
            City city = details.getCity();
            country = city != null ? city.getName() : null;
        } else if (connectionType == ConnectionType.COUNTRY) {
            country = details.getCountry();
        } else {
            return details.getConnectionType().toString();
        }
        return country != null ? country : "";
    }

    public static final boolean isPlayServicesAvailable(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // 0 means the services are present and usable
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0;
    }

    public static final String readAssetFile(Context context, String fileName) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            InputStream stream = context.getAssets().open(fileName);
            Intrinsics.checkNotNullExpressionValue(stream, "context.assets.open(fileName)");
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            // Bytes are decoded with the platform default charset, which is UTF-8 on Android.
            Charset charset = Charset.defaultCharset();
            Intrinsics.checkNotNullExpressionValue(charset, "defaultCharset()");
            return new String(buffer, charset);
        }
        catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
