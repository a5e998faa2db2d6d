package function;

/** Maps one item of a stream to another value. */
public interface ObjectFunction {
    Object transform(Object obj);
}
