package app.ads;

/** Tells which message classes it can describe and gives their description. */
public interface TypeResolver {
    boolean supports(Class<?> clazz);

    AdSizeProvider resolve(Class<?> clazz);
}
