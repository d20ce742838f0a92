/*
 * Creates raw, untyped HashMap instances through one private static method.
 */
package com.altatro.keyboard.dict.util;

import java.util.HashMap;

public final class HashMapFactory {
    private static HashMap newHashMap() {
        return new HashMap();
    }
}
