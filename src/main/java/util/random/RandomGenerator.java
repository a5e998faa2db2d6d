/*
 * Abstract random source whose subclasses supply a bit-count draw and a full 32-bit draw, from
 * which nextIntRange builds uniform integers in a half-open range. The shared DefaultRandom
 * instance forwards all three calls to IMPLEMENTATION. When serialized, it is written as a marker
 * that reads back as that same shared instance.
 */
package util.random;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class RandomGenerator {

    public static final DefaultRandom Companion = new DefaultRandom(null);
    public static final RandomGenerator IMPLEMENTATION = ql.b_2.a.b();

    /**
     * nextIntRange calls this only for power-of-two ranges, passing the exponent of the range.
     */
    public abstract int nextIntBound(int bitCount);

    /**
     * nextIntRange treats the result as 32 random bits: it shifts them for the modulo path and
     * uses them whole when the range overflows.
     */
    public abstract int nextBits();

    public static final class DefaultRandom extends RandomGenerator implements Serializable {

        public DefaultRandom() {
        }

        // Serializes as a marker that resolves back to the shared default instance
        private final Object writeReplace() {
            return SerializedForm.INSTANCE;
        }

        @Override
        public int nextIntBound(int i) {
            return RandomGenerator.IMPLEMENTATION.nextIntBound(i);
        }

        @Override
        public int nextBits() {
            return RandomGenerator.IMPLEMENTATION.nextBits();
        }

        @Override
        public int nextIntRange(int from, int until) {
            return RandomGenerator.IMPLEMENTATION.nextIntRange(from, until);
        }

        public static final class SerializedForm implements Serializable {
            private static final long serialVersionUID = 0;
            public static final SerializedForm INSTANCE = new SerializedForm();

            private final Object readResolve() {
                return RandomGenerator.Companion;
            }
        }

        public DefaultRandom(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Returns a value in [from, until) and throws IllegalArgumentException when the range is
     * empty.
     */
    public int nextIntRange(int from, int until) {
        if (!(until > from)) {
            Integer fromBoxed = from;
            Integer untilBoxed = until;
            Intrinsics.checkNotNullParameter(fromBoxed, "from");
            Intrinsics.checkNotNullParameter(untilBoxed, "until");
            throw new IllegalArgumentException(("Random range is empty: [" + fromBoxed + ", " + untilBoxed + ").").toString());
        } else {
            int range = until - from;
            if (range > 0 || range == Integer.MIN_VALUE) {
                int bits;
                // A range is a power of two when its lowest set bit is the range itself. For range
                // 8, 31 minus 28 leading zeros asks for 3 bits, giving 0 to 7; Integer.MIN_VALUE
                // asks for 31 bits.
                if ((-range & range) == range) {
                    // A power-of-two range takes its offset straight from the bits
                    bits = nextIntBound(31 - Integer.numberOfLeadingZeros(range));
                } else {
                    int nextBits;
                    // Rejects samples from the incomplete last block to stay uniform
                    do {
                        // The shift leaves 31 non-negative bits. With range 10 and 47 drawn, bits
                        // is 7 and the check sum stays positive, so from plus 7 is returned.
                        nextBits = nextBits() >>> 1;
                        bits = nextBits % range;
                    } while (range - 1 + (nextBits - bits) < 0);
                }
                return from + bits;
            } else {
                // The range overflowed int, so draw until a value falls inside it
                int nextBits2;
                do {
                    nextBits2 = nextBits();
                } while (from > nextBits2 || until <= nextBits2);
                return nextBits2;
            }
        }
    }
}
