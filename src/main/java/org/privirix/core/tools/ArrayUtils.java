package org.privirix.core.tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.privirix.core.tools.interfaces.ContentConverter;
import org.privirix.core.tools.interfaces.ContentFinder;

/**
 * List conversions and searches driven by a converter or a finder.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static <T, S> List<T> listToList(List<S> source, ContentConverter<T, S> converter) {
        ArrayList<T> result = new ArrayList<>();
        if (source == null) return result;
        for (S item : source) {
            result.add(converter.convert(item));
        }
        return result;
    }

    /**
     * Joins the converted items with the separator, e.g. [a, b] with "," gives "a,b".
     */
    public static <T> String toString(List<T> list, String separator, ContentConverter<String, T> converter) {
        StringBuilder builder = new StringBuilder();
        if (list == null) return "";
        boolean first = true;
        for (T item : list) {
            if (!first) builder.append(separator);
            first = false;
            builder.append(converter.convert(item));
        }
        return builder.toString();
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * The first item the finder accepts with the condition, or null.
     */
    public static <T, C> T findByCondition(List<T> list, C condition, ContentFinder<T, C> finder) {
        if (list == null) return null;
        for (T item : list) {
            if (finder.find(item, condition)) return item;
        }
        return null;
    }

    /**
     * The items the finder accepts with the condition, in list order.
     */
    public static <T, C> List<T> filter(List<T> list, C condition, ContentFinder<T, C> finder) {
        List<T> result = new ArrayList<>();
        if (list == null) return result;
        for (T item : list) {
            if (finder.find(item, condition)) result.add(item);
        }
        return result;
    }

    /**
     * The index of the first list item that the finder matches with the given item, or -1.
     */
    public static <T> int indexOf(T item, List<T> list, ContentFinder<T, T> finder) {
        if (list == null) return -1;
        for (int i = 0; i < list.size(); i++) {
            if (finder.find(list.get(i), item)) return i;
        }
        return -1;
    }

    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
