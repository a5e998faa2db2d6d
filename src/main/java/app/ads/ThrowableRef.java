package app.ads;

import java.lang.ref.WeakReference;

/** A weak reference to Throwable keeping the original hashCode. */
public final class ThrowableRef extends WeakReference<Throwable> {

  /**
   * Stored at construction so the hash stays stable after the referent is collected and get()
   * returns null.
   */
  public final int identityHash;

  public ThrowableRef(Throwable referent) {
    super(referent, null);
    if (referent != null) {
      // equals/hashCode reflects the current identity of the object in hand.
      this.identityHash = System.identityHashCode(referent);
    } else {
      throw new NullPointerException("The referent cannot be null");
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null || obj.getClass() != ThrowableRef.class) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    ThrowableRef objRef = ((ThrowableRef) obj);
    // Two refs whose referents are both collected compare equal when their hashes match, since
    // both get() calls return null.
    return this.identityHash == objRef.identityHash && this.get() == objRef.get();
  }

  @Override
  public int hashCode() {
    return this.identityHash;
  }
}
