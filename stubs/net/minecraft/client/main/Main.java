// Stand-in for Minecraft's start under the Fabric Loader, and for the player's keyboard and mouse:
// opens the client, loads the mod through its fabric.mod.json, then plays the events it reads on
// standard input, one a line (press, release, type, move, click, tick, show).
package net.minecraft.client.main;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import dev.architectury.event.events.client.ClientTickEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

/**
 * Starts a client rooted in the game directory and reads fabric.mod.json and the mod's English
 * lang file from the classpath. It then runs the mod's main entrypoints, then its client
 * entrypoints, and turns each line of standard input into a key, text, mouse or tick event for the
 * open screen. A tick fires the pre-tick event and renders the open screen, and keeps that frame.
 * show prints the frame's texts only while that same screen is still open.
 */
public final class Main {
    private static final Gson GSON = new Gson();

    private static class_310 client;
    private static class_437 framedScreen;
    private static class_332 frame;

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        File gameDir = new File(".");
        // Only --gameDir is read and every other argument is skipped, whereas the game's own Main
        // parses many more launch options.
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) gameDir = new File(args[i + 1]);
        }
        start(gameDir);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) play(line);
    }

    /** Opens the client in gameDir, loads the mod and prints the key bindings. */
    public static class_310 start(File gameDir) throws ReflectiveOperationException, IOException {
        client = new class_310(gameDir);
        client.field_1687 = new class_638();
        client.field_1724 = new class_746();
        client.field_1729.x = 854 / 2.0;
        client.field_1729.y = 480 / 2.0;

        JsonObject mod = GSON.fromJson(resource("fabric.mod.json"), JsonObject.class);
        Map<String, String> english = GSON.fromJson(
            resource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json"),
            new TypeToken<Map<String, String>>() { }.getType());
        class_2561.LANGUAGE.putAll(english);
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) instance(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) instance(name)).onInitializeClient();
        }
        System.out.println("Key bindings:");
        client.keyBindings.forEach(binding -> System.out.println("  " + binding));
        return client;
    }

    private static String resource(String path) throws IOException {
        try (InputStream stream = Main.class.getClassLoader().getResourceAsStream(path)) {
            if (stream == null) throw new IOException("Not on the classpath: " + path);
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Object instance(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    /** Plays one event line. */
    public static void play(String line) {
        String[] words = line.trim().split(" ", 2);
        String argument = words.length > 1 ? words[1] : "";
        class_437 screen = client.field_1755;
        switch (words[0]) {
            case "press" -> {
                int code = Integer.parseInt(argument.trim());
                class_3675.HELD.add(code);
                if (screen != null) screen.method_25404(code, 0, 0);
            }
            case "release" -> class_3675.HELD.remove(Integer.parseInt(argument.trim()));
            case "type" -> {
                if (screen != null) for (char c : argument.toCharArray()) screen.method_25400(c, 0);
            }
            case "move" -> {
                String[] xy = argument.trim().split("\\s+");
                client.field_1729.x = Double.parseDouble(xy[0]);
                client.field_1729.y = Double.parseDouble(xy[1]);
            }
            case "click" -> {
                if (screen != null) screen.method_25402(client.field_1729.x, client.field_1729.y, 0);
            }
            case "tick" -> {
                int count = argument.isBlank() ? 1 : Integer.parseInt(argument.trim());
                for (int i = 0; i < count; i++) tick();
            }
            case "show" -> show();
            case "" -> { }
            default -> System.out.println("Unknown event: " + line);
        }
    }

    private static void tick() {
        ClientTickEvent.CLIENT_PRE.invoker().tick(client);
        class_437 screen = client.field_1755;
        if (screen == null) return;
        class_332 context = new class_332();
        screen.method_25394(context, (int) client.field_1729.x, (int) client.field_1729.y, 0f);
        framedScreen = screen;
        frame = context;
    }

    private static void show() {
        class_437 screen = client.field_1755;
        boolean hidden = GLFW.glfwGetInputMode(client.method_22683().method_4490(), GLFW.GLFW_CURSOR) == GLFW.GLFW_CURSOR_HIDDEN;
        System.out.println("screen: " + (screen == null ? "none" : screen.getClass().getName()) + (hidden ? " (cursor hidden)" : ""));
        if (screen != null && screen == framedScreen) frame.texts.forEach(text -> System.out.println("  " + text));
    }
}
