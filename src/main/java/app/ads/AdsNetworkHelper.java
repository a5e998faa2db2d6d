/*
 * Groups four unrelated callback behaviours in one final class with a single field, source, which
 * holds whatever object the chosen constructor received; each overriding method casts that field
 * to the one type it needs. Built from an AdContext, apply copies flag values out of a JSONObject
 * into a private preferences file and then stamps the context's own preferences with the update
 * time. Built from a ResponseSink, forwardResponse unwraps an AdResponse2 and hands its value to
 * the sink. Built from a String, onResult sends an HTTP request to a URL using that string as
 * User-Agent; built from a CipherState, mixState rewrites that state's fields in place. Calling a
 * method that does not match the constructor used fails with ClassCastException, and only onResult
 * catches and logs it.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.widget.o_2;

import app.background.ErrorLogger;
import app.ads.d7_2;
import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.internal.ads.w0_2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

import org.json.JSONObject;

import app.task.g0_2;
import com.google.android.gms.common.util.Clock;

/**
 * Implements four interfaces, but an instance can usefully serve only the interface that matches
 * its constructor argument. The class and its field are both final, so an instance's role is fixed
 * at construction and cannot be switched later. Apart from source, instances hold no state of
 * their own, so one instance can be reused for repeated calls of its matching method. For the
 * CipherState role, each call further mutates the shared CipherState object, not anything stored
 * in this class.
 */
@Keep2
public final class AdsNetworkHelper implements StringCallback, d7_2, BlockTransform2, ResultCallback2 {
  /**
   * Typed as Object so that each of the four constructors can store a different kind of argument
   * here. Every method downcasts it without first checking its type: AdContext in apply,
   * ResponseSink in forwardResponse, String in onResult and CipherState in mixState. A mismatch
   * shows up only at call time as ClassCastException. The field is final and set exactly once by
   * whichever constructor ran, and the constructors never read it.
   */
  public final Object source;

  /**
   * Binds this instance to an AdContext, which makes apply the usable method. Its Context opens
   * the flags preferences file, and its preferences field receives the update timestamp.
   */
  public AdsNetworkHelper(AdContext context) {
    // Stored by reference without a null check. A null context is accepted here and fails only
    // later, when apply reads binding.context and throws NullPointerException before any
    // preferences are opened.
    this.source = context;
  }

  /**
   * Reads the configuration flags registered with AdConfig from the given JSON object, persists
   * them, and then records when this happened. The argument must be a JSONObject and source must
   * be an AdContext; otherwise the casts throw ClassCastException, which is not caught here. Flag
   * values are committed synchronously to a separate private preferences file. The timestamp goes
   * into the AdContext's own preferences through apply, whose disk write happens in the
   * background. The method always returns null, so callers learn nothing about success from the
   * return value.
   */
  @Override
  public Object apply(Object jsonObject) {
    // This cast comes before any preferences are opened, so an instance built for another role
    // fails here without side effects. No flag is staged and no timestamp is written.
    AdContext binding = (AdContext) source;
    // A non-JSONObject argument also throws ClassCastException here, still before the preferences
    // file is touched. Both casts therefore act as an up-front type check for the whole method.
    JSONObject json = (JSONObject) jsonObject;
    // The Context is used only to open the flags file below. The timestamp goes through
    // binding.preferences instead, so the flags and their update time end up in two different
    // preference stores.
    Context context = binding.context;
    ConfigFlag<String> flag = AdConstants.stringFlag;
    // Runs before getSharedPreferences and before AdConfig.registry() is enumerated, so whatever
    // set-up it performs is complete before the flag list is read in the loop.
    AdConfig.ensureInitialized();
    // Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app alone. getSharedPreferences
    // returns the same cached instance for the same name within a process. Other code in the
    // process that reads this file therefore sees the new values in memory as soon as commit below
    // returns.
    SharedPreferences prefs = context.getSharedPreferences("google_ads_flags", 0);
    // A single editor batches every flag write, so all staged values become visible together at
    // commit rather than one at a time. If anything in the loop throws, the editor is abandoned
    // and none of the staged flags are persisted.
    SharedPreferences.Editor editor = prefs.edit();
    // Iterates the registry's flags collection in whatever order that collection yields. The loop
    // variable is a raw ConfigFlag, so readJson returns Object and writeTo accepts it without any
    // compile-time type check linking the two calls.
    for (ConfigFlag configFlag : AdConfig.registry().flags) {
      // Only flags whose typeCode is 1 are copied. Flags with any other code keep the value the
      // preferences file already holds, because nothing is written or removed for them. Example:
      // with registry flags whose type codes are 1, 2 and 1, the first and third are read from
      // json and staged, and the second is skipped entirely.
      if (configFlag.typeCode == 1) {
        // Extracting this flag's value from json is left to the flag itself. The result is passed
        // straight to writeTo without being inspected or checked for null here.
        Object value = configFlag.readJson(json);
        // Stages the value on the shared editor only. Nothing reaches the file until commit runs
        // after the loop, and a later flag that writes the same key would overwrite this staged
        // value.
        configFlag.writeTo(editor, value);
      }
    }
    // AdConfig is ensured initialized a second time, after every flag has been staged and before
    // the staged values are committed. The shown code calls it at exactly these two points, around
    // the registry loop.
    AdConfig.ensureInitialized();
    // commit writes synchronously on the calling thread and returns a boolean that is ignored
    // here, so a failed disk write does not prevent the timestamp below from being recorded.
    // Because it blocks on disk I/O, this method should run off the main thread.
    editor.commit();
    // Opens an editor on a different SharedPreferences instance, the one carried by the AdContext,
    // not the flags file committed just above.
    SharedPreferences.Editor storePrefs = binding.preferences.edit();
    // Obtains a Clock from g0_2.k() and throws NullPointerException if it is null. That happens
    // after the flags are committed but before the timestamp is written, so a null clock leaves
    // new flags in place with js_last_update unchanged. The timestamp itself comes from
    // System.currentTimeMillis, not from this Clock.
    Objects.requireNonNull((Clock) g0_2.k());
    // Stores wall-clock milliseconds since the epoch under js_last_update. Because this is system
    // time, a change to the device clock can make a later update record a smaller value than an
    // earlier one. apply updates the in-memory preferences at once and writes to disk in the
    // background, unlike the blocking commit used for the flags.
    storePrefs.putLong("js_last_update", System.currentTimeMillis()).apply();
    // Always null. Failures reach the caller only as exceptions, for example from the casts, the
    // registry loop or the Clock check.
    return null;
  }

  /**
   * Passes the payload of an AdResponse2 to the ResponseSink captured at construction. A
   * requestOpt that is not an AdResponse2, or a source that is not a ResponseSink, throws
   * ClassCastException to the caller. A null requestOpt passes the cast and then throws
   * NullPointerException at getValue. The sink is called synchronously on the caller's thread, and
   * anything it throws propagates out of this method.
   */
  @Override
  public void forwardResponse(Object requestOpt) {
    // Cast first, so a wrong argument type fails before n0_2.p() runs.
    AdResponse2 response = (AdResponse2) requestOpt;
    // Runs before the source is cast, so it has already executed even when the cast on the next
    // line fails because this instance was built for another role.
    n0_2.p();
    // Only instances built with the ResponseSink constructor get past this cast.
    ResponseSink sink = (ResponseSink) source;
    // The sink receives getValue() rather than the AdResponse2 wrapper, so the wrapper is dropped
    // once its value has been extracted.
    sink.handle(response.getValue());
  }

  // Pings the URL, logging non-2xx responses and failures.
  @Override
  public void onResult(String url) {
    // The outer try covers URL parsing and connection creation as well as the request, so a
    // malformed URL or a failing openConnection is logged rather than thrown. The inner try starts
    // only once a connection object exists, which is why its finally can call disconnect without a
    // null check.
    try {
      // String.valueOf turns a null url into the four-character text "null", so the length check
      // below treats a null URL as non-empty. That URL then fails at new URL and lands in one of
      // the catch branches.
      String urlString = String.valueOf(url);
      // The concatenation is evaluated only when the URL text is non-empty. An empty string skips
      // this step and goes on to fail at new URL, because it has no protocol.
      if (urlString.length() != 0) {
        "Pinging URL: ".concat(urlString);
      }
      // Runs for every URL that reaches this point, before the URL is parsed, whatever the later
      // outcome of the request.
      n0_2.b(3);
      // new URL throws MalformedURLException, an IOException, for text without a known protocol
      // such as an empty string. openConnection only creates the connection object and does not
      // contact the server yet. For a non-HTTP scheme such as file:, the returned connection is
      // not an HttpURLConnection; the cast then throws ClassCastException, which the
      // RuntimeException branch logs with no connection to close.
      HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
      // From here on, a connection exists, so every exit path, normal or exceptional, passes
      // through the finally that disconnects it.
      try {
        // Placed inside the inner try, so if it throws, the connection is still disconnected
        // before the outer catch logs the exception.
        AdConfig.beforeRequest();
        // The source is cast inside the try, so an instance built for another role throws a
        // ClassCastException that is caught and logged rather than propagated. A null source
        // passes the cast and simply means no User-Agent header is set.
        String userAgent = (String) source;
        // 60000 ms, one minute, bounds establishing the connection. If it elapses, a
        // SocketTimeoutException, which is an IOException, is raised at the first call that
        // connects and then logged.
        conn.setConnectTimeout(60000);
        // Redirects are followed automatically, so the code checked below belongs to the final
        // hop. HttpURLConnection does not follow a redirect that switches protocol, such as http
        // to https. Such a 3xx reply is returned as it is and then counts as a non-2xx result.
        conn.setInstanceFollowRedirects(true);
        // Also 60000 ms, but applied to each blocking read rather than the whole exchange. A
        // server that keeps sending data slowly can hold the call for longer than a minute.
        conn.setReadTimeout(60000);
        // With a null source the header is left unset, and the platform's default agent string is
        // sent instead.
        if (userAgent != null) {
          conn.setRequestProperty("User-Agent", userAgent);
        }
        // Bypasses any installed response cache, so every call reaches the network and is never
        // answered from a stored response.
        conn.setUseCaches(false);
        // A new w0_2 is created for every ping with a null argument, so nothing recorded by it is
        // shared between separate calls.
        w0_2 tracker = new w0_2(null);
        // tracker.e receives the connection before getResponseCode, which is when the request is
        // actually sent, and tracker.d receives it afterwards. The two calls therefore bracket the
        // network exchange.
        tracker.e(conn, null);
        // getResponseCode connects if not yet connected, sends the request and blocks until the
        // status line is read. It returns -1 when the reply is not valid HTTP. Connection failures
        // and timeouts surface here as IOException and skip tracker.d.
        int responseCode = conn.getResponseCode();
        // Gets the same code that the range check uses, so it sees failures such as 404 or -1 as
        // well as successes.
        tracker.d(conn, responseCode);
        // Success means 200 through 299 inclusive. Example: 204 passes. A 302 from an unfollowed
        // cross-protocol redirect, 404, 500, and -1 from a malformed reply all enter this branch.
        if (responseCode < 200 || responseCode >= 300) {
          // By this point new URL has already rejected a null url, so String.valueOf here only
          // converts the URL text to get its length.
          int len = String.valueOf(url).length();
          // The capacity is the URL length plus 65. Example: a 40-character URL gives a capacity
          // of 105.
          int capacity = len + 65;
          new StringBuilder(capacity);
          // Runs only for a non-2xx status. A 2xx reply leaves the method without this call and
          // without any logging.
          n0_2.b(5);
        }
      } finally {
        // Runs on success, on a non-2xx status and when anything in the inner try throws,
        // releasing the connection before the outer catches run. disconnect may close the
        // underlying socket rather than return it for reuse by later requests.
        conn.disconnect();
      }
    } catch (IndexOutOfBoundsException e) {
      // Must come before the RuntimeException clause because IndexOutOfBoundsException is its
      // subclass. Placed after it, this clause would be unreachable and the file would not
      // compile. getMessage can return null.
      String message = e.getMessage();
      // Code 5 is passed in all three branches. This branch differs only in passing 32 to the
      // inner o_2.a call, where the other two pass 27.
      ErrorLogger.logWithCode(o_2.a(message, o_2.a(url, 32)), 5);
    } catch (IOException e) {
      // Covers MalformedURLException from parsing, connect and read timeouts, and network failures
      // raised by getResponseCode. None of these reach the caller.
      String message = e.getMessage();
      // Built the same way as the RuntimeException branch, including the 27, so the logged text
      // cannot tell these two failure kinds apart.
      ErrorLogger.logWithCode(o_2.a(message, o_2.a(url, 27)), 5);
    } catch (RuntimeException e) {
      // Catches the remaining unchecked exceptions. These include ClassCastException from a
      // mismatched source or a non-HTTP URL, and NetworkOnMainThreadException, which Android
      // raises when network I/O runs on the main thread. Errors are not caught and still propagate
      // to the caller.
      String message = e.getMessage();
      // Logged the same way as an IOException. The method returns normally in every caught case,
      // so the caller cannot detect a failed ping.
      ErrorLogger.logWithCode(o_2.a(message, o_2.a(url, 27)), 5);
    }
  }

  /**
   * Binds this instance to a CipherState for mixState. The object is stored by reference, so
   * mixState mutates the caller's CipherState, and every holder of that reference sees the new
   * field values.
   */
  public AdsNetworkHelper(CipherState cipher) {
    // No copy is taken, so sharing one CipherState between several instances means their mixState
    // calls all act on the same fields.
    this.source = cipher;
  }

  /**
   * Binds this instance to a ResponseSink, which makes forwardResponse the usable method.
   */
  public AdsNetworkHelper(ResponseSink sink) {
    // Stored without a null check. A null sink passes the cast in forwardResponse and then throws
    // NullPointerException when it is called.
    this.source = sink;
  }

  /**
   * Binds this instance to a User-Agent string, which makes onResult the usable method. The same
   * agent string is sent on every ping this instance makes.
   */
  public AdsNetworkHelper(String userAgent) {
    // A null agent is accepted and later means the request carries no explicit User-Agent header.
    this.source = userAgent;
  }

    // Mixes the state words with a fixed sequence of bitwise operations; the byte arrays are not used.
    @Override
    public void mixState(byte[] input, byte[] output) {
        // Rewrites the CipherState's fields in place through a fixed sequence of XOR, AND, AND-NOT
        // and OR assignments. Many fields serve as temporaries that are overwritten and read again
        // later, so each statement depends on the exact values left by those before it.
        // Reordering, merging or dropping any line changes the final state. No lock is taken.
        // Example of the opening steps: with D0 = 0b1100, F0 = 0b1010, i2 = 0b0111 and K1 =
        // 0b0011, F0 becomes 0b0110, then 0b0001, then 0b0010.
        Object state = this.source;
        ((CipherState) state).F0 = ((CipherState) state).D0 ^ ((CipherState) state).F0;
        ((CipherState) state).F0 = ((CipherState) state).i2 & ~((CipherState) state).F0;
        ((CipherState) state).F0 = ((CipherState) state).K1 ^ ((CipherState) state).F0;
        ((CipherState) state).F = ((CipherState) state).F0 ^ ((CipherState) state).F;
        ((CipherState) state).F0 = ((CipherState) state).p | ((CipherState) state).F;
        ((CipherState) state).K1 = ((CipherState) state).l0 | ((CipherState) state).F;
        ((CipherState) state).D0 = ((CipherState) state).F & ((CipherState) state).l0;
        ((CipherState) state).s = ((CipherState) state).N & ((CipherState) state).D0;
        ((CipherState) state).Z1 = ((CipherState) state).l0 ^ ((CipherState) state).F;
        ((CipherState) state).X1 = ((CipherState) state).N & ~((CipherState) state).Z1;
        ((CipherState) state).X1 = ((CipherState) state).K1 ^ ((CipherState) state).X1;
        ((CipherState) state).W = ((CipherState) state).N & ((CipherState) state).Z1;
        ((CipherState) state).W = ((CipherState) state).Z1 ^ ((CipherState) state).W;
        ((CipherState) state).e2 = ((CipherState) state).N & ~((CipherState) state).Z1;
        ((CipherState) state).R0 = ((CipherState) state).Z1 ^ ((CipherState) state).N;
        ((CipherState) state).g0 = ((CipherState) state).N & ~((CipherState) state).F;
        ((CipherState) state).w2 = ((CipherState) state).N & ((CipherState) state).F;
        ((CipherState) state).w2 = ((CipherState) state).K1 ^ ((CipherState) state).w2;
        ((CipherState) state).K1 = ((CipherState) state).N & ((CipherState) state).F;
        ((CipherState) state).K1 = ((CipherState) state).D0 ^ ((CipherState) state).K1;
        ((CipherState) state).D0 = ((CipherState) state).F & ((CipherState) state).p;
        ((CipherState) state).x2 = ((CipherState) state).l0 & ~((CipherState) state).F;
        ((CipherState) state).y2 = ((CipherState) state).N & ~((CipherState) state).x2;
        ((CipherState) state).z2 = ((CipherState) state).x2 | ((CipherState) state).F;
        ((CipherState) state).A2 = ((CipherState) state).N & ((CipherState) state).z2;
        ((CipherState) state).A2 = ((CipherState) state).x2 ^ ((CipherState) state).A2;
        ((CipherState) state).R1 = ((CipherState) state).z2 ^ ((CipherState) state).R1;
        ((CipherState) state).z2 = ((CipherState) state).N & ((CipherState) state).z2;
        ((CipherState) state).z2 = ((CipherState) state).Z1 ^ ((CipherState) state).z2;
        ((CipherState) state).x2 = ((CipherState) state).N & ~((CipherState) state).x2;
        ((CipherState) state).Z1 = ((CipherState) state).N & ((CipherState) state).F;
        ((CipherState) state).Z1 = ((CipherState) state).l0 ^ ((CipherState) state).Z1;
        ((CipherState) state).B2 = ((CipherState) state).N & ~((CipherState) state).F;
        ((CipherState) state).C2 = ((CipherState) state).F & ~((CipherState) state).l0;
        ((CipherState) state).D2 = ((CipherState) state).F & ~((CipherState) state).C2;
        ((CipherState) state).y2 = ((CipherState) state).D2 ^ ((CipherState) state).y2;
        ((CipherState) state).H0 = ((CipherState) state).D2 ^ ((CipherState) state).H0;
        ((CipherState) state).D2 = ((CipherState) state).N & ~((CipherState) state).C2;
        ((CipherState) state).D2 = ((CipherState) state).C2 ^ ((CipherState) state).D2;
        ((CipherState) state).B2 = ((CipherState) state).C2 ^ ((CipherState) state).B2;
        ((CipherState) state).E2 = ((CipherState) state).N & ~((CipherState) state).C2;
        ((CipherState) state).E2 = ((CipherState) state).F ^ ((CipherState) state).E2;
        ((CipherState) state).F2 = ((CipherState) state).C2 ^ ((CipherState) state).N;
        ((CipherState) state).P1 = ((CipherState) state).y ^ ((CipherState) state).P1;
        ((CipherState) state).G2 = ((CipherState) state).P1 & ((CipherState) state).T1;
        ((CipherState) state).G2 = ((CipherState) state).k0 ^ ((CipherState) state).G2;
        ((CipherState) state).G2 = ((CipherState) state).O & ~((CipherState) state).G2;
        ((CipherState) state).G2 = ((CipherState) state).o2 ^ ((CipherState) state).G2;
        ((CipherState) state).d1 = ((CipherState) state).G2 ^ ((CipherState) state).d1;
        ((CipherState) state).L = ((CipherState) state).d1 ^ ((CipherState) state).L;
        ((CipherState) state).q1 = ((CipherState) state).P1 ^ ((CipherState) state).q1;
        ((CipherState) state).q1 = ((CipherState) state).O & ~((CipherState) state).q1;
        ((CipherState) state).q1 = ((CipherState) state).z0 ^ ((CipherState) state).q1;
        ((CipherState) state).q1 = ((CipherState) state).q1 & ~((CipherState) state).G;
        ((CipherState) state).z = ((CipherState) state).P1 ^ ((CipherState) state).z;
        ((CipherState) state).Z0 = ((CipherState) state).z ^ ((CipherState) state).Z0;
        ((CipherState) state).q1 = ((CipherState) state).Z0 ^ ((CipherState) state).q1;
        ((CipherState) state).L0 = ((CipherState) state).q1 ^ ((CipherState) state).L0;
        ((CipherState) state).a = ((CipherState) state).a & ~((CipherState) state).z1;
        ((CipherState) state).n2 = ((CipherState) state).a ^ ((CipherState) state).n2;
        ((CipherState) state).f1 = ((CipherState) state).n2 ^ ((CipherState) state).f1;
        ((CipherState) state).f1 = ((CipherState) state).x0 & ~((CipherState) state).f1;
        ((CipherState) state).f1 = ((CipherState) state).q ^ ((CipherState) state).f1;
        ((CipherState) state).Q = ((CipherState) state).f1 ^ ((CipherState) state).Q;
        ((CipherState) state).f1 = ((CipherState) state).W1 ^ ((CipherState) state).Q;
        ((CipherState) state).C0 = ((CipherState) state).Q & ~((CipherState) state).C0;
        ((CipherState) state).L1 = ((CipherState) state).Q & ((CipherState) state).L1;
        ((CipherState) state).L1 = ((CipherState) state).V1 ^ ((CipherState) state).L1;
        ((CipherState) state).L1 = ((CipherState) state).A & ~((CipherState) state).L1;
        ((CipherState) state).V1 = ((CipherState) state).Q & ~((CipherState) state).I;
        ((CipherState) state).V1 = ((CipherState) state).n ^ ((CipherState) state).V1;
        ((CipherState) state).V1 = ((CipherState) state).A & ((CipherState) state).V1;
        ((CipherState) state).n = ((CipherState) state).Q & ((CipherState) state).Y;
        ((CipherState) state).n = ((CipherState) state).h0 ^ ((CipherState) state).n;
        ((CipherState) state).O1 = ((CipherState) state).Q & ((CipherState) state).O1;
        ((CipherState) state).O1 = ((CipherState) state).A & ((CipherState) state).O1;
        ((CipherState) state).O1 = ((CipherState) state).C0 ^ ((CipherState) state).O1;
        ((CipherState) state).O1 = ((CipherState) state).u1 | ((CipherState) state).O1;
        ((CipherState) state).A0 = ((CipherState) state).Q & ((CipherState) state).A0;
        ((CipherState) state).A0 = ((CipherState) state).I1 ^ ((CipherState) state).A0;
        ((CipherState) state).B = ((CipherState) state).Q & ((CipherState) state).B;
        ((CipherState) state).B = ((CipherState) state).A & ~((CipherState) state).B;
        ((CipherState) state).j2 = ((CipherState) state).Q & ~((CipherState) state).j2;
        ((CipherState) state).j2 = ((CipherState) state).W1 ^ ((CipherState) state).j2;
        ((CipherState) state).j2 = ((CipherState) state).A & ~((CipherState) state).j2;
        ((CipherState) state).j2 = ((CipherState) state).A0 ^ ((CipherState) state).j2;
        ((CipherState) state).j2 = ((CipherState) state).u1 | ((CipherState) state).j2;
        ((CipherState) state).a0 = ((CipherState) state).Q & ~((CipherState) state).a0;
        ((CipherState) state).a0 = ((CipherState) state).H1 ^ ((CipherState) state).a0;
        ((CipherState) state).L1 = ((CipherState) state).a0 ^ ((CipherState) state).L1;
        ((CipherState) state).j2 = ((CipherState) state).L1 ^ ((CipherState) state).j2;
        ((CipherState) state).h = ((CipherState) state).j2 ^ ((CipherState) state).h;
        ((CipherState) state).D0 = ((CipherState) state).h & ~((CipherState) state).D0;
        ((CipherState) state).j2 = ((CipherState) state).h & ~((CipherState) state).L;
        ((CipherState) state).L1 = ((CipherState) state).L | ((CipherState) state).h;
        ((CipherState) state).a0 = ((CipherState) state).L1 & ~((CipherState) state).L;
        ((CipherState) state).H1 = ((CipherState) state).h & ((CipherState) state).L;
        ((CipherState) state).A0 = ((CipherState) state).L & ~((CipherState) state).h;
        ((CipherState) state).B0 = ((CipherState) state).Q & ((CipherState) state).B0;
        ((CipherState) state).B0 = ((CipherState) state).c1 ^ ((CipherState) state).B0;
        ((CipherState) state).V1 = ((CipherState) state).B0 ^ ((CipherState) state).V1;
        ((CipherState) state).V1 = ((CipherState) state).u1 | ((CipherState) state).V1;
        ((CipherState) state).g1 = ((CipherState) state).Q & ~((CipherState) state).g1;
        ((CipherState) state).g1 = ((CipherState) state).m1 ^ ((CipherState) state).g1;
        ((CipherState) state).g1 = ((CipherState) state).A & ((CipherState) state).g1;
        ((CipherState) state).g1 = ((CipherState) state).n ^ ((CipherState) state).g1;
        ((CipherState) state).V1 = ((CipherState) state).g1 ^ ((CipherState) state).V1;
        ((CipherState) state).V = ((CipherState) state).V1 ^ ((CipherState) state).V;
        ((CipherState) state).H0 = ((CipherState) state).V & ~((CipherState) state).H0;
        ((CipherState) state).k2 = ((CipherState) state).Q & ((CipherState) state).k2;
        ((CipherState) state).k2 = ((CipherState) state).J ^ ((CipherState) state).k2;
        ((CipherState) state).k2 = ((CipherState) state).A & ((CipherState) state).k2;
        ((CipherState) state).k2 = ((CipherState) state).f1 ^ ((CipherState) state).k2;
        ((CipherState) state).M1 = ((CipherState) state).Q & ~((CipherState) state).M1;
        ((CipherState) state).M1 = ((CipherState) state).o1 ^ ((CipherState) state).M1;
        ((CipherState) state).v0 = ((CipherState) state).Q & ~((CipherState) state).v0;
        ((CipherState) state).v0 = ((CipherState) state).r0 ^ ((CipherState) state).v0;
        ((CipherState) state).v0 = ((CipherState) state).A & ~((CipherState) state).v0;
        ((CipherState) state).v0 = ((CipherState) state).M1 ^ ((CipherState) state).v0;
        ((CipherState) state).v0 = ((CipherState) state).v0 & ~((CipherState) state).u1;
        ((CipherState) state).v0 = ((CipherState) state).k2 ^ ((CipherState) state).v0;
        ((CipherState) state).f2 = ((CipherState) state).v0 ^ ((CipherState) state).f2;
        ((CipherState) state).v0 = ((CipherState) state).f2 | ((CipherState) state).E1;
        ((CipherState) state).d = ((CipherState) state).d & ~((CipherState) state).Q;
        ((CipherState) state).d = ((CipherState) state).I1 ^ ((CipherState) state).d;
        ((CipherState) state).B = ((CipherState) state).d ^ ((CipherState) state).B;
        ((CipherState) state).O1 = ((CipherState) state).B ^ ((CipherState) state).O1;
        ((CipherState) state).v = ((CipherState) state).O1 ^ ((CipherState) state).v;
        ((CipherState) state).t = ((CipherState) state).t & ~((CipherState) state).a;
        ((CipherState) state).t = ((CipherState) state).n1 & ~((CipherState) state).t;
        ((CipherState) state).t = ((CipherState) state).B1 ^ ((CipherState) state).t;
        ((CipherState) state).y1 = ((CipherState) state).t ^ ((CipherState) state).y1;
        ((CipherState) state).M = ((CipherState) state).y1 ^ ((CipherState) state).M;
        ((CipherState) state).y1 = ((CipherState) state).M & ~((CipherState) state).o0;
        ((CipherState) state).y1 = ((CipherState) state).R ^ ((CipherState) state).y1;
        ((CipherState) state).t = ((CipherState) state).y1 & ~((CipherState) state).c0;
        ((CipherState) state).y1 = ((CipherState) state).c0 | ((CipherState) state).y1;
        ((CipherState) state).B1 = ((CipherState) state).b2 ^ ((CipherState) state).M;
        ((CipherState) state).O1 = ((CipherState) state).B1 & ~((CipherState) state).c0;
        ((CipherState) state).h1 = ((CipherState) state).B1 ^ ((CipherState) state).h1;
        ((CipherState) state).B = ((CipherState) state).v1 ^ ((CipherState) state).M;
        ((CipherState) state).B = ((CipherState) state).B & ~((CipherState) state).c0;
        ((CipherState) state).d = ((CipherState) state).M & ((CipherState) state).i2;
        ((CipherState) state).d = ((CipherState) state).R ^ ((CipherState) state).d;
        ((CipherState) state).K0 = ((CipherState) state).K0 | ((CipherState) state).M;
        ((CipherState) state).K0 = ((CipherState) state).r ^ ((CipherState) state).K0;
        ((CipherState) state).N1 = ((CipherState) state).M | ((CipherState) state).N1;
        ((CipherState) state).N1 = ((CipherState) state).a1 ^ ((CipherState) state).N1;
        ((CipherState) state).N1 = ((CipherState) state).C1 | ((CipherState) state).N1;
        ((CipherState) state).a1 = ((CipherState) state).f0 ^ ((CipherState) state).M;
        ((CipherState) state).W0 = ((CipherState) state).a1 ^ ((CipherState) state).W0;
        ((CipherState) state).a1 = ((CipherState) state).M & ~((CipherState) state).i2;
        ((CipherState) state).a1 = ((CipherState) state).b2 ^ ((CipherState) state).a1;
        ((CipherState) state).M0 = ((CipherState) state).M0 | ((CipherState) state).M;
        ((CipherState) state).M0 = ((CipherState) state).S0 ^ ((CipherState) state).M0;
        ((CipherState) state).r = ((CipherState) state).q0 | ((CipherState) state).M;
        ((CipherState) state).r = ((CipherState) state).C1 | ((CipherState) state).r;
        ((CipherState) state).I1 = ((CipherState) state).M & ((CipherState) state).R;
        ((CipherState) state).k2 = ((CipherState) state).I1 & ~((CipherState) state).c0;
        ((CipherState) state).M1 = ((CipherState) state).M & ((CipherState) state).E;
        ((CipherState) state).M1 = ((CipherState) state).E ^ ((CipherState) state).M1;
        ((CipherState) state).O1 = ((CipherState) state).M1 ^ ((CipherState) state).O1;
        ((CipherState) state).M1 = ((CipherState) state).M & ~((CipherState) state).N0;
        ((CipherState) state).M1 = ((CipherState) state).R ^ ((CipherState) state).M1;
        ((CipherState) state).t = ((CipherState) state).M1 ^ ((CipherState) state).t;
        ((CipherState) state).t = ((CipherState) state).y0 | ((CipherState) state).t;
        ((CipherState) state).Q1 = ((CipherState) state).M & ((CipherState) state).Q1;
        ((CipherState) state).Q1 = ((CipherState) state).w1 ^ ((CipherState) state).Q1;
        ((CipherState) state).M1 = ((CipherState) state).D1 & ~((CipherState) state).M;
        ((CipherState) state).M1 = ((CipherState) state).O0 ^ ((CipherState) state).M1;
        ((CipherState) state).M1 = ((CipherState) state).M1 & ~((CipherState) state).C1;
        ((CipherState) state).M1 = ((CipherState) state).j1 ^ ((CipherState) state).M1;
        ((CipherState) state).M1 = ((CipherState) state).e0 & ~((CipherState) state).M1;
        ((CipherState) state).M1 = ((CipherState) state).W0 ^ ((CipherState) state).M1;
        ((CipherState) state).i1 = ((CipherState) state).M1 ^ ((CipherState) state).i1;
        ((CipherState) state).M1 = ((CipherState) state).M & ((CipherState) state).E;
        ((CipherState) state).M1 = ((CipherState) state).M1 & ~((CipherState) state).c0;
        ((CipherState) state).W0 = ((CipherState) state).M & ~((CipherState) state).E;
        ((CipherState) state).W0 = ((CipherState) state).R ^ ((CipherState) state).W0;
        ((CipherState) state).W0 = ((CipherState) state).W0 & ~((CipherState) state).c0;
        ((CipherState) state).W0 = ((CipherState) state).a1 ^ ((CipherState) state).W0;
        ((CipherState) state).W0 = ((CipherState) state).W0 & ~((CipherState) state).y0;
        ((CipherState) state).W0 = ((CipherState) state).d ^ ((CipherState) state).W0;
        ((CipherState) state).W0 = ((CipherState) state).U | ((CipherState) state).W0;
        ((CipherState) state).d = ((CipherState) state).M & ((CipherState) state).w1;
        ((CipherState) state).r = ((CipherState) state).d ^ ((CipherState) state).r;
        ((CipherState) state).r = ((CipherState) state).e0 & ((CipherState) state).r;
        ((CipherState) state).d = ((CipherState) state).M & ~((CipherState) state).i2;
        ((CipherState) state).d = ((CipherState) state).J1 ^ ((CipherState) state).d;
        ((CipherState) state).a1 = ((CipherState) state).c0 | ((CipherState) state).d;
        ((CipherState) state).M1 = ((CipherState) state).d ^ ((CipherState) state).M1;
        ((CipherState) state).U1 = ((CipherState) state).U1 | ((CipherState) state).M;
        ((CipherState) state).U1 = ((CipherState) state).J0 ^ ((CipherState) state).U1;
        ((CipherState) state).U1 = ((CipherState) state).U1 & ~((CipherState) state).C1;
        ((CipherState) state).U1 = ((CipherState) state).K0 ^ ((CipherState) state).U1;
        ((CipherState) state).K0 = ((CipherState) state).M & ((CipherState) state).i2;
        ((CipherState) state).K0 = ((CipherState) state).J1 ^ ((CipherState) state).K0;
        ((CipherState) state).B = ((CipherState) state).K0 ^ ((CipherState) state).B;
        ((CipherState) state).B = ((CipherState) state).y0 | ((CipherState) state).B;
        ((CipherState) state).B = ((CipherState) state).O1 ^ ((CipherState) state).B;
        ((CipherState) state).B = ((CipherState) state).B | ((CipherState) state).U;
        ((CipherState) state).O1 = ((CipherState) state).M & ((CipherState) state).b2;
        ((CipherState) state).O1 = ((CipherState) state).J1 ^ ((CipherState) state).O1;
        ((CipherState) state).n0 = ((CipherState) state).M & ((CipherState) state).n0;
        ((CipherState) state).n0 = ((CipherState) state).s0 ^ ((CipherState) state).n0;
        ((CipherState) state).N1 = ((CipherState) state).n0 ^ ((CipherState) state).N1;
        ((CipherState) state).n0 = ((CipherState) state).M & ~((CipherState) state).J1;
        ((CipherState) state).n0 = ((CipherState) state).b2 ^ ((CipherState) state).n0;
        ((CipherState) state).S1 = ((CipherState) state).n0 ^ ((CipherState) state).S1;
        ((CipherState) state).k2 = ((CipherState) state).n0 ^ ((CipherState) state).k2;
        ((CipherState) state).k2 = ((CipherState) state).k2 & ~((CipherState) state).y0;
        ((CipherState) state).f0 = ((CipherState) state).f0 | ((CipherState) state).M;
        ((CipherState) state).f0 = ((CipherState) state).s0 ^ ((CipherState) state).f0;
        ((CipherState) state).f0 = ((CipherState) state).C1 | ((CipherState) state).f0;
        ((CipherState) state).f0 = ((CipherState) state).M0 ^ ((CipherState) state).f0;
        ((CipherState) state).f0 = ((CipherState) state).e0 & ((CipherState) state).f0;
        ((CipherState) state).f0 = ((CipherState) state).N1 ^ ((CipherState) state).f0;
        ((CipherState) state).Z = ((CipherState) state).f0 ^ ((CipherState) state).Z;
        ((CipherState) state).f0 = ((CipherState) state).M & ((CipherState) state).E;
        ((CipherState) state).f0 = ((CipherState) state).N0 ^ ((CipherState) state).f0;
        ((CipherState) state).N0 = ((CipherState) state).c0 & ~((CipherState) state).f0;
        ((CipherState) state).N0 = ((CipherState) state).n0 ^ ((CipherState) state).N0;
        ((CipherState) state).N0 = ((CipherState) state).N0 & ~((CipherState) state).y0;
        ((CipherState) state).N0 = ((CipherState) state).M1 ^ ((CipherState) state).N0;
        ((CipherState) state).N0 = ((CipherState) state).U | ((CipherState) state).N0;
        ((CipherState) state).f0 = ((CipherState) state).c0 | ((CipherState) state).f0;
        ((CipherState) state).f0 = ((CipherState) state).I1 ^ ((CipherState) state).f0;
        ((CipherState) state).f0 = ((CipherState) state).y0 | ((CipherState) state).f0;
        ((CipherState) state).f0 = ((CipherState) state).S1 ^ ((CipherState) state).f0;
        ((CipherState) state).f0 = ((CipherState) state).f0 & ~((CipherState) state).U;
        ((CipherState) state).S1 = ((CipherState) state).M & ~((CipherState) state).o0;
        ((CipherState) state).S1 = ((CipherState) state).c0 | ((CipherState) state).S1;
        ((CipherState) state).S1 = ((CipherState) state).O1 ^ ((CipherState) state).S1;
        ((CipherState) state).t = ((CipherState) state).S1 ^ ((CipherState) state).t;
        ((CipherState) state).W0 = ((CipherState) state).t ^ ((CipherState) state).W0;
        ((CipherState) state).j = ((CipherState) state).W0 ^ ((CipherState) state).j;
        ((CipherState) state).W0 = ((CipherState) state).j ^ ((CipherState) state).E1;
        ((CipherState) state).t = ((CipherState) state).W0 & ~((CipherState) state).l0;
        ((CipherState) state).S1 = ((CipherState) state).E1 & ~((CipherState) state).j;
        ((CipherState) state).O1 = ((CipherState) state).S1 & ((CipherState) state).l0;
        ((CipherState) state).I1 = ((CipherState) state).E1 & ~((CipherState) state).j;
        ((CipherState) state).M1 = ((CipherState) state).E1 & ((CipherState) state).j;
        ((CipherState) state).M1 = ((CipherState) state).j ^ ((CipherState) state).M1;
        ((CipherState) state).t = ((CipherState) state).M1 ^ ((CipherState) state).t;
        ((CipherState) state).t = ((CipherState) state).L0 & ~((CipherState) state).t;
        ((CipherState) state).D1 = ((CipherState) state).M & ~((CipherState) state).D1;
        ((CipherState) state).D1 = ((CipherState) state).w1 ^ ((CipherState) state).D1;
        ((CipherState) state).D1 = ((CipherState) state).C1 | ((CipherState) state).D1;
        ((CipherState) state).D1 = ((CipherState) state).Q1 ^ ((CipherState) state).D1;
        ((CipherState) state).D1 = ((CipherState) state).e0 & ~((CipherState) state).D1;
        ((CipherState) state).D1 = ((CipherState) state).U1 ^ ((CipherState) state).D1;
        ((CipherState) state).d0 = ((CipherState) state).D1 ^ ((CipherState) state).d0;
        ((CipherState) state).K1 = ((CipherState) state).K1 & ((CipherState) state).d0;
        ((CipherState) state).K1 = ((CipherState) state).X1 ^ ((CipherState) state).K1;
        ((CipherState) state).K1 = ((CipherState) state).V & ~((CipherState) state).K1;
        ((CipherState) state).x2 = ((CipherState) state).d0 | ((CipherState) state).x2;
        ((CipherState) state).x2 = ((CipherState) state).X1 ^ ((CipherState) state).x2;
        ((CipherState) state).H0 = ((CipherState) state).x2 ^ ((CipherState) state).H0;
        ((CipherState) state).g0 = ((CipherState) state).g0 & ~((CipherState) state).d0;
        ((CipherState) state).g0 = ((CipherState) state).R1 ^ ((CipherState) state).g0;
        ((CipherState) state).g0 = ((CipherState) state).V & ((CipherState) state).g0;
        ((CipherState) state).x2 = ((CipherState) state).y2 & ((CipherState) state).d0;
        ((CipherState) state).x2 = ((CipherState) state).e2 ^ ((CipherState) state).x2;
        ((CipherState) state).K1 = ((CipherState) state).x2 ^ ((CipherState) state).K1;
        ((CipherState) state).K1 = ((CipherState) state).L0 & ~((CipherState) state).K1;
        ((CipherState) state).K1 = ((CipherState) state).H0 ^ ((CipherState) state).K1;
        ((CipherState) state).I0 = ((CipherState) state).K1 ^ ((CipherState) state).I0;
        ((CipherState) state).K1 = ((CipherState) state).d0 & ((CipherState) state).R1;
        ((CipherState) state).K1 = ((CipherState) state).l0 ^ ((CipherState) state).K1;
        ((CipherState) state).F2 = ((CipherState) state).d0 & ~((CipherState) state).F2;
        ((CipherState) state).F2 = ((CipherState) state).i ^ ((CipherState) state).F2;
        ((CipherState) state).F2 = ((CipherState) state).V & ~((CipherState) state).F2;
        ((CipherState) state).C2 = ((CipherState) state).C2 & ((CipherState) state).d0;
        ((CipherState) state).C2 = ((CipherState) state).A2 ^ ((CipherState) state).C2;
        ((CipherState) state).C2 = ((CipherState) state).V & ~((CipherState) state).C2;
        ((CipherState) state).C2 = ((CipherState) state).K1 ^ ((CipherState) state).C2;
        ((CipherState) state).K1 = ((CipherState) state).B2 & ((CipherState) state).d0;
        ((CipherState) state).K1 = ((CipherState) state).D2 ^ ((CipherState) state).K1;
        ((CipherState) state).K1 = ((CipherState) state).V & ((CipherState) state).K1;
        ((CipherState) state).D2 = ((CipherState) state).d0 | ((CipherState) state).l0;
        ((CipherState) state).D2 = ((CipherState) state).R0 ^ ((CipherState) state).D2;
        ((CipherState) state).A2 = ((CipherState) state).d0 & ~((CipherState) state).R0;
        ((CipherState) state).A2 = ((CipherState) state).Z1 ^ ((CipherState) state).A2;
        ((CipherState) state).A2 = ((CipherState) state).V & ((CipherState) state).A2;
        ((CipherState) state).A2 = ((CipherState) state).D2 ^ ((CipherState) state).A2;
        ((CipherState) state).E2 = ((CipherState) state).E2 & ~((CipherState) state).d0;
        ((CipherState) state).E2 = ((CipherState) state).R1 ^ ((CipherState) state).E2;
        ((CipherState) state).y2 = ((CipherState) state).d0 & ~((CipherState) state).y2;
        ((CipherState) state).y2 = ((CipherState) state).l0 ^ ((CipherState) state).y2;
        ((CipherState) state).F2 = ((CipherState) state).y2 ^ ((CipherState) state).F2;
        ((CipherState) state).F2 = ((CipherState) state).L0 & ~((CipherState) state).F2;
        ((CipherState) state).F2 = ((CipherState) state).A2 ^ ((CipherState) state).F2;
        ((CipherState) state).F2 = ((CipherState) state).F2 ^ ((CipherState) state).e0;
        ((CipherState) state).w2 = ((CipherState) state).d0 & ~((CipherState) state).w2;
        ((CipherState) state).w2 = ((CipherState) state).R0 ^ ((CipherState) state).w2;
        ((CipherState) state).g0 = ((CipherState) state).w2 ^ ((CipherState) state).g0;
        ((CipherState) state).s = ((CipherState) state).s & ((CipherState) state).d0;
        ((CipherState) state).s = ((CipherState) state).W ^ ((CipherState) state).s;
        ((CipherState) state).K1 = ((CipherState) state).s ^ ((CipherState) state).K1;
        ((CipherState) state).K1 = ((CipherState) state).L0 & ~((CipherState) state).K1;
        ((CipherState) state).K1 = ((CipherState) state).C2 ^ ((CipherState) state).K1;
        ((CipherState) state).k = ((CipherState) state).K1 ^ ((CipherState) state).k;
        ((CipherState) state).B2 = ((CipherState) state).B2 & ((CipherState) state).d0;
        ((CipherState) state).B2 = ((CipherState) state).z2 ^ ((CipherState) state).B2;
        ((CipherState) state).B2 = ((CipherState) state).V & ~((CipherState) state).B2;
        ((CipherState) state).B2 = ((CipherState) state).E2 ^ ((CipherState) state).B2;
        ((CipherState) state).B2 = ((CipherState) state).L0 & ((CipherState) state).B2;
        ((CipherState) state).B2 = ((CipherState) state).g0 ^ ((CipherState) state).B2;
        ((CipherState) state).u1 = ((CipherState) state).B2 ^ ((CipherState) state).u1;
        ((CipherState) state).S0 = ((CipherState) state).M & ~((CipherState) state).S0;
        ((CipherState) state).S0 = ((CipherState) state).q0 ^ ((CipherState) state).S0;
        ((CipherState) state).S0 = ((CipherState) state).S0 & ~((CipherState) state).C1;
        ((CipherState) state).q0 = ((CipherState) state).M & ~((CipherState) state).E;
        ((CipherState) state).q0 = ((CipherState) state).J1 ^ ((CipherState) state).q0;
        ((CipherState) state).q0 = ((CipherState) state).q0 & ((CipherState) state).c0;
        ((CipherState) state).q0 = ((CipherState) state).B1 ^ ((CipherState) state).q0;
        ((CipherState) state).B1 = ((CipherState) state).M & ~((CipherState) state).i2;
        ((CipherState) state).B1 = ((CipherState) state).v1 ^ ((CipherState) state).B1;
        ((CipherState) state).a1 = ((CipherState) state).B1 ^ ((CipherState) state).a1;
        ((CipherState) state).k2 = ((CipherState) state).a1 ^ ((CipherState) state).k2;
        ((CipherState) state).f0 = ((CipherState) state).k2 ^ ((CipherState) state).f0;
        ((CipherState) state).z1 = ((CipherState) state).f0 ^ ((CipherState) state).z1;
        ((CipherState) state).v1 = ((CipherState) state).M & ((CipherState) state).v1;
        ((CipherState) state).v1 = ((CipherState) state).E ^ ((CipherState) state).v1;
        ((CipherState) state).v1 = ((CipherState) state).c0 | ((CipherState) state).v1;
        ((CipherState) state).v1 = ((CipherState) state).d ^ ((CipherState) state).v1;
        ((CipherState) state).v1 = ((CipherState) state).v1 & ~((CipherState) state).y0;
        ((CipherState) state).v1 = ((CipherState) state).q0 ^ ((CipherState) state).v1;
        ((CipherState) state).N0 = ((CipherState) state).v1 ^ ((CipherState) state).N0;
        ((CipherState) state).r1 = ((CipherState) state).N0 ^ ((CipherState) state).r1;
        ((CipherState) state).N0 = ((CipherState) state).r1 | ((CipherState) state).H;
        ((CipherState) state).v1 = ((CipherState) state).Y1 & ~((CipherState) state).r1;
        ((CipherState) state).o0 = ((CipherState) state).M & ~((CipherState) state).o0;
        ((CipherState) state).o0 = ((CipherState) state).x1 ^ ((CipherState) state).o0;
        ((CipherState) state).y1 = ((CipherState) state).o0 ^ ((CipherState) state).y1;
        ((CipherState) state).y1 = ((CipherState) state).y0 | ((CipherState) state).y1;
        ((CipherState) state).y1 = ((CipherState) state).h1 ^ ((CipherState) state).y1;
        ((CipherState) state).B = ((CipherState) state).y1 ^ ((CipherState) state).B;
        ((CipherState) state).j0 = ((CipherState) state).B ^ ((CipherState) state).j0;
        ((CipherState) state).B = ((CipherState) state).j0 & ~((CipherState) state).h;
        ((CipherState) state).y1 = ((CipherState) state).j0 & ((CipherState) state).h;
        ((CipherState) state).y1 = ((CipherState) state).L ^ ((CipherState) state).y1;
        ((CipherState) state).h1 = ((CipherState) state).j0 & ((CipherState) state).H1;
        ((CipherState) state).o0 = ((CipherState) state).j0 & ((CipherState) state).h;
        ((CipherState) state).o0 = ((CipherState) state).L1 ^ ((CipherState) state).o0;
        ((CipherState) state).x1 = ((CipherState) state).F & ~((CipherState) state).j0;
        ((CipherState) state).q0 = ((CipherState) state).j0 & ~((CipherState) state).p;
        ((CipherState) state).d = ((CipherState) state).j0 & ((CipherState) state).A0;
        ((CipherState) state).d = ((CipherState) state).H1 ^ ((CipherState) state).d;
        ((CipherState) state).f0 = ((CipherState) state).j0 & ~((CipherState) state).h;
        ((CipherState) state).f0 = ((CipherState) state).H1 ^ ((CipherState) state).f0;
        ((CipherState) state).k2 = ((CipherState) state).j0 & ~((CipherState) state).L;
        ((CipherState) state).k2 = ((CipherState) state).L1 ^ ((CipherState) state).k2;
        ((CipherState) state).a1 = ((CipherState) state).a0 ^ ((CipherState) state).j0;
        ((CipherState) state).B1 = ((CipherState) state).j0 | ((CipherState) state).F;
        ((CipherState) state).J1 = ((CipherState) state).B1 & ~((CipherState) state).F;
        ((CipherState) state).B2 = ((CipherState) state).p | ((CipherState) state).B1;
        ((CipherState) state).g0 = ((CipherState) state).B1 & ~((CipherState) state).p;
        ((CipherState) state).E2 = ((CipherState) state).j0 & ((CipherState) state).F;
        ((CipherState) state).z2 = ((CipherState) state).F & ~((CipherState) state).E2;
        ((CipherState) state).K1 = ((CipherState) state).z2 & ~((CipherState) state).p;
        ((CipherState) state).C2 = ((CipherState) state).p | ((CipherState) state).z2;
        ((CipherState) state).s = ((CipherState) state).L1 ^ ((CipherState) state).j0;
        ((CipherState) state).W = ((CipherState) state).j0 & ((CipherState) state).h;
        ((CipherState) state).w2 = ((CipherState) state).j0 ^ ((CipherState) state).F;
        ((CipherState) state).R0 = ((CipherState) state).j0 & ~((CipherState) state).H1;
        ((CipherState) state).R0 = ((CipherState) state).h ^ ((CipherState) state).R0;
        ((CipherState) state).a0 = ((CipherState) state).j0 & ~((CipherState) state).a0;
        ((CipherState) state).a0 = ((CipherState) state).L ^ ((CipherState) state).a0;
        ((CipherState) state).A2 = ((CipherState) state).j0 & ((CipherState) state).A0;
        ((CipherState) state).A2 = ((CipherState) state).h ^ ((CipherState) state).A2;
        ((CipherState) state).y2 = ((CipherState) state).j0 & ~((CipherState) state).F;
        ((CipherState) state).y2 = ((CipherState) state).y2 & ~((CipherState) state).p;
        ((CipherState) state).R1 = ((CipherState) state).j0 & ((CipherState) state).j2;
        ((CipherState) state).R1 = ((CipherState) state).H1 ^ ((CipherState) state).R1;
        ((CipherState) state).D2 = ((CipherState) state).j0 & ((CipherState) state).h;
        ((CipherState) state).D2 = ((CipherState) state).H1 ^ ((CipherState) state).D2;
        ((CipherState) state).H1 = ((CipherState) state).M & ~((CipherState) state).E;
        ((CipherState) state).H1 = ((CipherState) state).j1 ^ ((CipherState) state).H1;
        ((CipherState) state).S0 = ((CipherState) state).H1 ^ ((CipherState) state).S0;
        ((CipherState) state).r = ((CipherState) state).S0 ^ ((CipherState) state).r;
        ((CipherState) state).D = ((CipherState) state).r ^ ((CipherState) state).D;
        ((CipherState) state).r = ((CipherState) state).D & ~((CipherState) state).h;
        ((CipherState) state).r = ((CipherState) state).y1 ^ ((CipherState) state).r;
        ((CipherState) state).A2 = ((CipherState) state).A2 & ~((CipherState) state).D;
        ((CipherState) state).A2 = ((CipherState) state).s ^ ((CipherState) state).A2;
        ((CipherState) state).s = ((CipherState) state).h1 & ~((CipherState) state).D;
        ((CipherState) state).s = ((CipherState) state).L ^ ((CipherState) state).s;
        ((CipherState) state).s = ((CipherState) state).s & ~((CipherState) state).b0;
        ((CipherState) state).R1 = ((CipherState) state).R1 & ~((CipherState) state).D;
        ((CipherState) state).R1 = ((CipherState) state).W ^ ((CipherState) state).R1;
        ((CipherState) state).L1 = ((CipherState) state).L1 | ((CipherState) state).D;
        ((CipherState) state).L1 = ((CipherState) state).o0 ^ ((CipherState) state).L1;
        ((CipherState) state).L1 = ((CipherState) state).L1 & ~((CipherState) state).b0;
        ((CipherState) state).o0 = ((CipherState) state).D2 & ~((CipherState) state).D;
        ((CipherState) state).o0 = ((CipherState) state).A0 ^ ((CipherState) state).o0;
        ((CipherState) state).o0 = ((CipherState) state).o0 & ~((CipherState) state).b0;
        ((CipherState) state).A0 = ((CipherState) state).j2 & ~((CipherState) state).D;
        ((CipherState) state).A0 = ((CipherState) state).D2 ^ ((CipherState) state).A0;
        ((CipherState) state).A0 = ((CipherState) state).A0 & ~((CipherState) state).b0;
        ((CipherState) state).A0 = ((CipherState) state).R1 ^ ((CipherState) state).A0;
        ((CipherState) state).A0 = ((CipherState) state).T & ~((CipherState) state).A0;
        ((CipherState) state).R1 = ((CipherState) state).D & ~((CipherState) state).h;
        ((CipherState) state).R1 = ((CipherState) state).j2 ^ ((CipherState) state).R1;
        ((CipherState) state).j2 = ((CipherState) state).d & ~((CipherState) state).D;
        ((CipherState) state).j2 = ((CipherState) state).a0 ^ ((CipherState) state).j2;
        ((CipherState) state).o0 = ((CipherState) state).j2 ^ ((CipherState) state).o0;
        ((CipherState) state).o0 = ((CipherState) state).T & ~((CipherState) state).o0;
        ((CipherState) state).j2 = ((CipherState) state).v & ~((CipherState) state).D;
        ((CipherState) state).a0 = ((CipherState) state).D | ((CipherState) state).a1;
        ((CipherState) state).a0 = ((CipherState) state).a0 & ~((CipherState) state).b0;
        ((CipherState) state).k2 = ((CipherState) state).k2 | ((CipherState) state).D;
        ((CipherState) state).k2 = ((CipherState) state).f0 ^ ((CipherState) state).k2;
        ((CipherState) state).k2 = ((CipherState) state).b0 | ((CipherState) state).k2;
        ((CipherState) state).k2 = ((CipherState) state).r ^ ((CipherState) state).k2;
        ((CipherState) state).A0 = ((CipherState) state).k2 ^ ((CipherState) state).A0;
        ((CipherState) state).c = ((CipherState) state).A0 ^ ((CipherState) state).c;
        ((CipherState) state).A0 = ((CipherState) state).D & ((CipherState) state).B;
        ((CipherState) state).A0 = ((CipherState) state).A0 & ~((CipherState) state).b0;
        ((CipherState) state).A0 = ((CipherState) state).R1 ^ ((CipherState) state).A0;
        ((CipherState) state).A0 = ((CipherState) state).T & ~((CipherState) state).A0;
        ((CipherState) state).R1 = ((CipherState) state).R0 & ~((CipherState) state).D;
        ((CipherState) state).R1 = ((CipherState) state).y1 ^ ((CipherState) state).R1;
        ((CipherState) state).a0 = ((CipherState) state).R1 ^ ((CipherState) state).a0;
        ((CipherState) state).o0 = ((CipherState) state).a0 ^ ((CipherState) state).o0;
        ((CipherState) state).d2 = ((CipherState) state).o0 ^ ((CipherState) state).d2;
        ((CipherState) state).h1 = ((CipherState) state).D & ~((CipherState) state).h1;
        ((CipherState) state).h1 = ((CipherState) state).R0 ^ ((CipherState) state).h1;
        ((CipherState) state).s = ((CipherState) state).h1 ^ ((CipherState) state).s;
        ((CipherState) state).a1 = ((CipherState) state).D & ~((CipherState) state).a1;
        ((CipherState) state).a1 = ((CipherState) state).y1 ^ ((CipherState) state).a1;
        ((CipherState) state).L1 = ((CipherState) state).a1 ^ ((CipherState) state).L1;
        ((CipherState) state).L1 = ((CipherState) state).T & ~((CipherState) state).L1;
        ((CipherState) state).L1 = ((CipherState) state).s ^ ((CipherState) state).L1;
        ((CipherState) state).e = ((CipherState) state).L1 ^ ((CipherState) state).e;
        ((CipherState) state).B = ((CipherState) state).D & ((CipherState) state).B;
        ((CipherState) state).B = ((CipherState) state).d ^ ((CipherState) state).B;
        ((CipherState) state).B = ((CipherState) state).b0 | ((CipherState) state).B;
        ((CipherState) state).B = ((CipherState) state).A2 ^ ((CipherState) state).B;
        ((CipherState) state).A0 = ((CipherState) state).B ^ ((CipherState) state).A0;
        ((CipherState) state).w = ((CipherState) state).A0 ^ ((CipherState) state).w;
        ((CipherState) state).A0 = ((CipherState) state).F2 | ((CipherState) state).w;
        ((CipherState) state).B = ((CipherState) state).F2 ^ ((CipherState) state).w;
        ((CipherState) state).A2 = ((CipherState) state).F2 & ~((CipherState) state).w;
        ((CipherState) state).d = ((CipherState) state).A2 | ((CipherState) state).w;
        ((CipherState) state).L1 = ((CipherState) state).w & ~((CipherState) state).F2;
        ((CipherState) state).s = ((CipherState) state).w & ~((CipherState) state).L1;
        ((CipherState) state).a1 = ((CipherState) state).w & ((CipherState) state).F2;
        ((CipherState) state).t0 = ((CipherState) state).a ^ ((CipherState) state).t0;
        ((CipherState) state).k1 = ((CipherState) state).t0 ^ ((CipherState) state).k1;
        ((CipherState) state).k1 = ((CipherState) state).n1 & ~((CipherState) state).k1;
        ((CipherState) state).k1 = ((CipherState) state).Q0 ^ ((CipherState) state).k1;
        ((CipherState) state).Y0 = ((CipherState) state).k1 ^ ((CipherState) state).Y0;
        ((CipherState) state).S = ((CipherState) state).Y0 ^ ((CipherState) state).S;
        ((CipherState) state).Y0 = ((CipherState) state).S & ~((CipherState) state).C1;
        ((CipherState) state).k1 = ((CipherState) state).Y0 & ~((CipherState) state).s1;
        ((CipherState) state).Y0 = ((CipherState) state).Y0 & ~((CipherState) state).s1;
        ((CipherState) state).Q0 = ((CipherState) state).C1 | ((CipherState) state).S;
        ((CipherState) state).t0 = ((CipherState) state).s1 | ((CipherState) state).Q0;
        ((CipherState) state).t0 = ((CipherState) state).Q0 ^ ((CipherState) state).t0;
        ((CipherState) state).E0 = ((CipherState) state).t0 ^ ((CipherState) state).E0;
        ((CipherState) state).E0 = ((CipherState) state).K | ((CipherState) state).E0;
        ((CipherState) state).t0 = ((CipherState) state).Q0 & ~((CipherState) state).C1;
        ((CipherState) state).t0 = ((CipherState) state).s1 | ((CipherState) state).t0;
        ((CipherState) state).Y0 = ((CipherState) state).Q0 ^ ((CipherState) state).Y0;
        ((CipherState) state).Y0 = ((CipherState) state).e0 & ~((CipherState) state).Y0;
        ((CipherState) state).Y0 = ((CipherState) state).C1 ^ ((CipherState) state).Y0;
        ((CipherState) state).g2 = ((CipherState) state).Y0 ^ ((CipherState) state).g2;
        ((CipherState) state).g2 = ((CipherState) state).e1 | ((CipherState) state).g2;
        ((CipherState) state).Y0 = ((CipherState) state).C1 & ~((CipherState) state).S;
        ((CipherState) state).V0 = ((CipherState) state).Y0 ^ ((CipherState) state).V0;
        ((CipherState) state).V0 = ((CipherState) state).e0 & ((CipherState) state).V0;
        ((CipherState) state).E0 = ((CipherState) state).V0 ^ ((CipherState) state).E0;
        ((CipherState) state).E0 = ((CipherState) state).E0 & ~((CipherState) state).e1;
        ((CipherState) state).V0 = ((CipherState) state).Y0 & ~((CipherState) state).s1;
        ((CipherState) state).V0 = ((CipherState) state).V0 & ~((CipherState) state).e0;
        ((CipherState) state).V0 = ((CipherState) state).K | ((CipherState) state).V0;
        ((CipherState) state).Y0 = ((CipherState) state).Y0 & ~((CipherState) state).s1;
        ((CipherState) state).Y0 = ((CipherState) state).Q0 ^ ((CipherState) state).Y0;
        ((CipherState) state).X0 = ((CipherState) state).Y0 ^ ((CipherState) state).X0;
        ((CipherState) state).X0 = ((CipherState) state).K | ((CipherState) state).X0;
        ((CipherState) state).Y0 = ((CipherState) state).S ^ ((CipherState) state).C1;
        ((CipherState) state).a = ((CipherState) state).s1 | ((CipherState) state).Y0;
        ((CipherState) state).a = ((CipherState) state).Q0 ^ ((CipherState) state).a;
        ((CipherState) state).y1 = ((CipherState) state).e0 & ~((CipherState) state).a;
        ((CipherState) state).k1 = ((CipherState) state).Y0 ^ ((CipherState) state).k1;
        ((CipherState) state).k1 = ((CipherState) state).e0 | ((CipherState) state).k1;
        ((CipherState) state).h1 = ((CipherState) state).S & ((CipherState) state).C1;
        ((CipherState) state).u0 = ((CipherState) state).h1 ^ ((CipherState) state).u0;
        ((CipherState) state).u0 = ((CipherState) state).K | ((CipherState) state).u0;
        ((CipherState) state).R0 = ((CipherState) state).h1 & ~((CipherState) state).s1;
        ((CipherState) state).R0 = ((CipherState) state).Q0 ^ ((CipherState) state).R0;
        ((CipherState) state).R0 = ((CipherState) state).K | ((CipherState) state).R0;
        ((CipherState) state).o0 = ((CipherState) state).s1 | ((CipherState) state).h1;
        ((CipherState) state).o0 = ((CipherState) state).h1 ^ ((CipherState) state).o0;
        ((CipherState) state).h2 = ((CipherState) state).o0 ^ ((CipherState) state).h2;
        ((CipherState) state).h2 = ((CipherState) state).K | ((CipherState) state).h2;
        ((CipherState) state).o0 = ((CipherState) state).h1 & ((CipherState) state).e0;
        ((CipherState) state).a0 = ((CipherState) state).s1 | ((CipherState) state).h1;
        ((CipherState) state).a0 = ((CipherState) state).Y0 ^ ((CipherState) state).a0;
        ((CipherState) state).o0 = ((CipherState) state).a0 ^ ((CipherState) state).o0;
        ((CipherState) state).V0 = ((CipherState) state).o0 ^ ((CipherState) state).V0;
        ((CipherState) state).o0 = ((CipherState) state).C1 & ~((CipherState) state).h1;
        ((CipherState) state).a0 = ((CipherState) state).s1 | ((CipherState) state).o0;
        ((CipherState) state).a0 = ((CipherState) state).e0 & ~((CipherState) state).a0;
        ((CipherState) state).R1 = ((CipherState) state).s1 | ((CipherState) state).o0;
        ((CipherState) state).R1 = ((CipherState) state).Q0 ^ ((CipherState) state).R1;
        ((CipherState) state).a0 = ((CipherState) state).R1 ^ ((CipherState) state).a0;
        ((CipherState) state).R0 = ((CipherState) state).a0 ^ ((CipherState) state).R0;
        ((CipherState) state).R0 = ((CipherState) state).R0 & ~((CipherState) state).e1;
        ((CipherState) state).t0 = ((CipherState) state).o0 ^ ((CipherState) state).t0;
        ((CipherState) state).a2 = ((CipherState) state).t0 ^ ((CipherState) state).a2;
        ((CipherState) state).u0 = ((CipherState) state).a2 ^ ((CipherState) state).u0;
        ((CipherState) state).g2 = ((CipherState) state).u0 ^ ((CipherState) state).g2;
        ((CipherState) state).x = ((CipherState) state).g2 ^ ((CipherState) state).x;
        ((CipherState) state).g2 = ((CipherState) state).J1 ^ ((CipherState) state).x;
        ((CipherState) state).u0 = ((CipherState) state).p | ((CipherState) state).g2;
        ((CipherState) state).a2 = ((CipherState) state).g2 & ((CipherState) state).p;
        ((CipherState) state).a2 = ((CipherState) state).g2 ^ ((CipherState) state).a2;
        ((CipherState) state).a2 = ((CipherState) state).h & ~((CipherState) state).a2;
        ((CipherState) state).g2 = ((CipherState) state).x & ~((CipherState) state).E2;
        ((CipherState) state).g2 = ((CipherState) state).B1 ^ ((CipherState) state).g2;
        ((CipherState) state).q0 = ((CipherState) state).g2 ^ ((CipherState) state).q0;
        ((CipherState) state).q0 = ((CipherState) state).h & ~((CipherState) state).q0;
        ((CipherState) state).o0 = ((CipherState) state).x & ((CipherState) state).w2;
        ((CipherState) state).o0 = ((CipherState) state).B1 ^ ((CipherState) state).o0;
        ((CipherState) state).o0 = ((CipherState) state).p | ((CipherState) state).o0;
        ((CipherState) state).a0 = ((CipherState) state).x & ~((CipherState) state).B1;
        ((CipherState) state).a0 = ((CipherState) state).x1 ^ ((CipherState) state).a0;
        ((CipherState) state).u0 = ((CipherState) state).a0 ^ ((CipherState) state).u0;
        ((CipherState) state).u0 = ((CipherState) state).h & ~((CipherState) state).u0;
        ((CipherState) state).a0 = ((CipherState) state).x & ((CipherState) state).j0;
        ((CipherState) state).o0 = ((CipherState) state).a0 ^ ((CipherState) state).o0;
        ((CipherState) state).u0 = ((CipherState) state).o0 ^ ((CipherState) state).u0;
        ((CipherState) state).u0 = ((CipherState) state).N & ((CipherState) state).u0;
        ((CipherState) state).o0 = ((CipherState) state).x & ~((CipherState) state).E2;
        ((CipherState) state).o0 = ((CipherState) state).x1 ^ ((CipherState) state).o0;
        ((CipherState) state).y2 = ((CipherState) state).o0 ^ ((CipherState) state).y2;
        ((CipherState) state).q0 = ((CipherState) state).y2 ^ ((CipherState) state).q0;
        ((CipherState) state).q0 = ((CipherState) state).N & ((CipherState) state).q0;
        ((CipherState) state).y2 = ((CipherState) state).x & ((CipherState) state).j0;
        ((CipherState) state).y2 = ((CipherState) state).F ^ ((CipherState) state).y2;
        ((CipherState) state).K1 = ((CipherState) state).y2 ^ ((CipherState) state).K1;
        ((CipherState) state).K1 = ((CipherState) state).h & ((CipherState) state).K1;
        ((CipherState) state).y2 = ((CipherState) state).x & ~((CipherState) state).B1;
        ((CipherState) state).y2 = ((CipherState) state).J1 ^ ((CipherState) state).y2;
        ((CipherState) state).K1 = ((CipherState) state).y2 ^ ((CipherState) state).K1;
        ((CipherState) state).K1 = ((CipherState) state).N & ~((CipherState) state).K1;
        ((CipherState) state).w2 = ((CipherState) state).x & ~((CipherState) state).w2;
        ((CipherState) state).w2 = ((CipherState) state).E2 ^ ((CipherState) state).w2;
        ((CipherState) state).g0 = ((CipherState) state).w2 ^ ((CipherState) state).g0;
        ((CipherState) state).w2 = ((CipherState) state).x & ((CipherState) state).B1;
        ((CipherState) state).w2 = ((CipherState) state).z2 ^ ((CipherState) state).w2;
        ((CipherState) state).C2 = ((CipherState) state).w2 ^ ((CipherState) state).C2;
        ((CipherState) state).C2 = ((CipherState) state).h & ((CipherState) state).C2;
        ((CipherState) state).F0 = ((CipherState) state).w2 ^ ((CipherState) state).F0;
        ((CipherState) state).D0 = ((CipherState) state).F0 ^ ((CipherState) state).D0;
        ((CipherState) state).K1 = ((CipherState) state).D0 ^ ((CipherState) state).K1;
        ((CipherState) state).K1 = ((CipherState) state).K1 ^ ((CipherState) state).s1;
        ((CipherState) state).D0 = ((CipherState) state).x & ((CipherState) state).j0;
        ((CipherState) state).D0 = ((CipherState) state).j0 ^ ((CipherState) state).D0;
        ((CipherState) state).D0 = ((CipherState) state).D0 & ((CipherState) state).p;
        ((CipherState) state).D0 = ((CipherState) state).h & ~((CipherState) state).D0;
        ((CipherState) state).D0 = ((CipherState) state).g0 ^ ((CipherState) state).D0;
        ((CipherState) state).g0 = ((CipherState) state).x & ~((CipherState) state).B1;
        ((CipherState) state).g0 = ((CipherState) state).B1 ^ ((CipherState) state).g0;
        ((CipherState) state).B2 = ((CipherState) state).g0 ^ ((CipherState) state).B2;
        ((CipherState) state).B2 = ((CipherState) state).h & ((CipherState) state).B2;
        ((CipherState) state).B2 = ((CipherState) state).N & ~((CipherState) state).B2;
        ((CipherState) state).B2 = ((CipherState) state).D0 ^ ((CipherState) state).B2;
        ((CipherState) state).G = ((CipherState) state).B2 ^ ((CipherState) state).G;
        ((CipherState) state).B2 = ((CipherState) state).G & ~((CipherState) state).d2;
        ((CipherState) state).D0 = ((CipherState) state).G & ~((CipherState) state).d2;
        ((CipherState) state).g0 = ((CipherState) state).G & ~((CipherState) state).d2;
        ((CipherState) state).B1 = ((CipherState) state).d2 | ((CipherState) state).G;
        ((CipherState) state).B1 = ((CipherState) state).G ^ ((CipherState) state).B1;
        ((CipherState) state).F0 = ((CipherState) state).d2 | ((CipherState) state).G;
        ((CipherState) state).w2 = ((CipherState) state).x & ~((CipherState) state).j0;
        ((CipherState) state).w2 = ((CipherState) state).J1 ^ ((CipherState) state).w2;
        ((CipherState) state).J1 = ((CipherState) state).w2 ^ ((CipherState) state).p;
        ((CipherState) state).C2 = ((CipherState) state).J1 ^ ((CipherState) state).C2;
        ((CipherState) state).q0 = ((CipherState) state).C2 ^ ((CipherState) state).q0;
        ((CipherState) state).Y = ((CipherState) state).q0 ^ ((CipherState) state).Y;
        ((CipherState) state).q0 = ((CipherState) state).e | ((CipherState) state).Y;
        ((CipherState) state).C2 = ((CipherState) state).Y & ((CipherState) state).e;
        ((CipherState) state).J1 = ((CipherState) state).Y ^ ((CipherState) state).e;
        ((CipherState) state).z2 = ((CipherState) state).e & ~((CipherState) state).Y;
        ((CipherState) state).E2 = ((CipherState) state).e & ~((CipherState) state).z2;
        ((CipherState) state).y2 = ((CipherState) state).Y & ~((CipherState) state).e;
        ((CipherState) state).o0 = ((CipherState) state).e | ((CipherState) state).y2;
        ((CipherState) state).w2 = ((CipherState) state).p | ((CipherState) state).w2;
        ((CipherState) state).w2 = ((CipherState) state).g2 ^ ((CipherState) state).w2;
        ((CipherState) state).a2 = ((CipherState) state).w2 ^ ((CipherState) state).a2;
        ((CipherState) state).u0 = ((CipherState) state).a2 ^ ((CipherState) state).u0;
        ((CipherState) state).c0 = ((CipherState) state).u0 ^ ((CipherState) state).c0;
        ((CipherState) state).t0 = ((CipherState) state).e0 | ((CipherState) state).t0;
        ((CipherState) state).t0 = ((CipherState) state).a ^ ((CipherState) state).t0;
        ((CipherState) state).t0 = ((CipherState) state).t0 & ~((CipherState) state).K;
        ((CipherState) state).h1 = ((CipherState) state).e0 | ((CipherState) state).h1;
        ((CipherState) state).h2 = ((CipherState) state).h1 ^ ((CipherState) state).h2;
        ((CipherState) state).h2 = ((CipherState) state).e1 | ((CipherState) state).h2;
        ((CipherState) state).h2 = ((CipherState) state).V0 ^ ((CipherState) state).h2;
        ((CipherState) state).n1 = ((CipherState) state).h2 ^ ((CipherState) state).n1;
        ((CipherState) state).h2 = ((CipherState) state).n1 & ~((CipherState) state).E1;
        ((CipherState) state).V0 = ((CipherState) state).h2 & ~((CipherState) state).l;
        ((CipherState) state).V0 = ((CipherState) state).n1 ^ ((CipherState) state).V0;
        ((CipherState) state).h1 = ((CipherState) state).f2 | ((CipherState) state).V0;
        ((CipherState) state).h1 = ((CipherState) state).n1 ^ ((CipherState) state).h1;
        ((CipherState) state).h1 = ((CipherState) state).P | ((CipherState) state).h1;
        ((CipherState) state).e0 = ((CipherState) state).h2 & ~((CipherState) state).f2;
        ((CipherState) state).a = ((CipherState) state).h2 & ~((CipherState) state).f2;
        ((CipherState) state).c2 = ((CipherState) state).n1 & ~((CipherState) state).c2;
        ((CipherState) state).c2 = ((CipherState) state).b ^ ((CipherState) state).c2;
        ((CipherState) state).b = ((CipherState) state).z1 & ((CipherState) state).c2;
        ((CipherState) state).u0 = ((CipherState) state).n1 | ((CipherState) state).p0;
        ((CipherState) state).u0 = ((CipherState) state).u0 & ~((CipherState) state).z1;
        ((CipherState) state).u0 = ((CipherState) state).c2 ^ ((CipherState) state).u0;
        ((CipherState) state).c2 = ((CipherState) state).E1 & ~((CipherState) state).n1;
        ((CipherState) state).a2 = ((CipherState) state).c2 & ~((CipherState) state).l;
        ((CipherState) state).w2 = ((CipherState) state).a2 & ~((CipherState) state).f2;
        ((CipherState) state).a2 = ((CipherState) state).f2 | ((CipherState) state).a2;
        ((CipherState) state).A1 = ((CipherState) state).n1 | ((CipherState) state).A1;
        ((CipherState) state).A1 = ((CipherState) state).m0 ^ ((CipherState) state).A1;
        ((CipherState) state).b = ((CipherState) state).A1 ^ ((CipherState) state).b;
        ((CipherState) state).A1 = ((CipherState) state).E1 | ((CipherState) state).n1;
        ((CipherState) state).g2 = ((CipherState) state).l | ((CipherState) state).A1;
        ((CipherState) state).x1 = ((CipherState) state).f2 | ((CipherState) state).A1;
        ((CipherState) state).x1 = ((CipherState) state).A1 ^ ((CipherState) state).x1;
        ((CipherState) state).a0 = ((CipherState) state).A1 & ~((CipherState) state).l;
        ((CipherState) state).a0 = ((CipherState) state).E1 ^ ((CipherState) state).a0;
        ((CipherState) state).a = ((CipherState) state).a0 ^ ((CipherState) state).a;
        ((CipherState) state).a = ((CipherState) state).P | ((CipherState) state).a;
        ((CipherState) state).a0 = ((CipherState) state).A1 & ~((CipherState) state).l;
        ((CipherState) state).R1 = ((CipherState) state).A1 & ~((CipherState) state).l;
        ((CipherState) state).Q0 = ((CipherState) state).A1 & ~((CipherState) state).n1;
        ((CipherState) state).k2 = ((CipherState) state).l | ((CipherState) state).Q0;
        ((CipherState) state).k2 = ((CipherState) state).h2 ^ ((CipherState) state).k2;
        ((CipherState) state).r = ((CipherState) state).A1 & ~((CipherState) state).l;
        ((CipherState) state).r = ((CipherState) state).f2 | ((CipherState) state).r;
        ((CipherState) state).m2 = ((CipherState) state).n1 & ((CipherState) state).m2;
        ((CipherState) state).m2 = ((CipherState) state).z1 & ~((CipherState) state).m2;
        ((CipherState) state).f0 = ((CipherState) state).E1 & ((CipherState) state).n1;
        ((CipherState) state).D2 = ((CipherState) state).f0 & ~((CipherState) state).l;
        ((CipherState) state).D2 = ((CipherState) state).n1 ^ ((CipherState) state).D2;
        ((CipherState) state).W = ((CipherState) state).f2 | ((CipherState) state).D2;
        ((CipherState) state).D2 = ((CipherState) state).D2 & ((CipherState) state).f2;
        ((CipherState) state).D2 = ((CipherState) state).n1 ^ ((CipherState) state).D2;
        ((CipherState) state).D2 = ((CipherState) state).P | ((CipherState) state).D2;
        ((CipherState) state).S0 = ((CipherState) state).n1 & ~((CipherState) state).f0;
        ((CipherState) state).H1 = ((CipherState) state).l | ((CipherState) state).S0;
        ((CipherState) state).H1 = ((CipherState) state).A1 ^ ((CipherState) state).H1;
        ((CipherState) state).a2 = ((CipherState) state).H1 ^ ((CipherState) state).a2;
        ((CipherState) state).h1 = ((CipherState) state).a2 ^ ((CipherState) state).h1;
        ((CipherState) state).R1 = ((CipherState) state).S0 ^ ((CipherState) state).R1;
        ((CipherState) state).v0 = ((CipherState) state).R1 ^ ((CipherState) state).v0;
        ((CipherState) state).v0 = ((CipherState) state).v0 & ~((CipherState) state).P;
        ((CipherState) state).v0 = ((CipherState) state).x1 ^ ((CipherState) state).v0;
        ((CipherState) state).v0 = ((CipherState) state).i1 & ~((CipherState) state).v0;
        ((CipherState) state).w2 = ((CipherState) state).f0 ^ ((CipherState) state).w2;
        ((CipherState) state).x1 = ((CipherState) state).f0 & ~((CipherState) state).l;
        ((CipherState) state).x1 = ((CipherState) state).c2 ^ ((CipherState) state).x1;
        ((CipherState) state).c2 = ((CipherState) state).l | ((CipherState) state).n1;
        ((CipherState) state).c2 = ((CipherState) state).A1 ^ ((CipherState) state).c2;
        ((CipherState) state).c2 = ((CipherState) state).f2 & ~((CipherState) state).c2;
        ((CipherState) state).c2 = ((CipherState) state).n1 ^ ((CipherState) state).c2;
        ((CipherState) state).c2 = ((CipherState) state).c2 & ~((CipherState) state).P;
        ((CipherState) state).g = ((CipherState) state).g & ~((CipherState) state).n1;
        ((CipherState) state).w0 = ((CipherState) state).n1 & ((CipherState) state).w0;
        ((CipherState) state).w0 = ((CipherState) state).U0 ^ ((CipherState) state).w0;
        ((CipherState) state).w0 = ((CipherState) state).z1 & ((CipherState) state).w0;
        ((CipherState) state).w0 = ((CipherState) state).u2 ^ ((CipherState) state).w0;
        ((CipherState) state).w0 = ((CipherState) state).f2 | ((CipherState) state).w0;
        ((CipherState) state).w0 = ((CipherState) state).b ^ ((CipherState) state).w0;
        ((CipherState) state).Q = ((CipherState) state).w0 ^ ((CipherState) state).Q;
        ((CipherState) state).w0 = ((CipherState) state).Q & ~((CipherState) state).E2;
        ((CipherState) state).w0 = ((CipherState) state).Y ^ ((CipherState) state).w0;
        ((CipherState) state).w0 = ((CipherState) state).u1 | ((CipherState) state).w0;
        ((CipherState) state).b = ((CipherState) state).Q & ~((CipherState) state).y2;
        ((CipherState) state).u2 = ((CipherState) state).E1 ^ ((CipherState) state).n1;
        ((CipherState) state).U0 = ((CipherState) state).u2 & ~((CipherState) state).l;
        ((CipherState) state).U0 = ((CipherState) state).f0 ^ ((CipherState) state).U0;
        ((CipherState) state).W = ((CipherState) state).U0 ^ ((CipherState) state).W;
        ((CipherState) state).D2 = ((CipherState) state).W ^ ((CipherState) state).D2;
        ((CipherState) state).g2 = ((CipherState) state).u2 ^ ((CipherState) state).g2;
        ((CipherState) state).r = ((CipherState) state).g2 ^ ((CipherState) state).r;
        ((CipherState) state).a = ((CipherState) state).r ^ ((CipherState) state).a;
        ((CipherState) state).v0 = ((CipherState) state).a ^ ((CipherState) state).v0;
        ((CipherState) state).o = ((CipherState) state).v0 ^ ((CipherState) state).o;
        ((CipherState) state).v0 = ((CipherState) state).o & ((CipherState) state).F2;
        ((CipherState) state).v0 = ((CipherState) state).F2 ^ ((CipherState) state).v0;
        ((CipherState) state).a = ((CipherState) state).A0 ^ ((CipherState) state).o;
        ((CipherState) state).r = ((CipherState) state).o & ((CipherState) state).F2;
        ((CipherState) state).r = ((CipherState) state).w ^ ((CipherState) state).r;
        ((CipherState) state).g2 = ((CipherState) state).o & ((CipherState) state).L1;
        ((CipherState) state).W = ((CipherState) state).o & ~((CipherState) state).F2;
        ((CipherState) state).W = ((CipherState) state).F2 ^ ((CipherState) state).W;
        ((CipherState) state).U0 = ((CipherState) state).o & ((CipherState) state).w;
        ((CipherState) state).U0 = ((CipherState) state).L1 ^ ((CipherState) state).U0;
        ((CipherState) state).f0 = ((CipherState) state).o & ((CipherState) state).A2;
        ((CipherState) state).f0 = ((CipherState) state).d ^ ((CipherState) state).f0;
        ((CipherState) state).d = ((CipherState) state).o & ((CipherState) state).d;
        ((CipherState) state).d = ((CipherState) state).a1 ^ ((CipherState) state).d;
        ((CipherState) state).A1 = ((CipherState) state).o & ~((CipherState) state).B;
        ((CipherState) state).A1 = ((CipherState) state).L1 ^ ((CipherState) state).A1;
        ((CipherState) state).R1 = ((CipherState) state).o & ~((CipherState) state).F2;
        ((CipherState) state).R1 = ((CipherState) state).w ^ ((CipherState) state).R1;
        ((CipherState) state).S0 = ((CipherState) state).o & ~((CipherState) state).F2;
        ((CipherState) state).S0 = ((CipherState) state).A2 ^ ((CipherState) state).S0;
        ((CipherState) state).a2 = ((CipherState) state).o & ((CipherState) state).B;
        ((CipherState) state).a2 = ((CipherState) state).B ^ ((CipherState) state).a2;
        ((CipherState) state).H1 = ((CipherState) state).o & ~((CipherState) state).A0;
        ((CipherState) state).H1 = ((CipherState) state).a1 ^ ((CipherState) state).H1;
        ((CipherState) state).a1 = ((CipherState) state).o & ((CipherState) state).F2;
        ((CipherState) state).a1 = ((CipherState) state).A2 ^ ((CipherState) state).a1;
        ((CipherState) state).A2 = ((CipherState) state).u2 & ~((CipherState) state).l;
        ((CipherState) state).A2 = ((CipherState) state).h2 ^ ((CipherState) state).A2;
        ((CipherState) state).e0 = ((CipherState) state).A2 ^ ((CipherState) state).e0;
        ((CipherState) state).e0 = ((CipherState) state).e0 & ~((CipherState) state).P;
        ((CipherState) state).e0 = ((CipherState) state).i1 & ~((CipherState) state).e0;
        ((CipherState) state).A2 = ((CipherState) state).f2 | ((CipherState) state).u2;
        ((CipherState) state).A2 = ((CipherState) state).V0 ^ ((CipherState) state).A2;
        ((CipherState) state).A2 = ((CipherState) state).A2 & ~((CipherState) state).P;
        ((CipherState) state).A2 = ((CipherState) state).w2 ^ ((CipherState) state).A2;
        ((CipherState) state).A2 = ((CipherState) state).i1 & ((CipherState) state).A2;
        ((CipherState) state).A2 = ((CipherState) state).h1 ^ ((CipherState) state).A2;
        ((CipherState) state).b1 = ((CipherState) state).A2 ^ ((CipherState) state).b1;
        ((CipherState) state).a0 = ((CipherState) state).u2 ^ ((CipherState) state).a0;
        ((CipherState) state).a0 = ((CipherState) state).f2 | ((CipherState) state).a0;
        ((CipherState) state).a0 = ((CipherState) state).k2 ^ ((CipherState) state).a0;
        ((CipherState) state).c2 = ((CipherState) state).a0 ^ ((CipherState) state).c2;
        ((CipherState) state).e0 = ((CipherState) state).c2 ^ ((CipherState) state).e0;
        ((CipherState) state).K = ((CipherState) state).e0 ^ ((CipherState) state).K;
        ((CipherState) state).q2 = ((CipherState) state).q2 & ~((CipherState) state).n1;
        ((CipherState) state).P0 = ((CipherState) state).n1 & ((CipherState) state).P0;
        ((CipherState) state).P0 = ((CipherState) state).z1 & ((CipherState) state).P0;
        ((CipherState) state).p1 = ((CipherState) state).n1 & ~((CipherState) state).p1;
        ((CipherState) state).p1 = ((CipherState) state).v2 ^ ((CipherState) state).p1;
        ((CipherState) state).p1 = ((CipherState) state).z1 & ((CipherState) state).p1;
        ((CipherState) state).p1 = ((CipherState) state).g ^ ((CipherState) state).p1;
        ((CipherState) state).p1 = ((CipherState) state).f2 | ((CipherState) state).p1;
        ((CipherState) state).r2 = ((CipherState) state).n1 & ((CipherState) state).r2;
        ((CipherState) state).r2 = ((CipherState) state).T0 ^ ((CipherState) state).r2;
        ((CipherState) state).r2 = ((CipherState) state).z1 & ((CipherState) state).r2;
        ((CipherState) state).r2 = ((CipherState) state).q2 ^ ((CipherState) state).r2;
        ((CipherState) state).r2 = ((CipherState) state).f2 | ((CipherState) state).r2;
        ((CipherState) state).r2 = ((CipherState) state).u0 ^ ((CipherState) state).r2;
        ((CipherState) state).M = ((CipherState) state).r2 ^ ((CipherState) state).M;
        ((CipherState) state).r2 = ((CipherState) state).f2 | ((CipherState) state).n1;
        ((CipherState) state).r2 = ((CipherState) state).x1 ^ ((CipherState) state).r2;
        ((CipherState) state).r2 = ((CipherState) state).P | ((CipherState) state).r2;
        ((CipherState) state).s2 = ((CipherState) state).n1 & ~((CipherState) state).s2;
        ((CipherState) state).s2 = ((CipherState) state).i0 ^ ((CipherState) state).s2;
        ((CipherState) state).i0 = ((CipherState) state).l | ((CipherState) state).n1;
        ((CipherState) state).i0 = ((CipherState) state).f2 | ((CipherState) state).i0;
        ((CipherState) state).i0 = ((CipherState) state).Q0 ^ ((CipherState) state).i0;
        ((CipherState) state).r2 = ((CipherState) state).i0 ^ ((CipherState) state).r2;
        ((CipherState) state).r2 = ((CipherState) state).i1 & ~((CipherState) state).r2;
        ((CipherState) state).r2 = ((CipherState) state).D2 ^ ((CipherState) state).r2;
        ((CipherState) state).y0 = ((CipherState) state).r2 ^ ((CipherState) state).y0;
        ((CipherState) state).r2 = ((CipherState) state).G | ((CipherState) state).y0;
        ((CipherState) state).D2 = ((CipherState) state).d2 | ((CipherState) state).r2;
        ((CipherState) state).r2 = ((CipherState) state).d2 | ((CipherState) state).r2;
        ((CipherState) state).r2 = ((CipherState) state).y0 ^ ((CipherState) state).r2;
        ((CipherState) state).i0 = ((CipherState) state).y0 ^ ((CipherState) state).G;
        ((CipherState) state).Q0 = ((CipherState) state).d2 | ((CipherState) state).i0;
        ((CipherState) state).x1 = ((CipherState) state).i0 & ~((CipherState) state).d2;
        ((CipherState) state).u0 = ((CipherState) state).i0 ^ ((CipherState) state).d2;
        ((CipherState) state).q2 = ((CipherState) state).G & ~((CipherState) state).y0;
        ((CipherState) state).T0 = ((CipherState) state).G & ~((CipherState) state).q2;
        ((CipherState) state).T0 = ((CipherState) state).d2 | ((CipherState) state).T0;
        ((CipherState) state).T0 = ((CipherState) state).q2 ^ ((CipherState) state).T0;
        ((CipherState) state).B2 = ((CipherState) state).q2 ^ ((CipherState) state).B2;
        ((CipherState) state).x1 = ((CipherState) state).q2 ^ ((CipherState) state).x1;
        ((CipherState) state).g = ((CipherState) state).y0 & ((CipherState) state).G;
        ((CipherState) state).g = ((CipherState) state).g ^ ((CipherState) state).d2;
        ((CipherState) state).v2 = ((CipherState) state).y0 & ~((CipherState) state).G;
        ((CipherState) state).e0 = ((CipherState) state).G | ((CipherState) state).v2;
        ((CipherState) state).Q0 = ((CipherState) state).e0 ^ ((CipherState) state).Q0;
        ((CipherState) state).e0 = ((CipherState) state).e0 & ~((CipherState) state).d2;
        ((CipherState) state).e0 = ((CipherState) state).y0 ^ ((CipherState) state).e0;
        ((CipherState) state).c2 = ((CipherState) state).d2 | ((CipherState) state).v2;
        ((CipherState) state).c2 = ((CipherState) state).i0 ^ ((CipherState) state).c2;
        ((CipherState) state).i0 = ((CipherState) state).v2 & ~((CipherState) state).d2;
        ((CipherState) state).g0 = ((CipherState) state).v2 ^ ((CipherState) state).g0;
        ((CipherState) state).p2 = ((CipherState) state).n1 & ~((CipherState) state).p2;
        ((CipherState) state).p2 = ((CipherState) state).Y1 ^ ((CipherState) state).p2;
        ((CipherState) state).p2 = ((CipherState) state).z1 & ~((CipherState) state).p2;
        ((CipherState) state).p2 = ((CipherState) state).s2 ^ ((CipherState) state).p2;
        ((CipherState) state).p1 = ((CipherState) state).p2 ^ ((CipherState) state).p1;
        ((CipherState) state).y = ((CipherState) state).p1 ^ ((CipherState) state).y;
        ((CipherState) state).r2 = ((CipherState) state).r2 & ~((CipherState) state).y;
        ((CipherState) state).r2 = ((CipherState) state).u0 ^ ((CipherState) state).r2;
        ((CipherState) state).p1 = ((CipherState) state).B1 & ((CipherState) state).y;
        ((CipherState) state).p1 = ((CipherState) state).F0 ^ ((CipherState) state).p1;
        ((CipherState) state).p1 = ((CipherState) state).I0 & ~((CipherState) state).p1;
        ((CipherState) state).e0 = ((CipherState) state).y | ((CipherState) state).e0;
        ((CipherState) state).D0 = ((CipherState) state).y & ~((CipherState) state).D0;
        ((CipherState) state).D0 = ((CipherState) state).Q0 ^ ((CipherState) state).D0;
        ((CipherState) state).B1 = ((CipherState) state).B1 & ((CipherState) state).y;
        ((CipherState) state).B1 = ((CipherState) state).D2 ^ ((CipherState) state).B1;
        ((CipherState) state).p1 = ((CipherState) state).B1 ^ ((CipherState) state).p1;
        ((CipherState) state).B1 = ((CipherState) state).q2 & ~((CipherState) state).y;
        ((CipherState) state).B1 = ((CipherState) state).q2 ^ ((CipherState) state).B1;
        ((CipherState) state).B1 = ((CipherState) state).I0 & ~((CipherState) state).B1;
        ((CipherState) state).B1 = ((CipherState) state).D0 ^ ((CipherState) state).B1;
        ((CipherState) state).c2 = ((CipherState) state).y & ~((CipherState) state).c2;
        ((CipherState) state).c2 = ((CipherState) state).u0 ^ ((CipherState) state).c2;
        ((CipherState) state).F0 = ((CipherState) state).y & ~((CipherState) state).F0;
        ((CipherState) state).F0 = ((CipherState) state).x1 ^ ((CipherState) state).F0;
        ((CipherState) state).F0 = ((CipherState) state).I0 & ~((CipherState) state).F0;
        ((CipherState) state).F0 = ((CipherState) state).e0 ^ ((CipherState) state).F0;
        ((CipherState) state).q2 = ((CipherState) state).y & ~((CipherState) state).q2;
        ((CipherState) state).q2 = ((CipherState) state).y0 ^ ((CipherState) state).q2;
        ((CipherState) state).q2 = ((CipherState) state).I0 & ~((CipherState) state).q2;
        ((CipherState) state).q2 = ((CipherState) state).r2 ^ ((CipherState) state).q2;
        ((CipherState) state).T0 = ((CipherState) state).T0 ^ ((CipherState) state).y;
        ((CipherState) state).r2 = ((CipherState) state).y & ~((CipherState) state).g;
        ((CipherState) state).r2 = ((CipherState) state).y0 ^ ((CipherState) state).r2;
        ((CipherState) state).r2 = ((CipherState) state).r2 & ((CipherState) state).I0;
        ((CipherState) state).r2 = ((CipherState) state).T0 ^ ((CipherState) state).r2;
        ((CipherState) state).g = ((CipherState) state).y | ((CipherState) state).g;
        ((CipherState) state).g = ((CipherState) state).u0 ^ ((CipherState) state).g;
        ((CipherState) state).g = ((CipherState) state).I0 & ~((CipherState) state).g;
        ((CipherState) state).u0 = ((CipherState) state).G | ((CipherState) state).y;
        ((CipherState) state).g0 = ((CipherState) state).g0 & ((CipherState) state).y;
        ((CipherState) state).g0 = ((CipherState) state).B2 ^ ((CipherState) state).g0;
        ((CipherState) state).g0 = ((CipherState) state).I0 & ~((CipherState) state).g0;
        ((CipherState) state).g0 = ((CipherState) state).c2 ^ ((CipherState) state).g0;
        ((CipherState) state).c2 = ((CipherState) state).y & ~((CipherState) state).G;
        ((CipherState) state).i0 = ((CipherState) state).i0 & ((CipherState) state).y;
        ((CipherState) state).i0 = ((CipherState) state).G ^ ((CipherState) state).i0;
        ((CipherState) state).g = ((CipherState) state).i0 ^ ((CipherState) state).g;
        ((CipherState) state).i0 = ((CipherState) state).y & ~((CipherState) state).G;
        ((CipherState) state).t2 = ((CipherState) state).n1 & ((CipherState) state).t2;
        ((CipherState) state).t2 = ((CipherState) state).G1 ^ ((CipherState) state).t2;
        ((CipherState) state).P0 = ((CipherState) state).t2 ^ ((CipherState) state).P0;
        ((CipherState) state).P0 = ((CipherState) state).P0 & ~((CipherState) state).f2;
        ((CipherState) state).m0 = ((CipherState) state).n1 & ~((CipherState) state).m0;
        ((CipherState) state).m0 = ((CipherState) state).l2 ^ ((CipherState) state).m0;
        ((CipherState) state).m2 = ((CipherState) state).m0 ^ ((CipherState) state).m2;
        ((CipherState) state).P0 = ((CipherState) state).m2 ^ ((CipherState) state).P0;
        ((CipherState) state).P0 = ((CipherState) state).P0 ^ ((CipherState) state).S;
        ((CipherState) state).s1 = ((CipherState) state).S & ~((CipherState) state).s1;
        ((CipherState) state).s1 = ((CipherState) state).Y0 ^ ((CipherState) state).s1;
        ((CipherState) state).k1 = ((CipherState) state).s1 ^ ((CipherState) state).k1;
        ((CipherState) state).t0 = ((CipherState) state).k1 ^ ((CipherState) state).t0;
        ((CipherState) state).R0 = ((CipherState) state).t0 ^ ((CipherState) state).R0;
        ((CipherState) state).l1 = ((CipherState) state).R0 ^ ((CipherState) state).l1;
        ((CipherState) state).R0 = ((CipherState) state).j & ~((CipherState) state).l1;
        ((CipherState) state).t0 = ((CipherState) state).E1 & ((CipherState) state).R0;
        ((CipherState) state).k1 = ((CipherState) state).l1 & ((CipherState) state).j;
        ((CipherState) state).Y0 = ((CipherState) state).E1 & ((CipherState) state).k1;
        ((CipherState) state).Y0 = ((CipherState) state).R0 ^ ((CipherState) state).Y0;
        ((CipherState) state).Y0 = ((CipherState) state).l0 | ((CipherState) state).Y0;
        ((CipherState) state).R0 = ((CipherState) state).j | ((CipherState) state).l1;
        ((CipherState) state).R0 = ((CipherState) state).E1 & ~((CipherState) state).R0;
        ((CipherState) state).R0 = ((CipherState) state).R0 & ((CipherState) state).l0;
        ((CipherState) state).R0 = ((CipherState) state).W0 ^ ((CipherState) state).R0;
        ((CipherState) state).W0 = ((CipherState) state).l1 & ~((CipherState) state).j;
        ((CipherState) state).S = ((CipherState) state).E1 & ((CipherState) state).W0;
        ((CipherState) state).S = ((CipherState) state).W0 ^ ((CipherState) state).S;
        ((CipherState) state).S = ((CipherState) state).S & ((CipherState) state).l0;
        ((CipherState) state).t0 = ((CipherState) state).W0 ^ ((CipherState) state).t0;
        ((CipherState) state).m2 = ((CipherState) state).l0 | ((CipherState) state).t0;
        ((CipherState) state).t0 = ((CipherState) state).t0 & ((CipherState) state).l0;
        ((CipherState) state).W0 = ((CipherState) state).j | ((CipherState) state).W0;
        ((CipherState) state).m0 = ((CipherState) state).E1 & ((CipherState) state).W0;
        ((CipherState) state).m0 = ((CipherState) state).k1 ^ ((CipherState) state).m0;
        ((CipherState) state).t0 = ((CipherState) state).m0 ^ ((CipherState) state).t0;
        ((CipherState) state).W0 = ((CipherState) state).W0 ^ ((CipherState) state).E1;
        ((CipherState) state).W0 = ((CipherState) state).l0 & ((CipherState) state).W0;
        ((CipherState) state).W0 = ((CipherState) state).M1 ^ ((CipherState) state).W0;
        ((CipherState) state).W0 = ((CipherState) state).L0 & ~((CipherState) state).W0;
        ((CipherState) state).M1 = ((CipherState) state).l1 & ~((CipherState) state).l0;
        ((CipherState) state).M1 = ((CipherState) state).S1 ^ ((CipherState) state).M1;
        ((CipherState) state).M1 = ((CipherState) state).L0 & ~((CipherState) state).M1;
        ((CipherState) state).M1 = ((CipherState) state).t0 ^ ((CipherState) state).M1;
        ((CipherState) state).M1 = ((CipherState) state).M1 & ~((CipherState) state).i1;
        ((CipherState) state).t0 = ((CipherState) state).l1 ^ ((CipherState) state).j;
        ((CipherState) state).O1 = ((CipherState) state).t0 ^ ((CipherState) state).O1;
        ((CipherState) state).O1 = ((CipherState) state).L0 & ((CipherState) state).O1;
        ((CipherState) state).O1 = ((CipherState) state).R0 ^ ((CipherState) state).O1;
        ((CipherState) state).R0 = ((CipherState) state).E1 & ~((CipherState) state).t0;
        ((CipherState) state).R0 = ((CipherState) state).j ^ ((CipherState) state).R0;
        ((CipherState) state).S1 = ((CipherState) state).l0 | ((CipherState) state).R0;
        ((CipherState) state).R0 = ((CipherState) state).l0 | ((CipherState) state).R0;
        ((CipherState) state).m0 = ((CipherState) state).E1 & ~((CipherState) state).t0;
        ((CipherState) state).m0 = ((CipherState) state).l1 ^ ((CipherState) state).m0;
        ((CipherState) state).R0 = ((CipherState) state).m0 ^ ((CipherState) state).R0;
        ((CipherState) state).R0 = ((CipherState) state).L0 & ~((CipherState) state).R0;
        ((CipherState) state).R0 = ((CipherState) state).m2 ^ ((CipherState) state).R0;
        ((CipherState) state).R0 = ((CipherState) state).R0 & ~((CipherState) state).i1;
        ((CipherState) state).m2 = ((CipherState) state).E1 & ~((CipherState) state).t0;
        ((CipherState) state).m2 = ((CipherState) state).l0 | ((CipherState) state).m2;
        ((CipherState) state).k1 = ((CipherState) state).E1 & ~((CipherState) state).l1;
        ((CipherState) state).k1 = ((CipherState) state).t0 ^ ((CipherState) state).k1;
        ((CipherState) state).k1 = ((CipherState) state).k1 ^ ((CipherState) state).l0;
        ((CipherState) state).I1 = ((CipherState) state).l1 ^ ((CipherState) state).I1;
        ((CipherState) state).Y0 = ((CipherState) state).I1 ^ ((CipherState) state).Y0;
        ((CipherState) state).t = ((CipherState) state).Y0 ^ ((CipherState) state).t;
        ((CipherState) state).R0 = ((CipherState) state).t ^ ((CipherState) state).R0;
        ((CipherState) state).E = ((CipherState) state).R0 ^ ((CipherState) state).E;
        ((CipherState) state).r = ((CipherState) state).r & ~((CipherState) state).E;
        ((CipherState) state).R0 = ((CipherState) state).L0 & ((CipherState) state).I1;
        ((CipherState) state).R0 = ((CipherState) state).k1 ^ ((CipherState) state).R0;
        ((CipherState) state).M1 = ((CipherState) state).R0 ^ ((CipherState) state).M1;
        ((CipherState) state).O = ((CipherState) state).M1 ^ ((CipherState) state).O;
        ((CipherState) state).M1 = ((CipherState) state).O ^ ((CipherState) state).y;
        ((CipherState) state).R0 = ((CipherState) state).G | ((CipherState) state).O;
        ((CipherState) state).R0 = ((CipherState) state).M1 ^ ((CipherState) state).R0;
        ((CipherState) state).k1 = ((CipherState) state).O & ~((CipherState) state).y;
        ((CipherState) state).t = ((CipherState) state).k1 & ~((CipherState) state).G;
        ((CipherState) state).Y0 = ((CipherState) state).k1 & ~((CipherState) state).G;
        ((CipherState) state).l2 = ((CipherState) state).y | ((CipherState) state).k1;
        ((CipherState) state).t2 = ((CipherState) state).l2 & ~((CipherState) state).G;
        ((CipherState) state).G1 = ((CipherState) state).l2 & ~((CipherState) state).G;
        ((CipherState) state).G1 = ((CipherState) state).y ^ ((CipherState) state).G1;
        ((CipherState) state).i0 = ((CipherState) state).k1 ^ ((CipherState) state).i0;
        ((CipherState) state).B2 = ((CipherState) state).k1 & ~((CipherState) state).G;
        ((CipherState) state).B2 = ((CipherState) state).y ^ ((CipherState) state).B2;
        ((CipherState) state).T0 = ((CipherState) state).O | ((CipherState) state).y;
        ((CipherState) state).u0 = ((CipherState) state).T0 ^ ((CipherState) state).u0;
        ((CipherState) state).T0 = ((CipherState) state).O & ~((CipherState) state).G;
        ((CipherState) state).e0 = ((CipherState) state).y & ~((CipherState) state).O;
        ((CipherState) state).Y0 = ((CipherState) state).e0 ^ ((CipherState) state).Y0;
        ((CipherState) state).x1 = ((CipherState) state).y & ~((CipherState) state).e0;
        ((CipherState) state).t2 = ((CipherState) state).x1 ^ ((CipherState) state).t2;
        ((CipherState) state).D0 = ((CipherState) state).G | ((CipherState) state).x1;
        ((CipherState) state).D0 = ((CipherState) state).e0 ^ ((CipherState) state).D0;
        ((CipherState) state).D2 = ((CipherState) state).e0 & ~((CipherState) state).G;
        ((CipherState) state).D2 = ((CipherState) state).l2 ^ ((CipherState) state).D2;
        ((CipherState) state).l2 = ((CipherState) state).e0 ^ ((CipherState) state).G;
        ((CipherState) state).Q0 = ((CipherState) state).O & ~((CipherState) state).G;
        ((CipherState) state).Q0 = ((CipherState) state).O ^ ((CipherState) state).Q0;
        ((CipherState) state).p2 = ((CipherState) state).O & ((CipherState) state).y;
        ((CipherState) state).p2 = ((CipherState) state).p2 & ~((CipherState) state).G;
        ((CipherState) state).p2 = ((CipherState) state).x1 ^ ((CipherState) state).p2;
        ((CipherState) state).S1 = ((CipherState) state).I1 ^ ((CipherState) state).S1;
        ((CipherState) state).S1 = ((CipherState) state).L0 & ((CipherState) state).S1;
        ((CipherState) state).m2 = ((CipherState) state).I1 ^ ((CipherState) state).m2;
        ((CipherState) state).S1 = ((CipherState) state).m2 ^ ((CipherState) state).S1;
        ((CipherState) state).S1 = ((CipherState) state).S1 | ((CipherState) state).i1;
        ((CipherState) state).S1 = ((CipherState) state).O1 ^ ((CipherState) state).S1;
        ((CipherState) state).m = ((CipherState) state).S1 ^ ((CipherState) state).m;
        ((CipherState) state).S1 = ((CipherState) state).E1 & ((CipherState) state).l1;
        ((CipherState) state).S1 = ((CipherState) state).t0 ^ ((CipherState) state).S1;
        ((CipherState) state).t0 = ((CipherState) state).l0 & ((CipherState) state).S1;
        ((CipherState) state).t0 = ((CipherState) state).I1 ^ ((CipherState) state).t0;
        ((CipherState) state).W0 = ((CipherState) state).t0 ^ ((CipherState) state).W0;
        ((CipherState) state).S1 = ((CipherState) state).l0 & ~((CipherState) state).S1;
        ((CipherState) state).S1 = ((CipherState) state).m0 ^ ((CipherState) state).S1;
        ((CipherState) state).S1 = ((CipherState) state).L0 & ((CipherState) state).S1;
        ((CipherState) state).S1 = ((CipherState) state).S ^ ((CipherState) state).S1;
        ((CipherState) state).S1 = ((CipherState) state).i1 | ((CipherState) state).S1;
        ((CipherState) state).S1 = ((CipherState) state).W0 ^ ((CipherState) state).S1;
        ((CipherState) state).A = ((CipherState) state).S1 ^ ((CipherState) state).A;
        ((CipherState) state).S1 = ((CipherState) state).A & ((CipherState) state).e;
        ((CipherState) state).S1 = ((CipherState) state).e ^ ((CipherState) state).S1;
        ((CipherState) state).S1 = ((CipherState) state).Q & ~((CipherState) state).S1;
        ((CipherState) state).W0 = ((CipherState) state).A & ((CipherState) state).y2;
        ((CipherState) state).W0 = ((CipherState) state).e ^ ((CipherState) state).W0;
        ((CipherState) state).S = ((CipherState) state).Q & ~((CipherState) state).W0;
        ((CipherState) state).W0 = ((CipherState) state).Q & ~((CipherState) state).W0;
        ((CipherState) state).m0 = ((CipherState) state).e ^ ((CipherState) state).A;
        ((CipherState) state).m0 = ((CipherState) state).Q & ~((CipherState) state).m0;
        ((CipherState) state).t0 = ((CipherState) state).A & ((CipherState) state).J1;
        ((CipherState) state).t0 = ((CipherState) state).J1 ^ ((CipherState) state).t0;
        ((CipherState) state).I1 = ((CipherState) state).Q & ~((CipherState) state).A;
        ((CipherState) state).O1 = ((CipherState) state).A & ((CipherState) state).e;
        ((CipherState) state).O1 = ((CipherState) state).E2 ^ ((CipherState) state).O1;
        ((CipherState) state).O1 = ((CipherState) state).Q & ~((CipherState) state).O1;
        ((CipherState) state).m2 = ((CipherState) state).A & ~((CipherState) state).y2;
        ((CipherState) state).m2 = ((CipherState) state).z2 ^ ((CipherState) state).m2;
        ((CipherState) state).I1 = ((CipherState) state).m2 ^ ((CipherState) state).I1;
        ((CipherState) state).S1 = ((CipherState) state).m2 ^ ((CipherState) state).S1;
        ((CipherState) state).S1 = ((CipherState) state).S1 & ~((CipherState) state).u1;
        ((CipherState) state).m2 = ((CipherState) state).A & ~((CipherState) state).e;
        ((CipherState) state).m2 = ((CipherState) state).z2 ^ ((CipherState) state).m2;
        ((CipherState) state).m2 = ((CipherState) state).Q & ((CipherState) state).m2;
        ((CipherState) state).x1 = ((CipherState) state).A & ((CipherState) state).z2;
        ((CipherState) state).x1 = ((CipherState) state).z2 ^ ((CipherState) state).x1;
        ((CipherState) state).s2 = ((CipherState) state).A & ~((CipherState) state).z2;
        ((CipherState) state).s2 = ((CipherState) state).Y ^ ((CipherState) state).s2;
        ((CipherState) state).m0 = ((CipherState) state).s2 ^ ((CipherState) state).m0;
        ((CipherState) state).m0 = ((CipherState) state).m0 & ~((CipherState) state).u1;
        ((CipherState) state).q0 = ((CipherState) state).A & ~((CipherState) state).q0;
        ((CipherState) state).q0 = ((CipherState) state).q0 & ~((CipherState) state).Q;
        ((CipherState) state).q0 = ((CipherState) state).u1 | ((CipherState) state).q0;
        ((CipherState) state).q0 = ((CipherState) state).I1 ^ ((CipherState) state).q0;
        ((CipherState) state).I1 = ((CipherState) state).A & ((CipherState) state).Y;
        ((CipherState) state).I1 = ((CipherState) state).E2 ^ ((CipherState) state).I1;
        ((CipherState) state).I1 = ((CipherState) state).Q & ~((CipherState) state).I1;
        ((CipherState) state).s2 = ((CipherState) state).A & ((CipherState) state).e;
        ((CipherState) state).s2 = ((CipherState) state).Q & ~((CipherState) state).s2;
        ((CipherState) state).s2 = ((CipherState) state).t0 ^ ((CipherState) state).s2;
        ((CipherState) state).s2 = ((CipherState) state).s2 & ~((CipherState) state).u1;
        ((CipherState) state).v2 = ((CipherState) state).A & ~((CipherState) state).z2;
        ((CipherState) state).v2 = ((CipherState) state).e ^ ((CipherState) state).v2;
        ((CipherState) state).b = ((CipherState) state).v2 ^ ((CipherState) state).b;
        // Aliases the same object as state; no copy is made, so the write below lands in the
        // object every earlier statement updated. A wrong type or a null source already fails in
        // the first statement, while it is reading and before any field is written. None of the
        // bitwise steps can throw, so the state is never left half-updated by an exception.
        CipherState cipher = (CipherState) state;
        // b is read only after its last assignment, the v2 ^ b just above, so w0 is combined with
        // the value b ends this call with. Moving this read earlier would pick up an intermediate
        // value of b. Assigning b to an int local here also shows that b is an integer field.
        int mixValue = ((CipherState) state).b;
        // The final step XORs w0 with b. XOR is its own inverse, so applying the same b twice
        // restores the earlier w0. Example: w0 = 0b1010 and b = 0b0110 give 0b1100. This is the
        // only write after b's last update, so w0 is the last field the call changes.
        cipher.w0 = ((CipherState) state).w0 ^ mixValue;
    }
}
