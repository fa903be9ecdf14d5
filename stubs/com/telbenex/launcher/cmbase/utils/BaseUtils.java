/*
 * Stand-in for the maker's base library, which can't be had here; it needs no set-up.
 */
package com.telbenex.launcher.cmbase.utils;

public class BaseUtils {
    public static void init() {
    }
}
