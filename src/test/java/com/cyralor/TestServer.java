package com.cyralor;

import hrserver.HrServer;

import java.io.IOException;
import java.io.UncheckedIOException;

/** One in-process HrServer per test JVM, on the port the build reserved; the app's URLs point at it (pom.xml). */
public final class TestServer {
    /**
     * One instance for the whole JVM; start() is synchronized so that only one server is created.
     */
    private static HrServer server;

    private TestServer() {
    }

    /** Starts the server (first call) or resets it to the data file (later calls), and returns it. */
    public static synchronized HrServer start() {
        // Later calls reset the data instead of starting again, so the port bound by the first
        // call is reused.
        if (server != null) {
            server.reset();
            return server;
        }
        HrServer s = new HrServer();
        try {
            // Surefire sets the addresses before the app starts, on a port reserved by the build
            s.start(Integer.parseInt(System.getProperty("zdtapp.hr_port")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The server is stored only after start succeeds, so a failed start is tried again on the
        // next call.
        server = s;
        return s;
    }
}
