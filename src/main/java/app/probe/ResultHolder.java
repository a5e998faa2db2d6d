package app.probe;

/**
 * Where a ProbeWebView puts the result of a page load; found[0] turns true once it is there.
 */
public class ResultHolder implements ProbeWebView.ResultListener {
    public final boolean[] found = {false};
    public final String[] result = {""};
    public final String[] userAgent = {""};
    public final String[] errors = {""};
    public final String[] domains = {""};
    public final String[] urls = {""};
}
