// Stand-in for Realm Java (io.realm): see io/realm/Realm.java. Filters a table, a list or results
// with conditions on dotted field paths ("userItem.folderItem.uuid"); a path through a list matches
// when any element does. Conditions are joined by AND unless or() stands between them (AND binds
// tighter); beginGroup/endGroup nest, not() negates the next condition or group.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class RealmQuery<E> {
    final BaseRealm realm;
    final Store store;
    private final Supplier<List<?>> source;
    private final Class<?> type;
    private final String className;
    private final Deque<Group> groups = new ArrayDeque<>();
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();
    private String distinctField;
    private long limit = -1;

    private static final class Group {
        final List<List<Predicate<Object>>> terms = new ArrayList<>();
        boolean negateNext;
        final boolean negated;

        Group(boolean negated) {
            this.negated = negated;
            terms.add(new ArrayList<>());
        }

        Predicate<Object> predicate() {
            List<List<Predicate<Object>>> snapshot = new ArrayList<>();
            for (List<Predicate<Object>> term : terms) {
                snapshot.add(new ArrayList<>(term));
            }
            Predicate<Object> p = row -> {
                for (List<Predicate<Object>> term : snapshot) {
                    boolean all = true;
                    for (Predicate<Object> c : term) {
                        if (!c.test(row)) {
                            all = false;
                            break;
                        }
                    }
                    if (all) {
                        return true;
                    }
                }
                return false;
            };
            return negated ? p.negate() : p;
        }
    }

    RealmQuery(BaseRealm realm, Store store, Class<?> type, String className, Supplier<List<?>> source) {
        this.realm = realm;
        this.store = store;
        this.type = type;
        this.className = className;
        this.source = source;
        groups.push(new Group(false));
    }

    RealmQuery<E> copy() {
        RealmQuery<E> q = new RealmQuery<>(realm, store, type, className, source);
        q.groups.clear();
        Predicate<Object> p = rootPredicate();
        q.groups.push(new Group(false));
        q.add(p);
        q.sortFields.addAll(sortFields);
        q.sortOrders.addAll(sortOrders);
        q.distinctField = distinctField;
        q.limit = limit;
        return q;
    }

    private Predicate<Object> rootPredicate() {
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        return groups.peek().predicate();
    }

    // ---------------------------------------------------------------- building

    private RealmQuery<E> add(Predicate<Object> condition) {
        Group g = groups.peek();
        g.terms.get(g.terms.size() - 1).add(g.negateNext ? condition.negate() : condition);
        g.negateNext = false;
        return this;
    }

    private RealmQuery<E> any(String path, Predicate<Object> test) {
        String[] parts = checkPath(path);
        return add(row -> {
            List<Object> values = new ArrayList<>();
            QueryEval.collect(row, parts, 0, values);
            for (Object v : values) {
                if (test.test(v)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Checks each step of a path against the model classes or the dynamic schema, as Realm does. */
    private String[] checkPath(String path) {
        String[] parts = path.split("\\.");
        Class<?> c = type;
        RealmObjectSchema s = className == null || store == null || store.schema == null ? null : store.schema.get(className);
        for (String part : parts) {
            if (c != null && RealmModel.class.isAssignableFrom(c)) {
                Field f = ModelInfo.of(c).field(part);
                c = List.class.isAssignableFrom(f.getType()) ? ModelInfo.elementType(f) : f.getType();
            } else if (s != null) {
                if (!s.hasField(part)) {
                    throw new IllegalArgumentException("Invalid query: field '" + part + "' not found in class '" + s.getClassName() + "'.");
                }
                s = s.props.get(part).target;
            } else {
                break;
            }
        }
        return parts;
    }

    public RealmQuery<E> beginGroup() {
        Group parent = groups.peek();
        boolean negated = parent.negateNext;
        parent.negateNext = false;
        groups.push(new Group(negated));
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("Missing beginGroup()");
        }
        return add(groups.pop().predicate());
    }

    public RealmQuery<E> or() {
        groups.peek().terms.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> not() {
        groups.peek().negateNext = true;
        return this;
    }

    private RealmQuery<E> eq(String field, Object value, Case casing) {
        return any(field, v -> QueryEval.same(v, value, casing == Case.INSENSITIVE));
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return eq(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String field, String value, Case casing) {
        return eq(field, value, casing);
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return eq(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return eq(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return eq(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String field, Date value) {
        return eq(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String field, String value) {
        not();
        return eq(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String field, Boolean value) {
        not();
        return eq(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String field, Integer value) {
        not();
        return eq(field, value, Case.SENSITIVE);
    }

    private RealmQuery<E> in(String field, Object[] values, Case casing) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        return any(field, v -> Arrays.stream(values).anyMatch(x -> QueryEval.same(v, x, casing == Case.INSENSITIVE)));
    }

    public RealmQuery<E> in(String field, String[] values) {
        return in(field, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String field, String[] values, Case casing) {
        return in(field, (Object[]) values, casing);
    }

    public RealmQuery<E> in(String field, Integer[] values) {
        return in(field, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String field, Long[] values) {
        return in(field, values, Case.SENSITIVE);
    }

    private RealmQuery<E> cmp(String field, Object value, Predicate<Integer> accept) {
        return any(field, v -> v != null && accept.test(QueryEval.compare(v, value)));
    }

    public RealmQuery<E> greaterThan(String field, long value) {
        return cmp(field, value, c -> c > 0);
    }

    public RealmQuery<E> greaterThan(String field, Date value) {
        return cmp(field, value, c -> c > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String field, long value) {
        return cmp(field, value, c -> c >= 0);
    }

    public RealmQuery<E> lessThan(String field, long value) {
        return cmp(field, value, c -> c < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, long value) {
        return cmp(field, value, c -> c <= 0);
    }

    public RealmQuery<E> between(String field, long from, long to) {
        return cmp(field, from, c -> c >= 0).cmp(field, to, c -> c <= 0);
    }

    public RealmQuery<E> isNull(String field) {
        return any(field, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String field) {
        return any(field, v -> v != null);
    }

    public RealmQuery<E> isEmpty(String field) {
        return any(field, v -> v instanceof String ? ((String) v).isEmpty() : v instanceof List && ((List<?>) v).isEmpty());
    }

    public RealmQuery<E> isNotEmpty(String field) {
        not();
        return isEmpty(field);
    }

    private RealmQuery<E> text(String field, String value, Case casing, BiPredicate<String, String> test) {
        boolean ci = casing == Case.INSENSITIVE;
        return any(field, v -> v instanceof String && value != null
                && test.test(ci ? ((String) v).toLowerCase() : (String) v, ci ? value.toLowerCase() : value));
    }

    public RealmQuery<E> contains(String field, String value) {
        return contains(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String field, String value, Case casing) {
        return text(field, value, casing, String::contains);
    }

    public RealmQuery<E> beginsWith(String field, String value) {
        return beginsWith(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String field, String value, Case casing) {
        return text(field, value, casing, String::startsWith);
    }

    public RealmQuery<E> endsWith(String field, String value) {
        return text(field, value, Case.SENSITIVE, String::endsWith);
    }

    public RealmQuery<E> like(String field, String value) {
        return like(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> like(String field, String value, Case casing) {
        return any(field, v -> v instanceof String && QueryEval.like((String) v, value, casing == Case.INSENSITIVE));
    }

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String field, Sort order) {
        return sort(new String[] {field}, new Sort[] {order});
    }

    public RealmQuery<E> sort(String field1, Sort order1, String field2, Sort order2) {
        return sort(new String[] {field1, field2}, new Sort[] {order1, order2});
    }

    public RealmQuery<E> sort(String[] fields, Sort[] orders) {
        if (fields.length != orders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        for (int i = 0; i < fields.length; i++) {
            checkPath(fields[i]);
            sortFields.add(fields[i]);
            sortOrders.add(orders[i]);
        }
        return this;
    }

    public RealmQuery<E> distinct(String field) {
        checkPath(field);
        distinctField = field;
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        }
        this.limit = limit;
        return this;
    }

    // ---------------------------------------------------------------- finding

    private static Object first(Object row, String path) {
        List<Object> values = new ArrayList<>();
        QueryEval.collect(row, path.split("\\."), 0, values);
        return values.isEmpty() ? null : values.get(0);
    }

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        if (realm != null) {
            realm.checkOpen();
        }
        Predicate<Object> p = rootPredicate();
        List<E> out = new ArrayList<>();
        for (Object row : source.get()) {
            if (p.test(row)) {
                out.add((E) row);
            }
        }
        if (!sortFields.isEmpty()) {
            Comparator<Object> c = null;
            for (int i = 0; i < sortFields.size(); i++) {
                String f = sortFields.get(i);
                Comparator<Object> one = (a, b) -> QueryEval.compare(first(a, f), first(b, f));
                one = sortOrders.get(i) == Sort.DESCENDING ? one.reversed() : one;
                c = c == null ? one : c.thenComparing(one);
            }
            out.sort(c);
        }
        if (distinctField != null) {
            Set<Object> seen = new HashSet<>();
            out.removeIf(row -> !seen.add(first(row, distinctField)));
        }
        if (limit > 0 && out.size() > limit) {
            out = new ArrayList<>(out.subList(0, (int) limit));
        }
        return out;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(copy());
    }

    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return evaluate().size();
    }

    public boolean isValid() {
        return realm == null || !realm.isClosed();
    }
}
