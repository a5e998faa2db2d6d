package app.ads;

/** Where a flag's value may come from besides the SDK's own flags. */
public interface FlagSource {
}
