/*
 * Packs a folder tree into one zip file. zipFolder checks that the source exists and opens the
 * output stream. The recursive add then walks the tree, writing one entry per folder and per file,
 * each under a path that starts with the folder's own name.
 */
package cn.net.solnoza.study.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips a folder with everything under it.
 */
public class ZipUtil {

    /**
     * Writes zipPath holding the files of srcDir, by paths under the folder's own name. Throws
     * when srcDir does not exist.
     */
    public static void zipFolder(String srcDir, String zipPath) throws Exception {
        File src = new File(srcDir);
        if (!src.exists()) {
            throw new FileNotFoundException(srcDir);
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            add(out, src, src.getName());
        }
    }

    private static void add(ZipOutputStream out, File file, String name) throws Exception {
        if (file.isDirectory()) {
            // A folder gets its own entry ending in "/", so empty folders survive in the archive.
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            // listFiles gives null when the folder can't be read, and such a folder is stored
            // empty.
            if (children != null) {
                for (File child : children) {
                    add(out, child, name + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        out.closeEntry();
    }
}
