/*
 * Small file and storage helpers: reading a file or stream into a string, writing a string to a
 * file, Base64 encoding, checking external storage and stripping a file name's extension. readFile
 * delegates to readStream and closes its own file stream.
 */
package com.solranex.youqu.util;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

@SuppressLint("DefaultLocale")
public class FileUtil {

    /**
     * 读取文件内容
     * 
     * @param file
     * @return
     * @throws IOException
     */
    public static String readFile(File file) throws IOException {
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            // readStream closes its reader, which also closes this stream; the finally here also
            // covers failures before reading starts.
            return readStream(is);
        } finally {
            if (is != null) {
                is.close();
            }
        }
    }

    /**
     * read stream to string
     * 
     * @param inputStream
     * @return
     * @throws IOException 
     */
    public static String readStream(InputStream inputStream) throws IOException {
        StringBuffer buffer = new StringBuffer();
        BufferedReader reader = null;

        // 打开输入流
        try {
            // No charset is given, so bytes are decoded with the platform default.
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String tempString = null;

            // 逐行读取内容
            while ((tempString = reader.readLine()) != null) {
                // Every line, the last one included, is followed by "\r\n", so "a\nb" becomes
                // "a\r\nb\r\n".
                buffer.append(tempString).append("\r\n");
            }
        } finally {
            // 关闭输入流
            if (reader != null) {
                reader.close();
            }
        }
        return buffer.toString();
    }

    /**
     * Base64编码
     * 
     * @param data
     * @return
     */
    public static String encodeBase64(byte[] data) {
        // Null or empty input returns null rather than an empty string.
        if (data == null || data.length <= 0) {
            return null;
        }
        return new String(Base64.encode(data, Base64.DEFAULT));
    }

    /**
     * sdcard is mounted
     * @return true, if sdcard is mounted
     */
    public static boolean isSdcardMounted() {
        String extStorageState = Environment.getExternalStorageState();
        return extStorageState.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 将内容写入指定文件中.
     * 
     * @param file 指定的文件.
     */
    public static boolean writeFile(File file, String content) throws IOException {
        boolean rs = true;
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(new FileOutputStream(file));
            // getBytes uses the platform default charset.
            out.write(content.getBytes());
        } catch (Exception e) {
            Log.e("fileutil", "", e);
            rs = false;
        } finally {
            if (out != null) {
                out.close();
            }
        }

        return rs;
    }

    /**
     * get name without extension
     * 
     * @param file
     *            指定的文件
     */
    public static String getFileNameWithoutExtension(File file) {
        String name = null;
        // Returns null when the file is null or does not exist.
        if (file != null && file.exists()) {
            String filename = file.getName();
            int dotIndex = filename.lastIndexOf(".");
            // Only the last dot counts: "a.tar.gz" gives "a.tar", a name with no dot is returned
            // whole, and ".hidden" gives an empty string.
            name = dotIndex >= 0 ? filename.substring(0, dotIndex) : filename;

        }
        return name;
    }
}
