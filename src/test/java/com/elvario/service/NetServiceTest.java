/*
 * Checks that JniService.httpUrl fetches a URL and hands the body back through the native
 * httpResponseMsg call. A loopback HttpServer on a free port serves three fixed paths. Each test
 * fires requests, then polls the main looper until the expected number of native calls is
 * recorded. A refused connection and a 404 both come back as an empty body.
 */
package com.elvario.service;

import static org.junit.Assert.assertEquals;

import com.hippogames.towerheros.AppTestBase;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** SCOPE 13: httpUrl against a loopback server. */
public class NetServiceTest extends AppTestBase {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // AppTestBase's @Before runs first and its launch may already record native calls, so the
        // list is emptied to hold only this test's answers.
        nativeCalls().clear();
        // Port 0 lets the system pick a free port, read back into base once the server starts;
        // backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/level", 200, "{\"level\":3}");
        serve("/news", 200, "新闻");
        serve("/gone", 404, "not here");
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void serve(String path, int status, String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length must be the byte count, not the character count: "新闻" is 2 characters but
            // 6 UTF-8 bytes.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, releasing the port before the next test binds a
        // new one.
        server.stop(0);
    }

    /** Idles the main looper until count native calls are recorded, for up to 5 s. */
    private static void awaitCalls(int count) throws InterruptedException {
        // 500 rounds of 10 ms bound the wait to about 5 s; each round idles so that answers posted
        // back to the main looper run; if too few arrive, the loop just ends and the assertion
        // shows what came.
        for (int i = 0; i < 500 && nativeCalls().size() < count; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    @Test
    public void twoPathsGiveTheirBodies() throws Exception {
        JniService.httpUrl(base + "/level");
        JniService.httpUrl(base + "/news");
        awaitCalls(2);
        assertEquals(List.of("httpResponseMsg({\"level\":3})", "httpResponseMsg(新闻)"), nativeCalls());
    }

    @Test
    public void refusedPortAndErrorStatusGiveEmptyBody() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket at once gives a port that nothing listens on, so
        // connecting to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        JniService.httpUrl("http://127.0.0.1:" + closedPort + "/level");
        JniService.httpUrl(base + "/gone");
        awaitCalls(2);
        // The refused connection and the 404 give the same empty body, so the game cannot tell
        // them apart from this message.
        assertEquals(List.of("httpResponseMsg()", "httpResponseMsg()"), nativeCalls());
    }
}
