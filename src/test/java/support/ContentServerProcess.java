package support;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;

/** Starts the content server stand-in from stubs/server as its own process, once per test JVM. */
public final class ContentServerProcess {
    private static Process process;

    private ContentServerProcess() {
    }

    public static synchronized void ensureStarted() throws Exception {
        if (listening()) {
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        process = new ProcessBuilder(java, "stubs/server/ContentServer.java", System.getProperty("server.keystore"), "changeit")
                .inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Polls up to 300 times with 100 ms sleeps, about 30 seconds, and fails early if the child
        // process has already exited.
        for (int i = 0; i < 300 && !listening(); i++) {
            if (!process.isAlive()) {
                throw new IllegalStateException("content server exited with " + process.exitValue());
            }
            Thread.sleep(100);
        }
        if (!listening()) {
            throw new IllegalStateException("content server did not start");
        }
    }

    public static synchronized void stop() throws Exception {
        if (process != null) {
            process.destroy();
            process.waitFor();
            process = null;
        }
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 443), 200);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
