package org.privirix.core.tools;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ArrayUtilsTest {

    private final List<String> ids = Arrays.asList("1", " 2", "3", "2");

    @Test
    public void filtersAndFinds() {
        assertEquals(Arrays.asList(" 2", "3", "2"),
                ArrayUtils.filter(ids, Arrays.asList("2", "3"), (id, wanted) -> wanted.contains(id.trim())));
        assertEquals("3", ArrayUtils.findByCondition(ids, 3, (id, n) -> Integer.parseInt(id.trim()) == n));
        assertNull(ArrayUtils.findByCondition(ids, 9, (id, n) -> Integer.parseInt(id.trim()) == n));
        assertEquals(1, ArrayUtils.indexOf("2", ids, (a, b) -> a.trim().equals(b)));
        assertEquals(-1, ArrayUtils.indexOf("9", ids, String::equals));
        assertTrue(ArrayUtils.isNullOrEmpty(null));
        assertTrue(ArrayUtils.isNullOrEmpty(Collections.emptyList()));
        assertFalse(ArrayUtils.isNullOrEmpty(ids));
    }

    @Test
    public void converts() {
        assertEquals(Arrays.asList(1, 2, 3, 2), ArrayUtils.listToList(ids, id -> Integer.parseInt(id.trim())));
        assertEquals("a.jpg,b.jpg", ArrayUtils.toString(Arrays.asList("a.jpg", "b.jpg"), ",", s -> s));
        assertEquals("", ArrayUtils.toString(Collections.<String>emptyList(), ",", s -> s));
        assertEquals(Arrays.asList("x", "y"), ArrayUtils.arrayListOf("x,y".split(",")));
    }
}
