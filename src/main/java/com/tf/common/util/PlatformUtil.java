/*
 * Tells whether the JVM runs on a Mac, from the os.name property.
 */
package com.tf.common.util;

public class PlatformUtil {

    public static boolean isMac() {
        return System.getProperty("os.name", "").toLowerCase().startsWith("mac"); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
