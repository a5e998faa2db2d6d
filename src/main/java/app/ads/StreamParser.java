/*
 * Deprecated generic contract: parse builds a T from an InputStream, and getDefault returns a T.
 */
package app.ads;

import java.io.InputStream;

@Deprecated
public interface StreamParser<T> {
    T getDefault();

    T parse(InputStream inputStream);
}
