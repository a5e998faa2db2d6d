/*
 * Handles a video preload message for a NativeAdView2. An "abort" key marks the view displayed and
 * ends handling. A "src" key starts a PreloadTask for that URL after reading player flags from the
 * optional "flags" JSON, unless the view already has an item or lacks media options. Without
 * "src", the view must already have an item. Buffer timing values are then parsed from the message
 * with parseIntParam.
 */
package app.ads;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import ads.handlers.MessageCallback;
import app.background.ErrorLogger;
import app.task.AdsRuntime;

@SdkMarker
@SuppressWarnings("unused")
public final class VideoPreloadHandler implements MessageCallback {

  @Override
  public final void onMessage(Object object, Map data) {
    NativeAdView2 adView = (NativeAdView2)object;
    AdsRuntime.get();
    if (data.containsKey("abort")) {
      if (!ItemList.markDisplayed(adView)) {
        com.google.android.gms.internal.ads.n0_2.b(5);
      }
      return;
    }

    String source = (String) data.get("src");
    if (source != null) {
      // Only one preload runs per view: an existing item for this view stops the new source.
      if (ItemList.findItem(adView) != null) {
        com.google.android.gms.internal.ads.n0_2.b(5);
        return;
      }

      if (adView.getMediaOptions() == null) {
        com.google.android.gms.internal.ads.n0_2.b(5);
        return;
      }

      String jsonString = (String) data.get("flags");
      JSONObject jsonObject = null;
      // Malformed or missing flags leave jsonObject null, and the flag reads below receive it as
      // is.
      try {
        if (jsonString != null) {
          jsonObject = new JSONObject(jsonString);
        }
      } catch (JSONException e2) {
      }

      PlayerParamUtils.readBooleanFlag(jsonObject, "aggressive_media_codec_release",
          AdConstants.AGGRESSIVE_MEDIA_CODEC_RELEASE);
      PlayerParamUtils.readIntFlag(jsonObject, "byte_buffer_precache_limit", AdConstants.BYTE_BUFFER_PRECACHE_LIMIT);
      PlayerParamUtils.readIntFlag(jsonObject, "exo_cache_buffer_size", AdConstants.EXO_CACHE_BUFFER_SIZE);
      PlayerParamUtils.readIntFlag(jsonObject, "exo_connect_timeout_millis", AdConstants.EXO_CONNECT_TIMEOUT_MILLIS);

      String exoPlayerVersion = null;

      // The version comes from the JSON only when it parsed. A missing key makes getString throw,
      // and both that case and absent JSON use the EXO_PLAYER_VERSION config value.
      try {
        if (jsonObject != null) {
          exoPlayerVersion = jsonObject.getString("exo_player_version");
        } else {
          exoPlayerVersion = AdConfig.flagValues().get(AdConstants.EXO_PLAYER_VERSION);
        }
      } catch (JSONException e3) {
          exoPlayerVersion = AdConfig.flagValues().get(AdConstants.EXO_PLAYER_VERSION);
      }

      PlayerParamUtils.readIntFlag(jsonObject, "exo_read_timeout_millis", AdConstants.EXO_READ_TIMEOUT_MILLIS);
      PlayerParamUtils.readIntFlag(jsonObject, "load_check_interval_bytes", AdConstants.LOAD_CHECK_INTERVAL_BYTES);
      PlayerParamUtils.readIntFlag(jsonObject, "player_precache_limit", AdConstants.PLAYER_PRECACHE_LIMIT);
      PlayerParamUtils.readBooleanFlag(jsonObject, "use_cache_data_source", AdConstants.USE_CACHE_DATA_SOURCE);
      Integer playerType = parseIntParam(data, "player");
      // An absent or non-numeric "player" value becomes 0.
      int playerInt = playerType == null ? 0 : playerType.intValue();

      Objects.requireNonNull((com.google.android.gms.internal.ads.f1_2) adView.getMediaOptions().impl);

      // The listener and the task share the same view; the task is built with the source URL and
      // started immediately.
      PreloadListener preloadListener =
          new PreloadListener(adView);
      PreloadTask preloadTask =
          new PreloadTask(adView, preloadListener, source);
      preloadTask.start();
    } else if (ItemList.findItem(adView) == null) {
      com.google.android.gms.internal.ads.n0_2.b(5);
      return;
    }

    Integer minBufferMs = parseIntParam(data, "minBufferMs");
    if (minBufferMs != null) {
      minBufferMs.intValue();
    }
    Integer maxBufferMs = parseIntParam(data, "maxBufferMs");
    if (maxBufferMs != null) {
      maxBufferMs.intValue();
    }
    Integer bufferForPlaybackMs = parseIntParam(data, "bufferForPlaybackMs");
    if (bufferForPlaybackMs != null) {
      bufferForPlaybackMs.intValue();
    }
    Integer bufferForPlaybackAfterRebufferMs = parseIntParam(data, "bufferForPlaybackAfterRebufferMs");
    if (bufferForPlaybackAfterRebufferMs != null) {
      bufferForPlaybackAfterRebufferMs.intValue();
    }
  }

  /**
   * Tries to parse an integer from the string found for the given key in the given map
   *
   * @param map Map containing the data
   * @param str Key in the given map
   * @return Integer if parsing was successful, null otherwise
   */
  public static Integer parseIntParam(Map<String, String> map, String str) {
    // A value of "250" gives 250 and a missing key gives null. "abc" or a present null value is
    // logged and gives null, since parseInt throws NumberFormatException for both.
    if (!map.containsKey(str)) {
      return null;
    }
    try {
      return Integer.parseInt((String) map.get(str));
    } catch (NumberFormatException unused) {
      ErrorLogger.logWithCode(androidx.appcompat.widget.o_2.a((String) map.get(str), str.length() + 39),
          5);
      return null;
    }
  }
}
