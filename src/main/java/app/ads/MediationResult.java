package app.ads;

/** The outcome of loading an ad through mediation: 0 when an ad was loaded, else an error code. */
public final class MediationResult {
    public final int resultCode;

    public MediationResult(int resultCode) {
        this.resultCode = resultCode;
    }
}
