package app.ads;

/**
 * Base class for a processing stage that works on ad response data.
 */
public abstract class AsyncStage {

  /**
   * Holds no state; each subclass decides what finishing and resetting do.
   */
  public abstract void finish();

  public abstract void reset();

  /**
   * Launches the process method for this stage
   *
   * @param responseData the data to process
   * @param options Options
   */
  public abstract void process(AdResponseData responseData, LoadOptions options);
}
