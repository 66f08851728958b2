/*
 * Declares the same permission name constant under this package.
 */
package com.ralratec.webviewplugin;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.brateren.fantasysquad.eastasia.permission.C2D_MESSAGE";
    }
}
