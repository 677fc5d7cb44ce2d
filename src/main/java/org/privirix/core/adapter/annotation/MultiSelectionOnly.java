package org.privirix.core.adapter.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 如果需要在SelectionAdapter的子类中添加一些多选模式下独有的属性或方法，那么使用该注解修饰方法。
 *
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.SOURCE)
@Documented
public @interface MultiSelectionOnly {
}
