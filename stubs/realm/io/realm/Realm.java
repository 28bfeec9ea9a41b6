// Stand-in for Realm (io.realm.Realm): one in-memory store shared by the whole process, no init needed.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps one table of rows per model class, in insertion order. Saving copies an unmanaged object
 * into its table field by field: a row with the same primary key is overwritten in place, nested
 * objects and list elements are saved as rows of their own tables, and a null list becomes an
 * empty one. One lock guards all tables, so any thread may read and write.
 */
public class Realm {

    static final ReentrantLock LOCK = new ReentrantLock();
    private static final Map<Class<?>, List<RealmObject>> TABLES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    /**
     * Each thread's open instance; it stays until as many closes as opens have come.
     */
    private static final ThreadLocal<Realm> OPEN = new ThreadLocal<>();
    private int openCount;
    private boolean closed;

    /**
     * Bumped on every write; results read the tables again when it has moved.
     */
    static long version;
    static int transactionDepth;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static Realm getDefaultInstance() {
        Realm realm = OPEN.get();
        if (realm == null) {
            realm = new Realm();
            OPEN.set(realm);
        }
        realm.openCount++;
        return realm;
    }

    /**
     * Gives back one open of this thread's instance. The last one closes it: the instance and the
     * queries made from it can no longer be used, and the next getDefaultInstance opens a new one.
     */
    public void close() {
        if (closed) {
            return;
        }
        if (OPEN.get() != this) {
            throw new IllegalStateException("Realm access from incorrect thread.");
        }
        if (--openCount == 0) {
            closed = true;
            OPEN.remove();
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /**
     * Runs the transaction while holding the store's lock, so transactions never overlap.
     */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        LOCK.lock();
        transactionDepth++;
        try {
            transaction.execute(this);
        } finally {
            transactionDepth--;
            version++;
            LOCK.unlock();
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(final Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(() -> {
            checkOpen();
            return rows(clazz);
        });
    }

    /**
     * Stores the object and returns its row. A managed object is returned as it is. The class
     * must have a primary key, as in Realm.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkOpen();
        if (primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no primary key");
        }
        LOCK.lock();
        try {
            return save(object);
        } finally {
            version++;
            LOCK.unlock();
        }
    }

    /**
     * Deletes every row of every table.
     */
    public void deleteAll() {
        checkOpen();
        LOCK.lock();
        try {
            for (List<RealmObject> table : TABLES.values()) {
                delete(new ArrayList<>(table));
            }
        } finally {
            LOCK.unlock();
        }
    }

    @SuppressWarnings("unchecked")
    static <E> List<E> rows(Class<E> clazz) {
        LOCK.lock();
        try {
            return new ArrayList<>((List<E>) table(clazz));
        } finally {
            LOCK.unlock();
        }
    }

    /**
     * Removes the given rows from their tables; true when any was stored.
     */
    static boolean delete(Collection<?> rows) {
        LOCK.lock();
        try {
            boolean deleted = false;
            for (Object row : rows) {
                List<RealmObject> table = table(row.getClass());
                for (int i = 0; i < table.size(); i++) {
                    if (table.get(i) == row) {
                        table.remove(i);
                        ((RealmObject) row).managed = false;
                        deleted = true;
                        break;
                    }
                }
            }
            return deleted;
        } finally {
            version++;
            LOCK.unlock();
        }
    }

    /**
     * The value of a named field of a row; "labels.value" goes through the list labels and gives
     * the value of each element.
     */
    static List<Object> values(Object row, String path) {
        List<Object> values = new ArrayList<>();
        values.add(row);
        for (String name : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object value : values) {
                if (value == null) {
                    continue;
                }
                try {
                    Object fieldValue = field(value.getClass(), name).get(value);
                    if (fieldValue instanceof RealmList) {
                        next.addAll((RealmList<?>) fieldValue);
                    } else {
                        next.add(fieldValue);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            values = next;
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E save(E object) {
        if (object.managed) {
            return object;
        }
        try {
            Class<?> type = object.getClass();
            Field key = primaryKey(type);
            E row = null;
            if (key != null) {
                for (RealmObject stored : table(type)) {
                    if (Objects.equals(key.get(stored), key.get(object))) {
                        row = (E) stored;
                        break;
                    }
                }
            }
            if (row == null) {
                row = (E) type.getDeclaredConstructor().newInstance();
                row.managed = true;
                table(type).add(row);
            }
            for (Field field : fields(type)) {
                Object value = field.get(object);
                if (value instanceof RealmObject) {
                    value = save((RealmObject) value);
                } else if (RealmList.class.isAssignableFrom(field.getType())) {
                    List<Object> elements = value == null ? new ArrayList<>() : new ArrayList<>((RealmList<Object>) value);
                    RealmList<Object> list = (RealmList<Object>) field.get(row);
                    if (list == null) {
                        list = new RealmList<>();
                    }
                    list.clear();
                    for (Object element : elements) {
                        list.add(element instanceof RealmObject ? save((RealmObject) element) : element);
                    }
                    value = list;
                }
                field.set(row, value);
            }
            return row;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot store " + object.getClass().getName(), e);
        }
    }

    private static List<RealmObject> table(Class<?> clazz) {
        return TABLES.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    /**
     * The stored fields of a model class: every non-static, non-transient field below RealmObject.
     */
    private static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }
}
