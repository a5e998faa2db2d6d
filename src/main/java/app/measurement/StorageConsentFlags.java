/*
 * Creates consent flags through a FlagFactory bound to the phenotype Uri during static
 * initialization. It stores the Long flag for the storage consent support version, which defaults
 * to 203600; getStorageConsentVersion reads and unboxes that flag on each call.
 */
package app.measurement;

public final class StorageConsentFlags implements ConsentVersionSource {
    public static final Flag<Long> storageConsentVersion;

    static {
        FlagFactory factory = new FlagFactory(PhenotypeUriCache.getPhenotypeUri("com.google.android.gms.measurement"));
        factory.createBooleanFlag("measurement.client.consent_state_v1", true);
        factory.createBooleanFlag("measurement.client.3p_consent_state_v1", true);
        factory.createBooleanFlag("measurement.service.consent_state_v1_W36", true);
        storageConsentVersion = factory.createLongFlag("measurement.service.storage_consent_support_version", 203600L);
    }

    public StorageConsentFlags() {
        super();
    }

    @Override
    public final long getStorageConsentVersion() {
        return StorageConsentFlags.storageConsentVersion.get().longValue();
    }
}
