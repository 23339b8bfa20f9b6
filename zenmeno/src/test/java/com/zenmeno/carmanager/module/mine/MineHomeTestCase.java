package com.zenmeno.carmanager.module.mine;

import com.talritix.carmanager.server.Server;
import com.zenmeno.carmanager.TestServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * The server stand-in of the home and mine tests: started once per class and started afresh, on the
 * same port, before each test (before the test's own @Before methods).
 */
public abstract class MineHomeTestCase {
    protected static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshServer() throws Exception {
        server = MineHomeServer.restart(server);
    }
}
