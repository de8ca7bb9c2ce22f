/*
 * Streams the body of a GET response straight into the target file in 8 KB chunks, with no check
 * of the response code. The one static method releases the connection in its finally block whether
 * the copy ends normally or by an exception.
 */
package com.ixnorex.georep.geo_rep_applevel;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file with a plain GET, overwriting the given file. Blocking; a failure is only
 * logged.
 */
public class FileDownloader {

    public static void downloadFile(String fileUrl, File outFile) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(fileUrl).openConnection();
            // The input stream is obtained before the file is opened, so a failure to connect
            // leaves an existing file untouched; both streams close before disconnect runs.
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(outFile)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // A MalformedURLException from a bad address is an IOException and lands here too; a
            // copy that fails midway leaves the partly written file in place.
            Log.e("FileDownloader", "" + e);
        }
    }
}
