package app.task;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** An ad request as the ad service takes it. */
public class AdRequestParams {
}
