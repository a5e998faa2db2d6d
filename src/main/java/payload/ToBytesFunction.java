/*
 * The input must be a Payload, or the cast throws ClassCastException. It is turned into text by
 * the static LocationRows.encoder, and one shared instance serves every caller.
 */
package payload;

import transport.Transformer;

import reports.Payload;

import java.nio.charset.Charset;

/**
 * Encodes a payload and returns it as UTF-8 bytes.
 */
public final class ToBytesFunction implements Transformer {

  public static final ToBytesFunction instance = new ToBytesFunction();

  @Override
  public final Object apply(Object value) {
    Payload payload = (Payload) value;
    String encode = LocationRows.encoder.encode(payload);
    return encode.getBytes(Charset.forName("UTF-8"));
  }

}
