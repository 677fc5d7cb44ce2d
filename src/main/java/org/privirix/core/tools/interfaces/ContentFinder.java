/*
 * Declares a single-method test of whether a DATA value satisfies a CONDITION.
 */
package org.privirix.core.tools.interfaces;

public interface ContentFinder<DATA, CONDITION> {
    boolean find(DATA data, CONDITION condition);
}
