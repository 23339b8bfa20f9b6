/*
 * Stand-in for the phone: starts the backend stand-in (stubs/server), then runs the app's launcher
 * activity in Robolectric and does the user's steps read from a file, printing each screen.
 * Runs on an app module's test class path (see the `start` profile of zenmeno/pom.xml and
 * talritix/pom.xml).
 */
package com.talritix.carmanager.host;

import com.talritix.carmanager.server.Server;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.io.PrintStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Start {

    private static final Pattern SMS = Pattern.compile("^SMS to (\\S+): (\\S+)");

    private Start() {
    }

    /** usage: Start <steps file> [server data file]; -Dhost.launcher names the launcher activity. */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: Start <steps file> [server data file]");
            System.exit(2);
        }
        Path data = args.length > 1 ? Paths.get(args[1]) : null;
        Server server = Server.start(0, data, new PrintStream(System.out, true, "UTF-8") {
            @Override
            public void println(String line) {
                super.println(line);
                // the host's `sms` step types the last code "sent" to a phone
                Matcher m = SMS.matcher(line);
                if (m.find()) {
                    System.setProperty("host.sms." + m.group(1), m.group(2));
                }
            }
        });
        System.setProperty("carmanager.server", server.baseUrl());
        System.setProperty("host.steps", Paths.get(args[0]).toAbsolutePath().toString());
        System.out.println("server: " + server.baseUrl());
        Result result = new JUnitCore().run(HostRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("host stopped: " + failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
