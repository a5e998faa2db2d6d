/* Stand-in for Realm Java's io.realm.RealmConfiguration: names the database a Realm opens. */
package io.realm;

import java.io.File;

public class RealmConfiguration {
    private final String name;
    private final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
    }

    public String getRealmFileName() {
        return name;
    }

    /** The database file, in the files folder of the context given to {@link Realm#init}. */
    public String getPath() {
        File dir = Realm.filesDir();
        return dir == null ? name : new File(dir, name).getAbsolutePath();
    }

    public boolean shouldDeleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    public static class Builder {
        private String name = "default.realm";
        private boolean deleteRealmIfMigrationNeeded;

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) throw new IllegalArgumentException("A non-empty filename must be provided");
            name = filename;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            deleteRealmIfMigrationNeeded = true;
            return this;
        }

        /** The stand-in keeps objects of any model class, so modules only have to be given. */
        public Builder modules(Object baseModule, Object... additionalModules) {
            if (baseModule == null) throw new IllegalArgumentException("A non-null module must be provided");
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
