package app.select;

import function.SuspendBlock;

import continuation.Continuation;

/**
 * Pairs a select builder with a suspending block whose receiver type is Q.
 */
public interface SelectScope<Q> {
    <R> void select(SelectBuilder<? super R> selectBuilder, SuspendBlock<? super Q, ? super Continuation<? super R>, ? extends Object> blockParam);
}
