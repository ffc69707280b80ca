/*
 * A final class with no members, so it holds no state and cannot be subclassed.
 */
package com.obrozo.hafiz;

public final class AppHelper {

}
