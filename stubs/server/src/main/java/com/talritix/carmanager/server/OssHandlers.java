// Stand-in for the apps' backend, which cannot be had here.
package com.talritix.carmanager.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/**
 * The Aliyun OSS bucket the Kotlin app uploads videos to, when its OSS endpoint is this server. The OSS
 * Android SDK (2.9.5) sends PutObject for an IP endpoint as PUT http://IP:PORT//&lt;key&gt;, the bucket
 * left out of the path, with the client's ipWithHeader as Host: the app sets that to the bucket's own
 * host, &lt;bucket&gt;.oss-cn-shenzhen.aliyuncs.com, so the bucket is the Host's first label, as OSS reads a
 * virtual-hosted request. The body is kept in {@link State#objects} under "bucket/key"; the answer is
 * 200 with the body's MD5 as ETag (as OSS gives it for a simple upload) and no body.
 */
final class OssHandlers implements Handlers {
    @Override
    public void register(Routes r) {
        r.addMethod("PUT", this::putObject);
    }

    private void putObject(HttpExchange ex, State state) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
        String target = ex.getRequestURI().toString().replaceFirst("\\?.*", "");
        String key = URLDecoder.decode(target.replaceFirst("^/+", ""), StandardCharsets.UTF_8);
        if (host.indexOf('.') <= 0 || key.isEmpty() || key.endsWith("/")) {
            ex.sendResponseHeaders(400, -1);
            ex.close();
            return;
        }
        String etag;
        try {
            etag = HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(body));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        synchronized (state) {
            state.objects.put(host.substring(0, host.indexOf('.')) + "/" + key, body);
            ex.getResponseHeaders().set("x-oss-request-id", state.randomHex(12));
        }
        ex.getResponseHeaders().set("ETag", "\"" + etag + "\"");
        ex.sendResponseHeaders(200, -1);
        ex.close();
    }
}
