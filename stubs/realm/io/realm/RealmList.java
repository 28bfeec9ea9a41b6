// Stand-in for Realm (io.realm.RealmList): the list field of a model.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps its elements in order. A stored row's list is refilled in place when the row is saved
 * again; an iterator walks the elements as they were when it was made.
 */
public class RealmList<E> extends AbstractList<E> {

    private final List<E> elements = new CopyOnWriteArrayList<>();

    public RealmList() {
    }

    @Override
    public E get(int location) {
        return elements.get(location);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public void add(int location, E element) {
        elements.add(location, element);
    }

    @Override
    public E set(int location, E element) {
        return elements.set(location, element);
    }

    @Override
    public E remove(int location) {
        return elements.remove(location);
    }

    @Override
    public void clear() {
        elements.clear();
    }

    @Override
    public Iterator<E> iterator() {
        return elements.iterator();
    }

    /**
     * A query over the elements of this list.
     */
    public RealmQuery<E> where() {
        return new RealmQuery<>(() -> new ArrayList<>(elements));
    }
}
