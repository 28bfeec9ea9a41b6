// Stand-in for Realm (io.realm.RealmQuery): conditions over a table, a result or a list.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * A mutable builder: each condition is added to this query and ANDed with the others, and the
 * query is run by findAll or findFirst. A field name may go through a list, as in "labels.value",
 * and then matches when any element matches.
 */
public class RealmQuery<E> {

    private final Supplier<List<E>> source;
    private final List<Predicate<E>> conditions = new ArrayList<>();
    private Comparator<E> order;

    RealmQuery(Supplier<List<E>> source) {
        this.source = source;
    }

    /**
     * Exact, case-sensitive match.
     */
    public RealmQuery<E> equalTo(final String field, final String value) {
        conditions.add(row -> Realm.values(row, field).stream().anyMatch(v -> Objects.equals(v, value)));
        return this;
    }

    public RealmQuery<E> contains(String field, String value) {
        return contains(field, value, Case.SENSITIVE);
    }

    /**
     * Substring match. Every string contains null, so a null value leaves the query as it is.
     */
    public RealmQuery<E> contains(final String field, String value, Case casing) {
        if (value == null) {
            return this;
        }
        final boolean insensitive = casing == Case.INSENSITIVE;
        final String part = insensitive ? value.toLowerCase(Locale.ROOT) : value;
        conditions.add(row -> Realm.values(row, field).stream().anyMatch(v -> v instanceof String
                && (insensitive ? ((String) v).toLowerCase(Locale.ROOT) : (String) v).contains(part)));
        return this;
    }

    /**
     * Orders by one field, keeping the earlier order among equal values; nulls come first when
     * ascending.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(final String field, Sort sortOrder) {
        Comparator<E> ascending = Comparator.comparing(row -> (Comparable) Realm.values(row, field).get(0),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    /**
     * The first matching row, or null.
     */
    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    List<E> evaluate() {
        Realm.LOCK.lock();
        try {
            List<E> rows = new ArrayList<>();
            for (E row : source.get()) {
                if (conditions.stream().allMatch(condition -> condition.test(row))) {
                    rows.add(row);
                }
            }
            if (order != null) {
                rows.sort(order);
            }
            return rows;
        } finally {
            Realm.LOCK.unlock();
        }
    }
}
