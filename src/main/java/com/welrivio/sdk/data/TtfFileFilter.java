/*
 * Filename filter that accepts a file exactly when its name ends in .ttf, case-sensitively,
 * whatever the directory.
 */
package com.welrivio.sdk.data;

import java.io.File;
import java.io.FilenameFilter;

final class TtfFileFilter implements FilenameFilter {
    
    final FontStyleManager fontStyleManager;
    
    TtfFileFilter(FontStyleManager fontstylemanager)
    {
        fontStyleManager = fontstylemanager;
    }

    public final boolean accept(File dir, String name)
    {
        return name.endsWith(".ttf");
    }
}
