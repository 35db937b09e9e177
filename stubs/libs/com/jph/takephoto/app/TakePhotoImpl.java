// Stand-in for com.jph.takephoto.app.TakePhotoImpl (not served by any registry): starts the camera
// (ACTION_IMAGE_CAPTURE into the given Uri) or the gallery (ACTION_GET_CONTENT image/*) and, on the result,
// hands the image's local file path to the listener (a picked content:// image is copied into the cache dir).
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {

    public static final int REQUEST_CAPTURE = 0x3101;
    public static final int REQUEST_GALLERY = 0x3102;
    private static final String KEY_CAPTURE_URI = "takephoto_capture_uri";
    private final Activity activity;
    private final TakeResultListener listener;
    private Uri captureUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        captureUri = outPutUri;
        if ("file".equals(outPutUri.getScheme())) {
            File dir = new File(outPutUri.getPath()).getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
        }
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri), REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromGallery() {
        start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
    }

    /** The app reads only the original path, so no compressed copy is made. */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The Uri is only saved: this stub has no onCreate(Bundle) to restore it, unlike
        // TakePhoto, so after the activity is recreated a capture result comes back with
        // captureUri null and is reported through takeFail.
        outState.putParcelable(KEY_CAPTURE_URI, captureUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        try {
            Uri uri = requestCode == REQUEST_CAPTURE ? captureUri : (data == null ? null : data.getData());
            listener.takeSuccess(TResult.of(TImage.of(localPath(uri))));
        } catch (IOException | RuntimeException e) {
            listener.takeFail(TResult.of(null), e.toString());
        }
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            // no camera/gallery app, or the platform refused the Uri
            listener.takeFail(TResult.of(null), e.toString());
        }
    }

    private String localPath(Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("no image returned");
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
        File file = new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + "." + (ext == null ? "jpg" : ext));
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getPath();
    }
}
