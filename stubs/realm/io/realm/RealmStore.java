// Part of the in-memory Realm stand-in (not a Realm Java class): the one store that all Realm
// instances and threads share. Each table maps primary key to a private deep copy of the
// object graph; readers get copies too, so nothing outside changes the store but Realm calls.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

class RealmStore {

    private final Map<Class<?>, Map<Object, RealmModel>> tables = new HashMap<>();
    /** Number of commits so far. */
    private long version;
    /** The commits the main thread has taken in: its results change only when this does. */
    volatile long mainVersion;
    /** Results with change listeners; only touched on the main thread. */
    private final List<WeakReference<RealmResults<?>>> observed = new CopyOnWriteArrayList<>();

    synchronized void upsert(RealmModel object) {
        Field key = primaryKey(object.getClass());
        if (key == null) {
            throw new IllegalArgumentException(object.getClass().getName() + " has no primary key");
        }
        Map<Object, RealmModel> table = tables.get(object.getClass());
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(object.getClass(), table);
        }
        // Nested models stay inside this copy; Realm Java also writes them to their own tables, so
        // where() on their class would find them.
        table.put(read(object, key), copy(object));
    }

    synchronized void delete(Class<?> clazz) {
        // Other rows keep their copies of the deleted objects; in Realm Java links to deleted
        // objects read as null.
        tables.remove(clazz);
    }

    /** Copies of the rows of a table, in insertion order. */
    synchronized <E extends RealmModel> List<E> rows(Class<E> clazz) {
        List<E> rows = new ArrayList<>();
        Map<Object, RealmModel> table = tables.get(clazz);
        if (table != null) {
            for (RealmModel row : table.values()) {
                rows.add(clazz.cast(copy(row)));
            }
        }
        return rows;
    }

    synchronized long version() {
        return version;
    }

    /**
     * Ends a write: the committing thread sees it at once; the main thread takes it in from its
     * looper and then calls the change listeners, as Realm does.
     */
    void commit() {
        final long committed;
        synchronized (this) {
            committed = ++version;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mainVersion = committed;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mainVersion = Math.max(mainVersion, committed);
                for (WeakReference<RealmResults<?>> ref : observed) {
                    RealmResults<?> results = ref.get();
                    if (results == null) {
                        observed.remove(ref);
                    } else {
                        results.notifyListeners();
                    }
                }
            }
        });
    }

    void observe(RealmResults<?> results) {
        observed.add(new WeakReference<RealmResults<?>>(results));
    }

    /** The commits visible to the calling thread. */
    long visibleVersion() {
        return Looper.myLooper() == Looper.getMainLooper() ? mainVersion : version();
    }

    // --- reflection over the models' fields ---

    static Object read(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The value at a field path such as "congress.id"; null if a step on the way is null. */
    static Object readPath(Object object, String path) {
        for (String name : path.split("\\.")) {
            if (object == null) {
                return null;
            }
            object = read(object, field(object.getClass(), name));
        }
        return object;
    }

    private static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("No stored field '" + name + "' in " + clazz.getName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** The stored fields: declared up to RealmObject, without static, transient and @Ignore. */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                        && !field.isAnnotationPresent(Ignore.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmModel> E copy(E object) {
        try {
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Field field : fields(object.getClass())) {
                field.set(copy, copyValue(field.get(object)));
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object copyValue(Object value) {
        if (value instanceof RealmModel) {
            return copy((RealmModel) value);
        }
        if (value instanceof RealmList) {
            RealmList<RealmModel> list = new RealmList<>();
            for (RealmModel element : (RealmList<RealmModel>) value) {
                list.add(element == null ? null : copy(element));
            }
            return list;
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }
}
