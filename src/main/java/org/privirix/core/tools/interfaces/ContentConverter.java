/*
 * Declares a single-method contract that turns a Source value into a Target value.
 */
package org.privirix.core.tools.interfaces;

public interface ContentConverter<Target, Source> {
    Target convert(Source source);
}
