// Stands in for the framework's hidden com.android.internal.util.Predicate: Fresco 1.5.0 uses it at
// run time, and android-all 15 no longer holds it.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
