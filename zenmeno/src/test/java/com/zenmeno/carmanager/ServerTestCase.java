package com.zenmeno.carmanager;

import com.talritix.carmanager.server.Server;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** The server stand-in of a test class: started once before its tests, stopped after them. */
public abstract class ServerTestCase {
    protected static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
