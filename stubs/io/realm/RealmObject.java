package io.realm;

/**
 * Replacement for Realm's RealmObject (see Realm): the base of the classes that Realm keeps.
 */
public abstract class RealmObject {
}
