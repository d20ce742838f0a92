/*
 * Declares an empty final class with no fields or methods.
 */
package com.googlecode.brinerel.legacy;

public final class InputSettings {
}
