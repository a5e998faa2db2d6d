/*
 * HostConfig whose pattern field starts as "*", returned unchanged by getPattern.
 */
package fronting.model;

import app.ads.NativeAdWrapper;

public class WildcardHostConfig extends NativeAdWrapper implements HostConfig {
    public String pattern =  "*";

    @Override
    public String getPattern() {
        return pattern;
    }
}
