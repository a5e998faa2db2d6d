/*
 * Captures Envelope<Object> as a full generic Type for Gson deserialization.
 */
package app.vpn.settings;

import com.google.gson.reflect.TypeToken;
import com.gartedex.core.api.Envelope;

public final class EnvelopeTypeToken extends TypeToken<Envelope<Object>> {}
