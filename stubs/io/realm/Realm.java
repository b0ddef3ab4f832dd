package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement for Realm's Java library, which needs Android-only native code and a build plugin:
 * the members the app calls, over objects kept in memory for the app's lifetime. Writes need a
 * transaction, and JSON is read with Gson.
 */
public class Realm {
    private static Map<Class<?>, List<RealmObject>> store = new HashMap<>();
    private boolean inTransaction;

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Starts the app's objects empty; called when the app starts.
     */
    public static void init(Context context) {
        store = new HashMap<>();
    }

    public static Realm getDefaultInstance() {
        // Each call gives a new instance with its own transaction flag, unlike Realm, which hands
        // a thread its cached, reference-counted instance.
        return new Realm();
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> List<E> objects(Class<E> clazz) {
        List<RealmObject> objects = store.get(clazz);
        if (objects == null) {
            objects = new ArrayList<>();
            store.put(clazz, objects);
        }
        return (List<E>) objects;
    }

    static Object valueOf(RealmObject object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(fieldName, e);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(objects(clazz));
    }

    /**
     * This commits in finally, so an exception keeps the writes made before it, unlike Realm,
     * which cancels the transaction and rethrows.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    /**
     * This only sets a flag: unlike Realm, a nested begin does not throw.
     */
    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
    }

    public void close() {
    }

    private <E extends RealmObject> List<E> fromJson(Class<E> clazz, String json) {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public <E extends RealmObject> void createAllFromJson(Class<E> clazz, String json) {
        objects(clazz).addAll(fromJson(clazz, json));
    }

    /**
     * Each object replaces the one with the same @PrimaryKey value, or is added.
     */
    public <E extends RealmObject> void createOrUpdateAllFromJson(Class<E> clazz, String json) {
        String key = null;
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                key = field.getName();
            }
        }
        if (key == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key.");
        }
        List<E> objects = objects(clazz);
        for (E object : fromJson(clazz, json)) {
            Object id = valueOf(object, key);
            for (int i = objects.size() - 1; i >= 0; i--) {
                if (id.equals(valueOf(objects.get(i), key))) {
                    objects.remove(i);
                }
            }
            objects.add(object);
        }
    }
}
