package com.a.a;

/**
 * Stand-in for a helper that the app calls to hide one of its strings. It decodes
 * nothing: the argument is returned as it is.
 */
public class a_2 {
    public static String b(String value) {
        return value;
    }
}
