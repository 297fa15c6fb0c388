package lanvelor;

import dev.architectury.event.events.client.ClientTickEvent;

import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public final class ClientSetup {
    private static boolean wasKeyDown = false;

    public static void init() {
        KeyBindings.register();
        // Config must be loaded before the tick handler reads getFixation.
        MacroConfig.INSTANCE.load();

        ClientTickEvent.CLIENT_PRE.register((class_310 client) -> {
            // Skip ticks with no player, since nothing should open then.
            if (client.field_1724 == null) return;
            long window = client.method_22683().method_4490();
            // Reads the current binding every tick, so a rebind applies at once.
            int keyCode = class_3675.method_15981(KeyBindings.openWheel.method_1428()).method_1444();
            
            boolean keyDown = class_3675.method_15987(window, keyCode);
            boolean rightShiftDown = class_3675.method_15987(window, GLFW.GLFW_KEY_RIGHT_SHIFT);
            
            // Edge detection across ticks; wasKeyDown is updated before any early return, so it
            // stays in step even on ticks that ignore input.
            boolean justPressed = keyDown && !wasKeyDown;
            boolean justReleased = !keyDown && wasKeyDown;
            wasKeyDown = keyDown;

            // Reset confirmation guard when the user has fully released the key
            if (client.field_1755 == null && !keyDown) {
                // Cleared only once no screen is open and the key is up, so one held press cannot
                // close and then reopen the wheel.
                WheelScreen.justClosed = false;
            }

            // Only the wheel itself lets input through; any other screen, including
            // SettingsScreen, blocks everything below.
            boolean inChildScreen = client.field_1755 != null && !(client.field_1755 instanceof WheelScreen);

            // Ignore input while any other screen is open
            if (inChildScreen) return;

            // Open settings (Right Shift)
            if (rightShiftDown && justPressed && client.field_1755 == null) {
                client.method_1507(new SettingsScreen());
                return;
            }

            // While Right Shift is held, block wheel triggers
            if (rightShiftDown) return;

            // In hold mode, releasing the key confirms; in fixation mode, release is ignored and a
            // second press confirms instead.
            if (justReleased) {
                if (!MacroConfig.INSTANCE.getFixation()) {
                    class_437 current = client.field_1755;
                    if (current instanceof WheelScreen ws) {
                        ws.handleKeyRelease();
                    }
                }
            }

            if (justPressed) {
                // In fixation mode, close the wheel on second press
                if (MacroConfig.INSTANCE.getFixation()) {
                    class_437 current = client.field_1755;
                    if (current instanceof WheelScreen ws) {
                        ws.confirmAndClose();
                        return;
                    }
                }
                // Only open if the wheel was not just closed by this key
                if (client.field_1755 == null && !WheelScreen.justClosed) {
                    client.method_1507(new WheelScreen());
                }
            }
        });
    }
}
