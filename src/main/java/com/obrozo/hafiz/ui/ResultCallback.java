/*
 * Generic single-method callback that delivers one result of type T to its receiver.
 */
package com.obrozo.hafiz.ui;

public interface ResultCallback<T> {
    public void onResult(T result);
}
