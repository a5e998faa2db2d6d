package app.ads;

/** A step that the SDK runs once its result is in. */
public interface ResultCallback extends Runnable {
}
