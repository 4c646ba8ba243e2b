/*
 * Starts the stub backend as a child process for launcher tests and collects each line it writes
 * to standard error. The constructor blocks until the stub prints its first line to standard
 * output, and stop ends the process.
 */
package com.cyladex.kompasscan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the stub backend (stubs/backend.py) on the port of the app's api_url, fresh from its data
 * file, and keeps the request lines it logs.
 */
public class Backend {
    /**
     * A CopyOnWriteArrayList, because the reader thread appends to it while the test thread reads
     * it.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final Process process;

    public Backend() throws IOException {
        process = new ProcessBuilder("python3", "stubs/backend.py", "18080").start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        // readLine blocks until the stub prints a line. Null means its output closed first, so the
        // stub exited before it was ready.
        if (out.readLine() == null)
            throw new IOException("The stub backend did not start");
        final BufferedReader log = new BufferedReader(new InputStreamReader(process.getErrorStream()));
        // Drains standard error on its own thread so the stub never blocks on a full pipe. It is a
        // daemon so it cannot keep the JVM alive.
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = log.readLine()) != null; )
                    requests.add(line);
            } catch (IOException ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    public void stop() throws InterruptedException {
        process.destroy();
        // waitFor blocks until the process has ended, after which the reader thread meets end of
        // stream.
        process.waitFor();
    }
}
