/*
 * Returns the Context stored in a ContextHolder and throws NullPointerException with the given
 * message when that field is null; a null holder also throws on the field read.
 */
package firebase;

import android.content.Context;

import appcontext.ContextHolder;

import inject.ModuleBase;

import java.util.Objects;

/**
 * Provides the Context held by a ContextHolder.
 */
public final class ContextModule implements ModuleBase {

    public static Context provideContext(ContextHolder holder) {
        Context myContext = holder.context;
        Objects.requireNonNull(myContext, "Cannot return null from a non-@Nullable @Provides method");
        return myContext;
    }

}
