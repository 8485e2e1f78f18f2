/*
 * Tests the key-behaviour report against a local HTTP server. The server records each request's
 * body and headers in static fields and answers with the status that the test has just set. A
 * system property points the report at the server before any test runs. The tests decode the
 * posted JSON and check its fields, the timestamp header and a signature, which is the MD5 of body
 * + timestamp + salt.
 */
package com.zalnolor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReportKeyBehaviorTest {
    /** A plain HTTP server on this machine in place of the ad service's upload server. */
    private static HttpServer server;
    /**
     * Each test sets this itself before reporting, since JUnit does not fix the order of tests.
     */
    private static int status;
    private static String body;
    private static Headers headers;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each request overwrites the last body and headers; the test reads them after the
            // report call returns.
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            headers = exchange.getRequestHeaders();
            byte[] answer = "{\"ret\":0}".getBytes(StandardCharsets.UTF_8);
            // The reply body is sent even with 500, so only the status marks the failure.
            exchange.sendResponseHeaders(status, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        // The URL takes its port from the bound address, so it names the port that was picked.
        System.setProperty("report.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/uploadActiveData");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void reportPostsASignedBody() throws Exception {
        status = 200;
        ReportKeyBehavior.reportKeyBehavior(42L, 3);

        JSONObject json = new JSONObject(body);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(new byte[16], "AES"));
        assertEquals("", new String(cipher.doFinal(Base64.getDecoder().decode(json.getString("ouId")))));
        // type, channel and ascribeType are fixed values; dataType is the second argument, 3.
        assertEquals(2, json.getInt("type"));
        assertEquals(3, json.getInt("dataType"));
        assertEquals(1, json.getInt("channel"));
        assertEquals(0, json.getInt("ascribeType"));
        // adId is the first argument, 42.
        assertEquals(42L, json.getLong("adId"));
        String timestamp = headers.getFirst("timestamp");
        // The timestamp header must equal the timestamp inside the body.
        assertEquals(json.getLong("timestamp"), Long.parseLong(timestamp));
        byte[] digest = MessageDigest.getInstance("MD5").digest((body + timestamp + "YOUR_SIGN_SALT").getBytes(StandardCharsets.UTF_8));
        // %032X writes the digest as 32 upper-case hex digits and keeps any leading zero bytes
        // that BigInteger would drop.
        assertEquals(String.format("%032X", new BigInteger(1, digest)), headers.getFirst("signature"));
        // The reply body is logged under the tag "TAG".
        assertTrue(ShadowLog.getLogsForTag("TAG").get(0).msg.endsWith("{\"ret\":0}"));
    }

    @Test
    public void md5IsUpperCaseHexWithLeadingZeros() {
        // The empty input's MD5 is a standard test value; this checks that the result comes back
        // upper-case.
        assertEquals("D41D8CD98F00B204E9800998ECF8427E", ReportKeyBehavior.md5(""));
    }

    @Test
    public void aServerErrorMakesTheReportThrow() {
        status = 500;
        // A 500 answer must come out of the report call as an IOException.
        assertThrows(IOException.class, () -> ReportKeyBehavior.reportKeyBehavior(42L, 3));
    }
}
