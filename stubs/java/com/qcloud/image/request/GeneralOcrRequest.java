/*
 * Stand-in for Tencent Cloud's OCR request (com.qcloud.image): the bucket and the local image file
 * to read.
 */
package com.qcloud.image.request;

import java.io.File;

public class GeneralOcrRequest {

    private final File image;

    public GeneralOcrRequest(String bucketName, File image) {
        this.image = image;
    }

    public File getImage() {
        return image;
    }
}
