// Stand-in for Minecraft's ClientPlayNetworkHandler: the connection to the game server.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_634 {
    /** Every command sent, in order. */
    public final List<String> sentCommands = new ArrayList<>();

    /** sendChatCommand: the command without its slash. */
    public void method_45730(String command) {
        sentCommands.add(command);
        System.out.println("[server] /" + command);
    }
}
