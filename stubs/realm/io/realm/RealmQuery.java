// Stand-in for Realm Java (before 5.0)'s io.realm.RealmQuery (in-memory Realm stand-in):
// conditions on stored fields, dotted paths such as "congress.id" included, run against the
// shared store each time the results are read after a commit.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmModel> {

    private interface Condition {
        boolean matches(Object value);
    }

    private final RealmStore store;
    private final Class<E> clazz;
    private final List<String> paths = new ArrayList<>();
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, final Object value) {
        return where(fieldName, new Condition() {
            @Override
            public boolean matches(Object fieldValue) {
                return compare(fieldValue, value) == 0;
            }
        });
    }

    public RealmQuery<E> notEqualTo(String fieldName, final Object value) {
        return where(fieldName, new Condition() {
            @Override
            public boolean matches(Object fieldValue) {
                return compare(fieldValue, value) != 0;
            }
        });
    }

    public RealmQuery<E> greaterThan(String fieldName, final Object value) {
        return where(fieldName, new Condition() {
            @Override
            public boolean matches(Object fieldValue) {
                return fieldValue != null && compare(fieldValue, value) > 0;
            }
        });
    }

    /**
     * A field name that does not exist is only noticed when the query runs, where readPath throws
     * IllegalArgumentException; Realm rejects it as soon as the condition is added.
     */
    private RealmQuery<E> where(String fieldName, Condition condition) {
        paths.add(fieldName);
        conditions.add(condition);
        return this;
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return new RealmResults<>(store, this, fieldName, sortOrder);
    }

    /** The first matching row, or null. */
    public E findFirst() {
        List<E> rows = run(null, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The matching rows now in the store, as copies. */
    List<E> run(final String sortField, Sort sortOrder) {
        List<E> rows = new ArrayList<>();
        for (E row : store.rows(clazz)) {
            if (matches(row)) {
                rows.add(row);
            }
        }
        if (sortField != null) {
            Comparator<E> comparator = new Comparator<E>() {
                @Override
                public int compare(E a, E b) {
                    return RealmQuery.compare(RealmStore.readPath(a, sortField), RealmStore.readPath(b, sortField));
                }
            };
            Collections.sort(rows, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(comparator) : comparator);
        }
        return rows;
    }

    private boolean matches(E row) {
        for (int i = 0; i < conditions.size(); i++) {
            if (!conditions.get(i).matches(RealmStore.readPath(row, paths.get(i)))) {
                return false;
            }
        }
        return true;
    }

    /** Whole numbers by value whatever their boxed type; null before everything else. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        // Both numbers go through longValue, so fractions are cut off before comparing: 1.2 and
        // 1.9 count as equal here, unlike Realm, which compares float and double fields by their
        // exact values.
        if (a instanceof Number && b instanceof Number) {
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
