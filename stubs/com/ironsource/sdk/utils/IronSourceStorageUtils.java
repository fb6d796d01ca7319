// Stand-in for the IronSource SDK's storage helper (com.ironsource.sdk.utils.IronSourceStorageUtils): deletes a cache
// file or folder.
package com.ironsource.sdk.utils;

import java.io.File;

public final class IronSourceStorageUtils {
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
