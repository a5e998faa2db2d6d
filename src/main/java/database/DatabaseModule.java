package database;

/**
 * The app's databases. The app itself keeps its data in preferences; the databases of the bundled
 * SDKs are built by those SDKs.
 */
public final class DatabaseModule {

    // The generated component passes a variant number; this module has a single one.
    public DatabaseModule(int variant) {
    }
}
