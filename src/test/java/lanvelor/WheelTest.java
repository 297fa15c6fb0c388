/*
 * Checks the wheel that Tab opens: what it draws, which sector a direction picks, and what a pick
 * does in hold mode, fixation and edit mode. Each test writes a config, runs a fresh client
 * through Launch and mostly compares Launch.trail, which keeps just the screens shown and the
 * commands sent to the server, in order.
 */
package lanvelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertLinesMatch;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The wheel: opening it, and what picking an item does in hold, fixation and edit mode. */
class WheelTest {
    /** Two macros and nothing else: A takes the upper half of the wheel, B the lower. */
    private static final String TWO_MACROS = """
        {"macros": [{"label": "A", "command": "say a"}, {"label": "B", "command": "  /say b"}],
         "showAdd": false, "showGear": false%s}""";
    /**
     * The wheel hides the mouse cursor while it is open.
     */
    private static final String WHEEL = "screen: lanvelor.WheelScreen (cursor hidden)";
    private static final String NONE = "screen: none";

    @TempDir
    Path dir;

    @Test
    void loadRegistersTabAndReadsTheConfig() throws Exception {
        Launch.writeConfig(dir, TWO_MACROS.formatted(""));
        // The first printed lines list the key bindings, with Tab (258) registered for the wheel.
        assertLinesMatch(List.of(
            "Key bindings:",
            "  key.easy_macros.open_wheel in key.category.easy_macros: key.keyboard.tab (258)",
            WHEEL,
            "  \"A\" at 427 153",
            "  \"B\" at 427 319"
        ), Launch.run(dir, "press 258\ntick\nshow\n"));
    }

    @Test
    void tabOpensTheWheelWithAddAndGearAndEscapeGivesTheCursorBack() throws Exception {
        assertLinesMatch(List.of(">> key bindings >>",
            WHEEL,
            "  \"+\" at 427 153",
            "  \"⚙\" at 427 319",
            NONE
        ), Launch.run(dir, "press 258\ntick\nshow\npress 256\ntick\nshow\n"));

        // With add and gear hidden and no macros, Tab opens AddMacroScreen straight away.
        Launch.writeConfig(dir, "{\"showAdd\": false, \"showGear\": false}");
        assertEquals(List.of("screen: lanvelor.AddMacroScreen"), Launch.trail(Launch.run(dir, "press 258\ntick\nshow\n")));
    }

    @Test
    void holdModeSendsTheHoveredMacroWhenTabIsReleased() throws Exception {
        Launch.writeConfig(dir, TWO_MACROS.formatted(""));
        // B's command, stored as "  /say b", is sent trimmed, and the wheel closes.
        assertEquals(List.of("[server] /say b", NONE),
            Launch.trail(Launch.run(dir, "press 258\ntick 2\nmove 427 270\ntick\nrelease 258\ntick\nshow\n")));
    }

    @Test
    void fixationKeepsTheWheelOpenAndAutoCloseDecidesWhetherAClickCloses() throws Exception {
        // Tab is released before the pick, so only fixation keeps the wheel open; the pick is a
        // click.
        String pickB = "press 258\ntick\nrelease 258\ntick 2\nshow\nmove 427 270\ntick\nclick\nshow\n";
        Launch.writeConfig(dir, TWO_MACROS.formatted(", \"fixation\": true, \"autoClose\": false"));
        // Without auto-close the wheel stays open after the click, a second click sends again, and
        // pressing Tab sends the hovered macro a third time and closes.
        assertEquals(List.of(WHEEL, "[server] /say b", WHEEL, "[server] /say b", "[server] /say b", NONE),
            Launch.trail(Launch.run(dir, pickB + "click\npress 258\ntick\nshow\n")));

        Launch.writeConfig(dir, TWO_MACROS.formatted(", \"fixation\": true, \"autoClose\": true"));
        // With auto-close the first click closes the wheel.
        assertEquals(List.of(WHEEL, "[server] /say b", NONE), Launch.trail(Launch.run(dir, pickB)));
    }

    @Test
    void editModeOpensTheMacroInsteadOfSendingIt() throws Exception {
        Launch.writeConfig(dir, TWO_MACROS.formatted(", \"editMode\": true"));
        // The edit field shows the command as stored, leading spaces included.
        assertLinesMatch(List.of(">> key bindings >>",
            "screen: lanvelor.EditMacroScreen",
            "  \"Edit macro\" at 427 217",
            "  \"B\" at 331 231",
            "  \"  /say b\" at 331 261",
            ">> buttons >>"
        ), Launch.run(dir, "press 258\ntick 2\nmove 427 270\ntick\nrelease 258\ntick 2\nshow\n"));
    }

    @Test
    void rightShiftWithTabOrTheGearOpensTheSettings() throws Exception {
        // Right Shift with Tab opens the settings at once; after Escape, picking the gear, which
        // sits below the centre by default, opens them too.
        assertEquals(List.of("screen: lanvelor.SettingsScreen", "screen: lanvelor.SettingsScreen"),
            Launch.trail(Launch.run(dir, """
                press 344
                press 258
                tick
                show
                release 258
                release 344
                press 256
                tick
                press 258
                tick 2
                move 427 270
                tick
                release 258
                tick
                show
                """)));
    }

    @Test
    void eachDirectionPicksItsSectorFromUpClockwise() throws Exception {
        // Turns add on and drops the showGear key, so the wheel has four sectors: add, gear, A and
        // B.
        Launch.writeConfig(dir, TWO_MACROS.formatted("").replace("false, \"showGear\": false", "true"));
        // The mouse starts at the centre and moves 30 pixels in one direction per pick.
        String pick = "move 427 240\npress 258\ntick 2\nmove %d %d\ntick\nrelease 258\ntick\nshow\npress 256\ntick\n";
        // Up, right, down, left: add, gear, A and B follow clockwise from up.
        assertEquals(List.of(
            "screen: lanvelor.AddMacroScreen",
            "screen: lanvelor.SettingsScreen",
            "[server] /say a", NONE,
            "[server] /say b", NONE
        ), Launch.trail(Launch.run(dir, pick.formatted(427, 210) + pick.formatted(457, 240)
            + pick.formatted(427, 270) + pick.formatted(397, 240))));
    }

    @Test
    void aMoveUnderTwentyPixelsRunsNothingAndCloses() throws Exception {
        Launch.writeConfig(dir, TWO_MACROS.formatted(""));
        String pick = "move 427 240\npress 258\ntick 2\nmove 427 %d\ntick\nrelease 258\ntick\nshow\ntick\n";
        // A move of 19 pixels down sends nothing and closes; 20 pixels picks B.
        assertEquals(List.of(NONE, "[server] /say b", NONE),
            Launch.trail(Launch.run(dir, pick.formatted(259) + pick.formatted(260))));
    }

    @Test
    void aWheelThatJustClosedWaitsForTabToBeUpBeforeOpeningAgain() throws Exception {
        Launch.writeConfig(dir, TWO_MACROS.formatted(", \"fixation\": true"));
        // Escape closes the wheel that fixation kept open, then Tab goes down: that press opens
        // nothing, and only a fresh press after the release opens it again.
        assertEquals(List.of(NONE, WHEEL), Launch.trail(Launch.run(dir, """
            press 258
            tick
            release 258
            tick
            press 256
            press 258
            tick
            show
            release 258
            tick
            press 258
            tick
            show
            """)));
    }
}
