package speedtest.session;

import com.google.gson.reflect.TypeToken;

import api.response.ExpiringData;

/**
 * A type token for expirable string data.
 *
 */
public final class BaseSpeedTypeToken extends TypeToken<ExpiringData<String>> {
}
