package app.backup;

/**
 * Room DAO of the MLSData table; MlsDao is its generated implementation.
 */
public interface LocationDao {

    MlsData getByKey(String key);
}
