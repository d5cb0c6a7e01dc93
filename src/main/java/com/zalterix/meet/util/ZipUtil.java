/*
 * Packs files into ZIP archives with java.util.zip. zipFile stores one file, and zipFolder stores
 * the plain files that sit directly inside a folder. Both stream each file through add, which
 * creates one entry named by the file's simple name. zipFolder first writes to a ".part" file
 * beside the target and puts it in place only after the stream has closed without an IOException,
 * so a failed run leaves any earlier archive untouched.
 */
package com.zalterix.meet.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 压缩日志文件
 */
public class ZipUtil {

    /**
     * 把一个文件压缩成 目录/zipName
     */
    public static void zipFile(File file, String directory, String zipName) {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(directory, zipName)))) {
            add(out, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 把目录下的文件（不含子目录和名为 exclude 的文件）压缩成 目录/zipName
     */
    public static void zipFolder(File folder, String directory, String zipName, String exclude) {
        File[] files = folder.listFiles();
        File zip = new File(directory, zipName);
        File part = new File(directory, zipName + ".part");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(part))) {
            if (files != null) {
                for (File file : files) {
                    // Skipping the .part file matters when directory is the folder itself;
                    // otherwise the archive being written would be read back into itself.
                    if (file.isFile() && !file.getName().equals(exclude) && !file.equals(part)) {
                        add(out, file);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            part.delete();
            return;
        }
        // This is reached only after try-with-resources has closed the stream and written the
        // archive. The old target is deleted first because File.renameTo may fail while the
        // destination exists.
        zip.delete();
        part.renameTo(zip);
    }

    private static void add(ZipOutputStream out, File file) throws IOException {
        // Entry names carry no path. Inside zipFolder they cannot clash, because they all come
        // from one directory listing.
        out.putNextEntry(new ZipEntry(file.getName()));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
        out.closeEntry();
    }
}
