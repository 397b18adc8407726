// Stand-in for Realm Java (io.realm): see io/realm/Realm.java. Value comparison and dotted field
// paths for queries and sorting.
package io.realm;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

final class QueryEval {
    private QueryEval() {
    }

    /** The values a dotted path reaches from a row; a path through a list reaches each element. */
    static void collect(Object row, String[] path, int i, List<Object> out) {
        Object v = Store.read(row, path[i]);
        if (i == path.length - 1) {
            out.add(v);
        } else if (v == null) {
            out.add(null);
        } else if (v instanceof List) {
            for (Object item : (List<?>) v) {
                collect(item, path, i + 1, out);
            }
        } else {
            collect(v, path, i + 1, out);
        }
    }

    static boolean same(Object a, Object b, boolean ignoreCase) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        if (ignoreCase && a instanceof String && b instanceof String) {
            return ((String) a).equalsIgnoreCase((String) b);
        }
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        return a instanceof RealmModel || a instanceof DynamicRealmObject ? a == b : a.equals(b);
    }

    /** Orders values of one type; null comes first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Date && b instanceof Date || a instanceof String && b instanceof String
                || a instanceof Boolean && b instanceof Boolean) {
            return ((Comparable) a).compareTo(b);
        }
        throw new IllegalArgumentException("Cannot compare " + a.getClass().getSimpleName() + " with "
                + b.getClass().getSimpleName());
    }

    /** Realm's like: '*' matches any run of characters, '?' one character. */
    static boolean like(String value, String pattern, boolean ignoreCase) {
        StringBuilder re = new StringBuilder(ignoreCase ? "(?is)" : "(?s)");
        for (char c : pattern.toCharArray()) {
            re.append(c == '*' ? ".*" : c == '?' ? "." : java.util.regex.Pattern.quote(String.valueOf(c)));
        }
        return value.matches(re.toString());
    }
}
