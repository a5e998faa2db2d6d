/*
 * Declares one operation that maps len bytes of payload, starting at offset off, to a byte array.
 */
package app.ads;

public interface ByteTransform {
	byte[] transform(byte[] payload, int off, int len);
}
