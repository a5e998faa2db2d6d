/*
 * Mutable row object that BackupDao fills field by field; toString leaves out id.
 */
package app.backup;

public class BackupData {
    public long id; // auto generated on insert (0 value)
    public long timestamp;
    public String type;
    public String data;

    @Override
    public String toString() {
        return "BackupData{"
                + "timestamp=" + timestamp
                + ", type='" + type + '\''
                + ", data='" + data + '\''
                + '}';
    }
}
