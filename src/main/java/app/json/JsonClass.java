/*
 * Runtime-retained annotation that carries one required boolean, generateAdapter, which reflection
 * can read.
 */
package app.json;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonClass {
    boolean generateAdapter();
}
