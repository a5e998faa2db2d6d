package extras;

/**
 * One of the fragment injectors that AppComponent's fragment component lists. No fragment in the
 * tree casts its component to it, so it has no inject method.
 */
public interface ExtrasFragmentInjector {
}
