package com.pelvonor.chat.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压 assets 中的 zip
 */
public class ZipUtils {

    /**
     * 把 assets 下的 zipName 解压到 outputDir，条目路径不得跳出 outputDir
     */
    public static void unZipAssetsFolder(Context context, String zipName, String outputDir) throws IOException {
        String root = new File(outputDir).getCanonicalPath() + File.separator;
        byte[] buffer = new byte[8192];
        try (InputStream in = context.getAssets().open(zipName); ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(outputDir, entry.getName());
                if (!file.getCanonicalPath().startsWith(root)) continue;
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) parent.mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    int count;
                    while ((count = zip.read(buffer)) != -1) out.write(buffer, 0, count);
                }
            }
        }
    }
}
