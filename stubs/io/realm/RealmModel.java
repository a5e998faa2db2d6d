/* Stand-in for Realm Java's io.realm.RealmModel (the native engine can't load on a desktop JVM). */
package io.realm;

/** Marks a class whose objects a {@link Realm} stores. */
public interface RealmModel {
}
