package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Replacement for Realm's RealmResults (see Realm): the objects a query found.
 */
public class RealmResults<E> extends ArrayList<E> {

    RealmResults(Collection<E> objects) {
        super(objects);
    }
}
