package lanvelor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * Starts the mod through the stand-in launcher in its own JVM, as the README's start command does,
 * plays the events and gives back the lines it printed.
 */
final class Launch {
    private Launch() {
    }

    static List<String> run(Path gameDir, String events) throws IOException, InterruptedException {
        // The child runs the same java and class path, so it loads these test classes too.
        Process process = new ProcessBuilder(
            Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-cp", System.getProperty("java.class.path"),
            "net.minecraft.client.main.Main", "--gameDir", gameDir.toString()
        ).redirectErrorStream(true).start();
        // Closing the stream tells the launcher the events have ended.
        try (OutputStream in = process.getOutputStream()) {
            in.write(events.getBytes(StandardCharsets.UTF_8));
        }
        // Output is read to the end before waiting, so a full pipe cannot stall the child. Errors
        // are merged into the output.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A nonzero exit fails the test with everything the child printed.
        assertEquals(0, process.waitFor(), out);
        return out.lines().toList();
    }

    /** Only the screens that show printed and the commands sent to the server, in order. */
    static List<String> trail(List<String> lines) {
        return lines.stream().filter(line -> line.startsWith("screen: ") || line.startsWith("[server] ")).toList();
    }

    static void writeConfig(Path gameDir, String json) throws IOException {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/easy_macros.json"), json);
    }

    static void assertConfig(Path gameDir, String expectedJson) throws IOException {
        // Comparing parsed trees ignores spacing and key order.
        assertEquals(JsonParser.parseString(expectedJson),
            JsonParser.parseString(Files.readString(gameDir.resolve("config/easy_macros.json"))));
    }
}
