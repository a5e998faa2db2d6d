package app.backup;

import java.util.List;

/**
 * Room DAO of the BackupData table; BackupDao is its generated implementation.
 */
public interface BackupDaoContract {

    List<BackupData> getAll();

    List<BackupData> getByType(String type);

    /**
     * Deletes the rows older than the given timestamp.
     */
    void deleteById(long timestamp);

    void insert(BackupData... items);

    void deleteDebugCounters();

    void deleteByType(String type);

    void delete(BackupData... items);

    BackupData getLatestDebugCounter();
}
