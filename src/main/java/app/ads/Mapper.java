/*
 * Generic single-method function that turns an input of type D into a result of type R.
 */
package app.ads;

public interface Mapper<D, R> {
    R apply(D input);
}
