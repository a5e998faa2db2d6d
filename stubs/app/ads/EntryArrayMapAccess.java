package app.ads;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** The compiler's access token for the small sorted map's iterators; it carries nothing. */
public class EntryArrayMapAccess {
}
