/*
 * Provides a per-installation identifier. On the first call it writes a random UUID to a file
 * named INSTALLATION in the app's files directory if that file is absent, then reads it back and
 * caches it in a static field. Later calls return the cached string. The method is synchronized,
 * so concurrent first calls cannot both create the file.
 */
package com.daldavel.hub.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.UUID;

public class Installation {
    private static String INSTALLATION = null;

    public synchronized static String id(Context context) {
        if (INSTALLATION == null) {
        	File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists()) {
                    FileOutputStream outputStream = new FileOutputStream(installation);
                    outputStream.write(UUID.randomUUID().toString().getBytes());
                    outputStream.close();
                }
                RandomAccessFile randomAccessFile = new RandomAccessFile(installation, "r");
                // Reads the whole file, so a value written by an earlier run is returned
                // unchanged; any I/O failure is rethrown as a RuntimeException.
                byte[] bytes = new byte[(int) randomAccessFile.length()];
                randomAccessFile.readFully(bytes);
                randomAccessFile.close();
                INSTALLATION = new String(bytes);
            } catch (Exception exception) {
                throw new RuntimeException(exception);
            }
        }
        return INSTALLATION;
    }
}
