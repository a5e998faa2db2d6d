package app.ads;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** Marks a class of the SDK's public ads API. */
public @interface AdsApi {
}
