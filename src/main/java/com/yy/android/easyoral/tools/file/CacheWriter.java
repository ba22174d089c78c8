/*
 * Static java.io helpers for cache files: check, read whole, open a stream, write with parent
 * folders, truncate, create folders and empty folders recursively. Failures are swallowed: reads
 * return null, and writes or truncation do nothing. register and refresh both only make sure a
 * folder exists.
 */
package com.yy.android.easyoral.tools.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * 缓存文件的读写与清理
 */
public class CacheWriter {
    public static boolean exists(String path) {
        // A null path counts as absent instead of throwing.
        return path != null && new File(path).exists();
    }

    public static byte[] read(String path) {
        File file = new File(path);
        // For a missing file the length is 0. Opening it then throws FileNotFoundException, an
        // IOException, so null is returned.
        byte[] data = new byte[(int) file.length()];
        try {
            RandomAccessFile in = new RandomAccessFile(file, "r");
            try {
                // readFully throws EOFException if the file shrank after its length was read; that
                // is caught below as well.
                in.readFully(data);
            } finally {
                // Closing in finally frees the handle even when reading fails.
                in.close();
            }
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    public static InputStream openStream(String path) {
        try {
            return new FileInputStream(path);
        } catch (FileNotFoundException e) {
            // The caller owns the stream and must close it; null means the file could not be
            // opened.
            return null;
        }
    }

    public static void write(String path, byte[] data) {
        File file = new File(path);
        // Parent folders are made first so a file can be written into a new folder. A bare file
        // name has no parent.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try {
            // Opening without append replaces any existing contents.
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // 写缓存失败时下次重新从网络取
        }
    }

    public static void truncate(String path, long size) {
        try {
            // "rw" creates the file if it is missing; setLength then shortens it or extends it to
            // size.
            RandomAccessFile file = new RandomAccessFile(path, "rw");
            try {
                file.setLength(size);
            } finally {
                file.close();
            }
        } catch (IOException e) {
            // 文件不可写时由 write 重新创建
        }
    }

    public static void createDir(String path) {
        new File(path).mkdirs();
    }

    public static void clearDir(String path) {
        File[] files = new File(path).listFiles();
        // listFiles gives null for a missing path or a non-folder, which ends the call.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // A subfolder is emptied first because File.delete fails on a non-empty folder.
                // The folder passed in is kept.
                clearDir(file.getAbsolutePath());
            }
            file.delete();
        }
    }

    /** 登记一个缓存目录：确保它存在 */
    public static void register(String dir) {
        createDir(dir);
    }

    /** 刷新缓存目录：确保它存在，供随后的写入使用 */
    public static void refresh(String dir) {
        createDir(dir);
    }
}
