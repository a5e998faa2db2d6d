/*
 * Empty marker interface with one type parameter and no methods.
 */
package app.rx;

public interface RxSource<T> {

}
