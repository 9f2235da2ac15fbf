/*
 * Captures a photo for an activity or fragment, optionally squares it through a crop activity, and
 * optionally shrinks it, then reports to a listener. Builder chooses the host and options.
 * getByCarema requests permission or launches the camera, and the host must forward permission and
 * activity results. photoFile and cropFile carry the target files between a launch and its result.
 */
package com.lanrilor.parent.util.picture;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 拍照工具：自己申请相机权限，拍照后按需裁剪、压缩，结果交给 TakePictureListener。
 * 宿主要把 onRequestPermissionsResult 和 onActivityResult 转给它，它只处理自己的请求码。
 */
public class TakePictureUtils {

    /**
     * getUriForFile uses this authority, so it must match a FileProvider whose paths include
     * files/camera.
     */
    public static final String AUTHORITY = "com.lanrilor.parent.fileprovider";
    /**
     * Request codes that let the forwarded callbacks ignore results belonging to the host.
     */
    private static final int REQUEST_PERMISSION = 211;
    private static final int REQUEST_CAMERA = 212;
    private static final int REQUEST_CROP = 213;
    /** 压缩后的最长边 */
    private static final int MAX_SIDE = 1280;

    /**
     * Builder.from sets only one of activity or fragment. Whenever fragment is non-null it is
     * used.
     */
    private final Activity activity;
    private final Fragment fragment;
    private final boolean compressor;
    private final boolean tailor;
    private TakePictureListener listener;
    /**
     * Set just before the camera or crop launches and read back when the result arrives.
     */
    private File photoFile;
    private File cropFile;

    private TakePictureUtils(Builder builder) {
        activity = builder.activity;
        fragment = builder.fragment;
        compressor = builder.compressor;
        tailor = builder.tailor;
    }

    public void setTakeCallBacklistener(TakePictureListener listener) {
        this.listener = listener;
    }

    /**
     * 拍照；没有相机权限时先申请
     */
    public void getByCarema() {
        Context context = getContext();
        // Without permission this only requests it and returns. onRequestPermissionsResult calls
        // back in once it is granted, and the second pass launches the camera.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.CAMERA};
            if (fragment != null) {
                fragment.requestPermissions(permissions, REQUEST_PERMISSION);
            } else {
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSION);
            }
            return;
        }
        photoFile = newFile("IMG_");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to this content Uri instead of returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, grantOutput(intent, photoFile));
        start(intent, REQUEST_CAMERA);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION) return;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A missing grant result counts as denied. A cancelled request with no permissions
            // ends in failed(1) with an empty list.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (permissions.length > 0 && denied.isEmpty()) {
            getByCarema();
        } else if (listener != null) {
            // 1：权限被拒绝，列表为被拒绝的权限
            listener.failed(1, denied);
        }
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_CROP) return;
        // A cancelled camera or crop ends silently, with no listener call.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUEST_CAMERA) {
            if (photoFile == null || !photoFile.exists()) return;
            // crop returns true only when the crop activity started. Otherwise the uncropped photo
            // is delivered right away.
            if (tailor && crop(photoFile)) return;
            deliver(photoFile);
        } else if (cropFile != null && cropFile.exists()) {
            deliver(cropFile);
        } else if (photoFile != null) {
            deliver(photoFile);
        }
    }

    /**
     * 调用系统裁剪（正方形）；没有可用的裁剪程序时返回 false
     */
    private boolean crop(File source) {
        Context context = getContext();
        cropFile = newFile("CROP_");
        // The activity receives the photo through a read grant. If no installed app handles this
        // action, resolveActivity is null and crop returns false before anything starts.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(FileProvider.getUriForFile(context, AUTHORITY, source), "image/*");
        intent.putExtra("crop", "true");
        // Asks for a 1:1 crop scaled to 400×400. return-data false sends the image to EXTRA_OUTPUT
        // rather than into the result intent.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, grantOutput(intent, cropFile));
        if (intent.resolveActivity(context.getPackageManager()) == null) return false;
        // If the start throws, failed(2) is reported and the caller still delivers the uncropped
        // photo.
        return start(intent, REQUEST_CROP);
    }

    private void deliver(File file) {
        // Compression overwrites the file in place, so the listener receives the same path holding
        // the smaller image.
        if (compressor) compress(file);
        if (listener != null) listener.successful(file);
    }

    /**
     * 缩到最长边不超过 MAX_SIDE，按 JPEG 80 质量重写原文件
     */
    private static void compress(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        // A file that cannot be decoded is left as it is.
        if (bitmap == null) return;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The bitmap is recycled whether or not the write succeeds.
            bitmap.recycle();
        }
    }

    private Uri grantOutput(Intent intent, File file) {
        Uri uri = FileProvider.getUriForFile(getContext(), AUTHORITY, file);
        // The grant flags cover the intent's data and ClipData but not extras, so the output Uri
        // is also placed in ClipData.
        intent.setClipData(ClipData.newRawUri("output", uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return uri;
    }

    /**
     * Returns false after reporting failed(2) when nothing handles the intent. getByCarema ignores
     * the return value.
     */
    private boolean start(Intent intent, int requestCode) {
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            // 2：没有能处理的相机或裁剪程序
            if (listener != null) listener.failed(2, Collections.<String>emptyList());
            return false;
        }
    }

    /**
     * 照片放在应用私有目录 files/camera 下，经 FileProvider 交给相机
     */
    private File newFile(String prefix) {
        File dir = new File(getContext().getFilesDir(), "camera");
        // mkdirs is harmless when the folder exists. Names are prefix plus millisecond timestamp.
        dir.mkdirs();
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    private Context getContext() {
        // requireContext throws when the fragment is not attached.
        return fragment != null ? fragment.requireContext() : activity;
    }

    /**
     * failed codes: 1 means a permission was denied, with the denied list; 2 means no app to
     * handle the intent, with an empty list.
     */
    public interface TakePictureListener {
        void successful(File file);

        void failed(int errorCode, List<String> deniedPermissions);
    }

    public static class Builder {
        private Activity activity;
        private Fragment fragment;
        /**
         * Compression is on and cropping off unless changed before creat.
         */
        private boolean compressor = true;
        private boolean tailor = false;

        public static Builder from(Activity activity) {
            Builder builder = new Builder();
            builder.activity = activity;
            return builder;
        }

        public static Builder from(Fragment fragment) {
            Builder builder = new Builder();
            builder.fragment = fragment;
            return builder;
        }

        /** 是否压缩，默认压缩 */
        public Builder isCompressor(boolean compressor) {
            this.compressor = compressor;
            return this;
        }

        /** 是否裁剪，默认不裁剪 */
        public Builder isTailor(boolean tailor) {
            this.tailor = tailor;
            return this;
        }

        public TakePictureUtils creat() {
            return new TakePictureUtils(this);
        }
    }
}
