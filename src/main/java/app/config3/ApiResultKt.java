/*
 * Converts Retrofit responses into Result.Success or Result.Error. toResult handles plain bodies
 * and reads a JSON error body on HTTP 400. toEnvelopeResult unwraps an Envelope whose header
 * carries its own response code. Both fall back to a NetworkException built from the HTTP code and
 * message when nothing more specific can be read.
 */
package app.config3;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartedex.core.api.Envelope;
import com.gartedex.core.api.Result;
import com.gartedex.core.util.ApiException;
import com.gartedex.core.util.NetworkException;

import java.lang.reflect.Type;

import org.json.JSONObject;

import retrofit2.Response;

public final class ApiResultKt {

    public static final <T> Result<T> toResult(final Response<T> response) {
        if (response.isSuccessful()) {
            final T successData = response.body();
            // A 2xx reply with no body still counts as an error, carrying the HTTP message and
            // code.
            return (successData == null)
                    ? new Result.Error(new ApiException(response.message(), response.code()))
                    : new Result.Success(successData);
        } else if (response.code() == 400) {
            try {
                // A null error body yields new JSONObject(""), which throws, so the catch below
                // returns a NetworkException.
                JSONObject jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "");
                String errorDescription = "";
                int errorCode = response.code();
                // Each field replaces its default only when present: {"response_code":1001} gives
                // ApiException("", 1001), while {} gives ApiException("", 400).
                if (jsonObject.has("error_description"))
                    errorDescription = jsonObject.getString("error_description");
                if (jsonObject.has("response_code"))
                    errorCode = jsonObject.getInt("response_code");
                ApiException exception = new ApiException(errorDescription, errorCode);
                return new Result.Error(exception);
            } catch (Exception e) {
                NetworkException exception = new NetworkException("Something went wrong, Please try again later or contact support: " + response.code() + " " + response.message(), response.code());
                return new Result.Error(exception);
            }
        } else {
            NetworkException exception = new NetworkException("Something went wrong, Please try again later or contact support: " + response.code() + " " + response.message(), response.code());
            return new Result.Error(exception);
        }
    }

    public static final <T> Result<T> toEnvelopeResult(final Response<Envelope<T>> response) {
        if (response.isSuccessful()) {
            final Envelope<T> successData = response.body();
            if (successData != null) {
                // The header code decides, not the HTTP status, so HTTP 200 with header code 500
                // becomes an ApiException.
                if (successData.getHeader().getResponseCode() == 200)
                    return new Result.Success(successData.getBody());
                else
                    return new Result.Error(new ApiException(successData.getHeader().getMessage(), successData.getHeader().getResponseCode()));
            }
        } else if (response.code() == 400) {
            try {
                // The anonymous TypeToken subclass keeps the generic Envelope<Object> type that
                // erasure would drop, so Gson can build the header object.
                Type itemsListType = new TypeToken<Envelope<Object>>() {
                }.getType();
                // Gson returns null for a null or empty string, so envelope.getHeader() then
                // throws and the catch returns a NetworkException.
                Envelope<Object> envelope = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : null, itemsListType);
                return new Result.Error((new ApiException(envelope.getHeader().getMessage(), envelope.getHeader().getResponseCode())));
            } catch (Exception e) {
                return new Result.Error(new NetworkException("Something went wrong, Please try again later or contact support: " + response.code() + " " + response.message(), response.code()));
            }
        }
        // Reached for failures other than 400, and also for a 2xx reply with a null body. In that
        // second case toResult gives an ApiException instead.
        return new Result.Error(new NetworkException("Something went wrong, Please try again later or contact support: " + response.code() + " " + response.message(), response.code()));
    }

}
