// Stand-in for the Alexandria library (not served here): written from its callers in this mod.
package com.lansavik.alexandria;

public class Alexandria {
    public static final int VERSION = 2;
}
