// Stand-in for the app's backend and its Aliyun OSS bucket: uploads are kept in the store and
// served back at "files/<key>".
package com.ixvera.blackrabbit.server;

import static com.ixvera.blackrabbit.server.ApiException.fail;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class UploadApi {
    /** The bucket and the STS credentials common/getSignature hands out. */
    static final String BUCKET = "blackrabbit", ACCESS_ID = "STS.standin", SECRET = "standin-secret",
            TOKEN = "standin-token";

    static void install(BackendServer s) {
        Store st = s.store;
        // Each multipart part "files" is kept as img/<n>.<ext>; data = their URLs, in order.
        s.route("common/batchFileUploadAli", r -> {
            r.me();
            List<Req.Upload> files = r.files.get("files");
            if (files == null) {
                throw fail("请选择上传文件");
            }
            List<String> urls = new ArrayList<>();
            for (Req.Upload f : files) {
                String name = f.filename == null ? "" : f.filename;
                String key = "img/" + (st.files.size() + 1) + name.substring(Math.max(0, name.lastIndexOf('.')));
                st.files.put(key, f.bytes);
                urls.add(s.url() + "files/" + key);
            }
            return urls;
        });
        // ReleaseOssBean: the OSS endpoint (this server), bucket, STS credentials, and the host
        // under which an object's key is readable.
        s.route("common/getSignature", r -> {
            r.me();
            JsonObject o = new JsonObject();
            o.addProperty("accessid", ACCESS_ID);
            o.addProperty("accessKeySecret", SECRET);
            o.addProperty("securityToken", TOKEN);
            o.addProperty("url", s.url().substring(0, s.url().length() - 1));
            o.addProperty("bucketName", BUCKET);
            o.addProperty("host", s.url() + "files");
            return o;
        });
        s.context("/files/", ex -> {
            try {
                byte[] bytes = st.files.get(ex.getRequestURI().getPath().substring("/files/".length()));
                ex.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null || bytes.length == 0 ? -1 : bytes.length);
                if (bytes != null && bytes.length > 0) {
                    ex.getResponseBody().write(bytes);
                }
            } finally {
                ex.close();
            }
        });
        // OSS PutObject with an IP endpoint: "PUT //<url-encoded key>", signed with the STS secret.
        s.oss = ex -> {
            String key = URLDecoder.decode(ex.getRequestURI().toString().replaceFirst("^/+", ""), "UTF-8");
            byte[] body = readAll(ex.getRequestBody());
            // Only the method and the signature are checked before the object is stored; unlike
            // OSS, this stub does not check the Date header's age, does not compare a Content-MD5
            // header with the body, and does not check the security token's value.
            if (!"PUT".equals(ex.getRequestMethod())) {
                ossError(ex, 405, "MethodNotAllowed");
            } else if (!ex.getRequestHeaders().getFirst("Authorization").equals(
                    "OSS " + ACCESS_ID + ":" + sign(ex, key))) {
                ossError(ex, 403, "SignatureDoesNotMatch");
            } else {
                st.files.put(key, body);
                ex.sendResponseHeaders(200, -1);
            }
        };
    }

    /** Base64(HmacSHA1(secret, VERB \n MD5 \n type \n date \n x-oss-* headers /bucket/key)). */
    private static String sign(HttpExchange ex, String key) {
        StringBuilder text = new StringBuilder(ex.getRequestMethod()).append('\n');
        for (String h : new String[]{"Content-MD5", "Content-Type", "Date"}) {
            String v = ex.getRequestHeaders().getFirst(h);
            text.append(v == null ? "" : v).append('\n');
        }
        Map<String, String> oss = new TreeMap<>();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (h.getKey().toLowerCase().startsWith("x-oss-")) {
                oss.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
        }
        for (Map.Entry<String, String> h : oss.entrySet()) {
            text.append(h.getKey()).append(':').append(h.getValue()).append('\n');
        }
        text.append('/').append(BUCKET).append('/').append(key);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** An OSS error reply: the SDK reads the XML body (any other body gives no callback). */
    private static void ossError(HttpExchange ex, int status, String code) throws IOException {
        // RequestId and HostId are fixed values here, and Message repeats the code, where OSS
        // fills in a per-request id, its own host and a readable message.
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + code
                + "</Message><RequestId>0</RequestId><HostId>127.0.0.1</HostId></Error>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        ex.sendResponseHeaders(status, xml.length);
        OutputStream out = ex.getResponseBody();
        out.write(xml);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
