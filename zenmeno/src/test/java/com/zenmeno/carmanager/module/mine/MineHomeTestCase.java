package com.zenmeno.carmanager.module.mine;

import com.zenmeno.carmanager.ServerTestCase;

import org.junit.Before;

/**
 * The server stand-in of the home and mine tests: started once per class (ServerTestCase) and started
 * afresh, on the same port, before each test (before the test's own @Before methods).
 */
public abstract class MineHomeTestCase extends ServerTestCase {
    @Before
    public void freshServer() throws Exception {
        server = MineHomeServer.restart(server);
    }
}
