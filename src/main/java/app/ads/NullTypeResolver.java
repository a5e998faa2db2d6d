package app.ads;

/**
 * A TypeResolver that reports every class as unsupported and throws IllegalStateException if
 * resolve is called anyway.
 */
public final class NullTypeResolver implements TypeResolver {

	@Override
	public final AdSizeProvider resolve(Class<?> clazz) {
		throw new IllegalStateException("This should never be called.");
	}

	@Override
	public final boolean supports(Class<?> clazz) {
		return false;
	}
}
