/*
 * Stand-in for Tencent Cloud's image OCR client (com.qcloud.image). The cloud service can't be
 * had here: general printed-text recognition runs Debian's `tesseract` (Chinese and English, as
 * .ci/run installs) on the request's image file and answers in the service's reply shape. The
 * host and keys given are not used.
 */
package com.qcloud.image;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qcloud.image.exception.AbstractImageException;
import com.qcloud.image.request.GeneralOcrRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ImageClient {

    public ImageClient(String appId, String secretId, String secretKey, String host) {
    }

    /**
     * {"code":0,"message":"OK","data":{"items":[{"itemstring":line},…]}} with one item per
     * non-blank line read, or code -9021 when the picture holds no text.
     */
    public String generalOcr(GeneralOcrRequest request) throws AbstractImageException {
        String text;
        try {
            Process p = new ProcessBuilder("tesseract", request.getImage().getPath(), "stdout", "-l", "chi_sim+eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = p.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            if (p.waitFor() != 0) {
                throw new OcrException("tesseract failed on " + request.getImage());
            }
            text = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (AbstractImageException e) {
            throw e;
        } catch (Exception e) {
            throw new OcrException(e.toString());
        }
        JSONArray items = new JSONArray();
        for (String line : text.split("\n")) {
            if (!line.trim().isEmpty()) {
                JSONObject item = new JSONObject();
                item.put("itemstring", line.trim());
                items.add(item);
            }
        }
        JSONObject reply = new JSONObject();
        if (items.isEmpty()) {
            reply.put("code", -9021);
            reply.put("message", "no text recognised");
        } else {
            reply.put("code", 0);
            reply.put("message", "OK");
            JSONObject data = new JSONObject();
            data.put("items", items);
            reply.put("data", data);
        }
        return reply.toJSONString();
    }

    private static class OcrException extends AbstractImageException {
        OcrException(String msg) {
            super(msg);
        }
    }
}
