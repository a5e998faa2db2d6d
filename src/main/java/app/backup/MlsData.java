/*
 * Mutable pair of key and loc strings that MlsDao.getByKey fills.
 */
package app.backup;

public class MlsData {
    public String key;

    public String loc;
}
