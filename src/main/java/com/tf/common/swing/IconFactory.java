package com.tf.common.swing;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class IconFactory {

    /**
     * The icon in the resource at path, looked up from the given class.
     */
    public static Icon createIcon(String path, Class c) {
        return new ImageIcon(c.getResource(path));
    }
}
