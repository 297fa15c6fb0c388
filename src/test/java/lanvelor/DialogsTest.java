/*
 * Drives the add, edit and settings dialogs with scripted input and checks what they draw and what
 * reaches config/easy_macros.json. Most tests start a fresh client JVM through Launch.run in an
 * empty temporary directory, so there is no config unless writeConfig wrote one first. Positions
 * are in the 854 by 480 window, whose centre is 427 240.
 */
package lanvelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertLinesMatch;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_342;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The add, edit and delete dialogs, the settings screen, and the config file across launches. */
class DialogsTest {
    /** Opens the wheel and picks its upper half: '+' with the defaults, the first macro with no '+'. */
    private static final String PICK_UP = "press 258\ntick 2\nmove 427 210\ntick\nrelease 258\ntick\n";
    /**
     * 30 pixels below the centre: in EDIT_TWO, with add and gear hidden, this picks B, the macro
     * at index 1.
     */
    private static final String PICK_DOWN = "press 258\ntick 2\nmove 427 270\ntick\nrelease 258\ntick\n";
    /**
     * Clicking a field gives it the focus, so the type events that follow go into it.
     */
    private static final String NAME_FIELD = "move 427 235\nclick\n";
    private static final String COMMAND_FIELD = "move 427 265\nclick\n";
    /**
     * Its text is drawn at 372 291: Cancel in the add dialog; Delete, or No while deletion is
     * being asked, in the edit dialog.
     */
    private static final String LEFT_BUTTON = "move 372 295\nclick\n";
    /**
     * At 482 291: add, Save, or Yes.
     */
    private static final String RIGHT_BUTTON = "move 482 295\nclick\n";
    /**
     * Edit mode makes picking a macro open EditMacroScreen for it instead of sending it.
     */
    private static final String EDIT_TWO = """
        {"macros": [{"label": "A", "command": "say a"}, {"label": "B", "command": "say b"}],
         "showAdd": false, "showGear": false, "editMode": true, "fixation": false, "autoClose": true}""";
    /**
     * Right Shift (344) held while Tab is pressed opens SettingsScreen instead of the wheel.
     */
    private static final String SETTINGS = "press 344\npress 258\ntick\nrelease 258\nrelease 344\n";

    @TempDir
    Path dir;

    @Test
    void addAppendsTheMacroWithinTheLengthCapsAndTheWheelShowsIt() throws Exception {
        // Forty characters against a cap of 32; only the first 32 are kept.
        String name = "N".repeat(40);
        // The command is typed with a space at each end; the saved one is trimmed.
        List<String> out = Launch.run(dir, PICK_UP + NAME_FIELD + "type " + name + "\n" + COMMAND_FIELD
            + "type  /time set day \n" + RIGHT_BUTTON + "tick\nshow\npress 258\ntick\nshow\n");
        // Add, gear and one macro make three sectors, and the new macro takes the lower left one.
        assertTrue(out.contains("  \"" + "N".repeat(32) + "\" at 355 277"), out.toString());
        Launch.assertConfig(dir, """
            {"macros": [{"label": "%s", "command": "/time set day"}], "editMode": false, "showGear": true,
             "showAdd": true, "fixation": false, "autoClose": true}""".formatted("N".repeat(32)));
    }

    @Test
    void addDropsBlankInputAndCancelAndEscapeAddNothing() throws Exception {
        // Three tries: Enter with a name of only spaces, the Cancel button, and Escape.
        Launch.run(dir, PICK_UP + NAME_FIELD + "type    \n" + COMMAND_FIELD + "type say hi\npress 257\ntick\n"
            + PICK_UP + NAME_FIELD + "type Hi\n" + COMMAND_FIELD + "type say hi\n" + LEFT_BUTTON + "tick\n"
            + PICK_UP + NAME_FIELD + "type Hi\n" + COMMAND_FIELD + "type say hi\npress 256\ntick\n");
        // None of them saved, so no config file was even written.
        assertTrue(Files.notExists(dir.resolve("config/easy_macros.json")));
    }

    @Test
    void editFillsInTheMacroAndSaveReplacesItInPlace() throws Exception {
        Launch.writeConfig(dir, EDIT_TWO);
        // The fields start as B and say b, so typing appends to them.
        Launch.run(dir, PICK_DOWN + NAME_FIELD + "type 2\n" + COMMAND_FIELD + "type !\npress 257\ntick\n");
        Launch.assertConfig(dir, EDIT_TWO.replace("\"B\"", "\"B2\"").replace("say b", "say b!"));
    }

    @Test
    void deleteAsksFirstAndYesRemovesTheMacro() throws Exception {
        Launch.writeConfig(dir, EDIT_TWO);
        // Delete asks first; Enter during the question changes nothing; No goes back; Delete then
        // Yes removes B and closes.
        List<String> out = Launch.run(dir, PICK_DOWN + NAME_FIELD + "type 2\n" + LEFT_BUTTON
            + "press 257\ntick\nshow\n" + LEFT_BUTTON + "tick\nshow\n" + LEFT_BUTTON + RIGHT_BUTTON + "tick\nshow\n");
        // The question shows the typed B2, which was never saved.
        assertLinesMatch(List.of(">> key bindings >>",
            "screen: lanvelor.EditMacroScreen",
            "  \"Delete this macro?\" at 427 217",
            "  \"B2\" at 331 231",
            "  \"say b\" at 331 261",
            "  \"No\" at 372 291",
            "  \"Yes\" at 482 291",
            "screen: lanvelor.EditMacroScreen",
            "  \"Edit macro\" at 427 217",
            ">> fields >>",
            "  \"Delete\" at 372 291",
            "  \"Save\" at 482 291",
            "screen: none"
        ), out);
        Launch.assertConfig(dir, EDIT_TWO.replace(", {\"label\": \"B\", \"command\": \"say b\"}", ""));
    }

    /** The one test that starts the client in this JVM: the list can only change under it from here. */
    @Test
    void editWritesNothingWhenItsMacroWentAwayWhileItWasOpen() throws Exception {
        Launch.writeConfig(dir, EDIT_TWO);
        // The client runs in this JVM, so MacroConfig.INSTANCE is the same list the dialog edits.
        class_310 client = Main.start(dir.toFile());
        client.method_1507(new EditMacroScreen(new WheelScreen(), 1));
        MacroConfig.INSTANCE.getMacros().remove(1);
        Main.play("press 257");
        // Enter closes to no screen, not back to the WheelScreen it was given, and writes nothing.
        assertNull(client.field_1755);

        // Index 1 is now past the end of the list, so both fields open empty.
        client.method_1507(new EditMacroScreen(new WheelScreen(), 1));
        assertEquals(List.of("", ""), client.field_1755.method_25396().stream()
            .filter(child -> child instanceof class_342).map(field -> ((class_342) field).method_1882()).toList());
        // Main.play takes one event line per call: Delete, then Yes.
        for (String line : (LEFT_BUTTON + RIGHT_BUTTON).split("\n")) Main.play(line);
        assertNull(client.field_1755);
        // Deleting the missing index removes nothing; A is kept.
        assertEquals(List.of(new MacroEntry("A", "say a")), MacroConfig.INSTANCE.getMacros());
        Launch.assertConfig(dir, EDIT_TWO);
    }

    @Test
    void eachToggleFlipsItsSwitchAndCloseSaves() throws Exception {
        // Clicks the five toggles top to bottom, hovers over Show gear for its tooltip, then
        // clicks Close. Fixation goes on before Auto-close is clicked, since Auto-close is fixed
        // while fixation is off.
        List<String> out = Launch.run(dir, SETTINGS + """
            move 427 178
            click
            move 427 202
            click
            move 427 226
            click
            move 427 250
            click
            move 427 274
            click
            move 430 205
            tick
            show
            move 427 302
            click
            show
            """);
        assertLinesMatch(List.of(">> key bindings >>",
            "screen: lanvelor.SettingsScreen",
            "  \"Easy Macros settings\" at 427 155",
            "  \"Edit mode: On\" at 427 174",
            "  \"Show gear: Off\" at 427 198",
            "  \"Show add: Off\" at 427 222",
            "  \"Fixation: On\" at 427 246",
            "  \"Auto-close: Off\" at 427 270",
            "  \"Close\" at 427 298",
            "  \"Shows the settings gear on the wheel; Tab opens the wheel\" at 430 205",
            "screen: none"
        ), out);
        // Close saves, writing an empty macro list along with the settings.
        Launch.assertConfig(dir, """
            {"macros": [], "editMode": true, "showGear": false, "showAdd": false, "fixation": true, "autoClose": false}""");
    }

    @Test
    void autoCloseIsGreyAndFixedWhileFixationIsOffAndTurningFixationOffTurnsItOn() throws Exception {
        Launch.writeConfig(dir, "{\"fixation\": true, \"autoClose\": false}");
        List<String> out = Launch.run(dir, SETTINGS + """
            move 427 250
            click
            move 427 274
            click
            tick
            show
            press 256
            """);
        // §7 is the grey formatting code: turning fixation off switched Auto-close on, and the
        // click left it on.
        assertTrue(out.contains("  \"§7Auto-close: On\" at 427 270"), out.toString());
        // Escape saves too, filling in the missing keys with their defaults.
        Launch.assertConfig(dir, """
            {"macros": [], "editMode": false, "showGear": true, "showAdd": true, "fixation": false, "autoClose": true}""");
    }

    @Test
    void settingsAreKeptAcrossLaunchesAndMissingOrBrokenOnesTakeTheDefaults() throws Exception {
        String wheel = "press 258\ntick\nshow\n";
        Launch.run(dir, SETTINGS + "move 427 226\nclick\npress 256\n");
        // The next launch reads it back: with no macros and no add, the gear alone takes the top.
        assertEquals(List.of("screen: lanvelor.WheelScreen (cursor hidden)", "  \"⚙\" at 427 153"),
            Launch.run(dir, wheel).subList(2, 4));

        // Only macros are given, so add and gear take their defaults.
        Launch.writeConfig(dir, "{\"macros\": [{\"label\": \"A\", \"command\": \"a\"}]}");
        assertEquals(List.of("  \"+\" at 427 153", "  \"⚙\" at 498 277", "  \"A\" at 355 277"),
            Launch.run(dir, wheel).subList(3, 6));

        // Broken JSON gives all defaults, and the run still exits with 0.
        Launch.writeConfig(dir, "{\"macros\": [");
        assertEquals(List.of("  \"+\" at 427 153", "  \"⚙\" at 427 319"), Launch.run(dir, wheel).subList(3, 5));
    }
}
