package com.zenmeno.carmanager.module.mine;

import com.talritix.carmanager.server.Server;
import com.zenmeno.carmanager.TestServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * Restarts of the server stand-in, and the phone's shared storage the mine screens save pictures to.
 */
public final class MineHomeServer {
    private MineHomeServer() {
    }

    /** Stops server and starts a fresh one on the same port (the app keeps its address). */
    public static Server restart(Server server) throws IOException {
        int port = java.net.URI.create(server.baseUrl()).getPort();
        try {
            server.stop();
        } catch (IllegalStateException alreadyStopped) {
            // stopped by the test
        }
        return TestServer.start(port);
    }

    /**
     * The phone's shared storage (Robolectric's phone has none: Environment.isExternalStorageManager
     * reads its first volume), with all-files access granted in the system settings or not.
     */
    public static void storage(boolean allFilesAccess) {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated-0");
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.app.AppOpsManager ops = app.getSystemService(android.app.AppOpsManager.class);
        org.robolectric.Shadows.shadowOf(ops).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(),
                allFilesAccess ? android.app.AppOpsManager.MODE_ALLOWED : android.app.AppOpsManager.MODE_ERRORED);
    }

    /** How many pictures the gallery folder holds. */
    public static int pictures() {
        java.io.File[] files = android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_PICTURES).listFiles();
        return files == null ? 0 : files.length;
    }
}
