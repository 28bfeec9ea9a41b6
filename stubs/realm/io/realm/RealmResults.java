// Stand-in for Realm (io.realm.RealmResults): the live rows of a query.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Runs its query again after every write, so size and get always show the stored rows. An
 * iterator walks the rows as they were when it was made.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private List<E> rows;
    private long seenVersion = -1;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private List<E> rows() {
        Realm.LOCK.lock();
        try {
            if (rows == null || seenVersion != Realm.version || Realm.transactionDepth > 0) {
                rows = query.evaluate();
                seenVersion = Realm.version;
            }
            return rows;
        } finally {
            Realm.LOCK.unlock();
        }
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(rows()).iterator();
    }

    /**
     * A query over these rows only.
     */
    public RealmQuery<E> where() {
        return new RealmQuery<>(() -> new ArrayList<>(rows()));
    }

    /**
     * Deletes these rows from the store; the rows of their lists stay. True when any was deleted.
     */
    public boolean deleteAllFromRealm() {
        return Realm.delete(rows());
    }
}
