/*
 * Turns a byte count into a short readable size string using 1024-based units.
 */
package com.ixneno.thumbnail.maker.utils;

import java.text.DecimalFormat;

public class File_Size {
    public static String getFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        // Picks the unit from the base-1024 exponent: 1536 bytes gives 1, which prints as 1.5 kB.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024.0));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, digitGroups)) + " " + units[digitGroups];
    }
}
