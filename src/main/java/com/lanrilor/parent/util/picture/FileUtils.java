/*
 * Resolves a picked image Uri to a readable file path, copying the content into the cache when no
 * path is available. Also copies an image into the public Pictures folder. Both copies go through
 * one stream helper that closes its streams.
 */
package com.lanrilor.parent.util.picture;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * 由图片的 Uri 得到文件路径；拿不到路径的内容（如其他应用提供的图片）先复制到缓存目录，返回副本的路径
     */
    public static String getPathByUri(Context context, Uri uri) {
        if (uri == null) return null;
        // file and scheme-less Uris already carry a filesystem path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Asks the provider for the legacy _data column. A path is used only if the app can
            // actually read it.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String path = index >= 0 ? cursor.getString(index) : null;
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception ignored) {
            // 没有 _data 列，下面按流复制
        } finally {
            if (cursor != null) cursor.close();
        }
        try {
            File dir = new File(context.getCacheDir(), "picked");
            dir.mkdirs();
            // A timestamp plus the Uri hash gives a unique cache name. The .jpg suffix is fixed
            // whatever the content type.
            File copy = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
            InputStream in = context.getContentResolver().openInputStream(uri);
            // openInputStream can return null, and then no copy is made.
            if (in == null) return null;
            copy(in, new FileOutputStream(copy));
            return copy.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把图片复制到系统相册目录并通知媒体库
     */
    public static void saveImageToGallery(Context context, File file) throws IOException {
        // Target is Pictures/<package name> on shared storage. Failure to create it is reported as
        // IOException.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getPackageName());
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录 " + dir);
        }
        File target = new File(dir, System.currentTimeMillis() + ".jpg");
        copy(new FileInputStream(file), new FileOutputStream(target));
        // The media-scan broadcast makes gallery apps list the new file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
    }

    /**
     * Closes both streams in finally, so callers pass fresh streams and must not reuse them.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
