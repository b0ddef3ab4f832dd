package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for Realm's RealmQuery (see Realm): filters one class's objects by field values.
 */
public class RealmQuery<E extends RealmObject> {
    private final List<E> objects;

    RealmQuery(List<E> objects) {
        this.objects = objects;
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        List<E> found = new ArrayList<>();
        for (E object : objects) {
            if (value.equals(Realm.valueOf(object, field))) {
                found.add(object);
            }
        }
        return new RealmQuery<>(found);
    }

    public E findFirst() {
        return objects.isEmpty() ? null : objects.get(0);
    }

    /**
     * This returns a copy that later writes leave unchanged, unlike Realm's live results.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(objects);
    }
}
