/*
 * Stand-in for Tencent Cloud's OCR exception base (com.qcloud.image): a failed recognition.
 */
package com.qcloud.image.exception;

public abstract class AbstractImageException extends Exception {

    public AbstractImageException(String message) {
        super(message);
    }
}
