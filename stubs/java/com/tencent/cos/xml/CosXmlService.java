// Stand-in for the Tencent Cloud COS Android SDK (com.tencent.qcloud:cosxml), which cannot be
// had here: no cloud is contacted. Own code, written from how this app calls it; the "bucket" is
// a local folder (the app's files dir/cos/<bucket>/) and uploads are file copies.
package com.tencent.cos.xml;

import android.content.Context;
import android.util.Log;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Uploads objects into buckets. A bucket is the folder {@code <files dir>/cos/<bucket>} of the
 * app; an object is the file at its key below that folder. Work and callbacks run on a
 * background thread.
 */
public class CosXmlService {

    private static final String TAG = "CosXmlService";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final int CHUNK = 8 * 1024;

    private final Context context;
    private final CosXmlServiceConfig config;
    private final ShortTimeCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, ShortTimeCredentialProvider credentialProvider) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /** The folder that holds the objects of {@code bucket}. */
    private File bucketDir(String bucket) {
        return new File(new File(context.getFilesDir(), "cos"), bucket);
    }

    /**
     * Copies the request's file into the bucket folder, reporting progress, then reports the
     * object's access URL {@code <bucket>.cos.<region>/<key>} (no scheme).
     */
    public void putObjectAsync(final PutObjectRequest request, final CosXmlResultListener listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CosXmlResult result = putObject(request);
                    listener.onSuccess(request, result);
                } catch (CosXmlClientException e) {
                    listener.onFail(request, e, null);
                } catch (CosXmlServiceException e) {
                    listener.onFail(request, null, e);
                }
            }
        });
    }

    private CosXmlResult putObject(PutObjectRequest request) throws CosXmlClientException, CosXmlServiceException {
        String bucket = request.getBucket();
        String key = request.getCosPath();
        if (bucket == null || bucket.isEmpty()) {
            throw new CosXmlClientException("bucket must not be empty");
        }
        if (key == null || key.isEmpty()) {
            throw new CosXmlClientException("cosPath must not be empty");
        }
        while (key.startsWith("/")) {
            key = key.substring(1);
        }
        String srcPath = request.getSrcPath();
        File src = srcPath == null ? null : new File(srcPath);
        if (src == null || !src.isFile()) {
            throw new CosXmlClientException("upload file does not exist: " + srcPath);
        }
        File bucketDir = bucketDir(bucket);
        File dest = new File(bucketDir, key);
        try {
            if (!dest.getCanonicalPath().startsWith(bucketDir.getCanonicalPath() + File.separator)) {
                throw new CosXmlClientException("bad cosPath: " + request.getCosPath());
            }
        } catch (IOException e) {
            throw new CosXmlClientException("bad cosPath: " + request.getCosPath(), e);
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new CosXmlServiceException("cannot create " + parent);
        }
        long target = src.length();
        CosXmlProgressListener progress = request.getProgressListener();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[CHUNK];
            long complete = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                complete += n;
                if (progress != null) {
                    progress.onProgress(complete, target);
                }
            }
        } catch (IOException e) {
            if (in == null) {
                throw new CosXmlClientException("cannot read " + srcPath, e);
            }
            throw new CosXmlServiceException("cannot store " + key, e);
        } finally {
            close(in);
            close(out);
        }
        if (config != null && config.isDebuggable()) {
            Log.d(TAG, "stored " + src + " as " + dest);
        }
        CosXmlResult result = new CosXmlResult();
        String region = config == null ? null : config.getRegion();
        result.accessUrl = bucket + ".cos." + region + "/" + key;
        return result;
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // Nothing more to do.
            }
        }
    }
}
