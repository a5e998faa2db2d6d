/*
 * Declares one generic method that registers a suspending block with a select builder.
 */
package app.select;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface SelectScope<Q> {
    <R> void select(SelectBuilder<? super R> selectBuilder, Function2<? super Q, ? super Continuation<? super R>, ? extends Object> blockParam);
}
