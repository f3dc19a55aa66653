package com.cyralor;

import hrserver.HrServer;

import java.io.IOException;
import java.io.UncheckedIOException;

/** One in-process HrServer per test JVM on a free port; the app's URLs point at it via system properties. */
public final class TestServer {
    private static HrServer server;

    private TestServer() {
    }

    /** Starts the server (first call) or resets it to the data file (later calls), and returns it. */
    public static synchronized HrServer start() {
        if (server != null) {
            server.reset();
            return server;
        }
        HrServer s = new HrServer();
        int port;
        try {
            port = s.start(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String root = "http://127.0.0.1:" + port;
        System.setProperty("zdtapp.server_domain", root + "/");
        System.setProperty("zdtapp.base_url", root + "/TongBao/");
        System.setProperty("zdtapp.ad_base_url", root);
        System.setProperty("zdtapp.update_url", root + "/app/download/android.json");
        server = s;
        return s;
    }
}
