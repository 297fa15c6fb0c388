/*
 * A form for adding one macro, with a name input capped at 32 characters, a command input capped
 * at 256, and cancel and confirm buttons placed around the screen centre. Confirming, by button or
 * by Enter, appends a MacroEntry to MacroConfig.macros and calls MacroConfig.save before the
 * screen closes. Cancel and Escape close the screen and leave the list alone. Rendering paints its
 * own dimmed backdrop and bordered panel, then draws the widgets itself.
 */
package lanvelor

import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_342
import net.minecraft.class_4068
import net.minecraft.class_4185
import net.minecraft.class_437
import org.lwjgl.glfw.GLFW

class AddMacroScreen(private val parent: WheelScreen) : class_437(class_2561.method_43471("easy_macros.add.title")) {

    /**
     * Both fields are assigned in method_25426, and because they are lateinit, reading them before
     * that call throws.
     */
    private lateinit var nameField:    class_342
    private lateinit var commandField: class_342

    override fun method_25426() {
        val cx = field_22789 / 2
        val cy = field_22790 / 2

        nameField = class_342(field_22793, cx - 100, cy - 15, 200, 20, class_2561.method_43470(""))
            .apply { method_47404(class_2561.method_43471("easy_macros.add.name_hint")); method_1880(32) }
        method_37063(nameField)

        commandField = class_342(field_22793, cx - 100, cy + 15, 200, 20, class_2561.method_43470(""))
            .apply { method_47404(class_2561.method_43471("easy_macros.add.command_hint")); method_1880(256) }
        method_37063(commandField)

        method_37063(
            class_4185.method_46430(class_2561.method_43471("easy_macros.add.cancel")) { method_25419() }
                .method_46434(cx - 105, cy + 45, 100, 20).method_46431()
        )
        method_37063(
            class_4185.method_46430(class_2561.method_43471("easy_macros.add.confirm")) { confirm() }
                .method_46434(cx + 5, cy + 45, 100, 20).method_46431()
        )
    }

    /**
     * Both inputs are trimmed, and an entry is added only when neither is blank. The screen closes
     * either way, so a name of "  " is dropped without notice.
     */
    private fun confirm() {
        val name = nameField.method_1882().trim()
        val cmd  = commandField.method_1882().trim()
        if (name.isNotEmpty() && cmd.isNotEmpty()) {
            MacroConfig.macros.add(MacroEntry(name, cmd))
            MacroConfig.save()
        }
        method_25419()
    }

    override fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        if (field_22787?.field_1687 == null) method_57728(context, delta)
        field_22787?.field_1773?.method_57796(delta)
        field_22787?.method_1522()?.method_1235(false)
        context.method_25296(0, 0, field_22789, field_22790, 0xAA000000.toInt(), 0xAA000000.toInt())

        val cx  = field_22789  / 2
        val cy  = field_22790 / 2
        val bg  = 0xDC191919.toInt()
        val bord = 0xD2AAAAAA.toInt()
        // On a 400 by 300 window, cx is 200 and cy is 150, so the panel spans x 85 to 315 and y
        // 120 to 223. That encloses the fields at x 100 to 300 and the buttons, which end at y
        // 215, and the next four 2-pixel strips frame it.
        context.method_25294(cx - 115, cy - 30, cx + 115, cy + 73, bg)
        context.method_25294(cx - 115, cy - 30, cx + 115, cy - 28, bord)
        context.method_25294(cx - 115, cy + 71, cx + 115, cy + 73, bord)
        context.method_25294(cx - 115, cy - 30, cx - 113, cy + 73, bord)
        context.method_25294(cx + 113, cy - 30, cx + 115, cy + 73, bord)

        context.method_27534(
            field_22793, class_2561.method_43471("easy_macros.add.title"),
            cx, cy - 23, 0xFFFFFFFF.toInt()
        )

        // The override never calls super, so widgets appear only through this loop.
        for (child in method_25396()) {
            if (child is class_4068) child.method_25394(context, mouseX, mouseY, delta)
        }
    }

    override fun method_25420(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {}

    /**
     * Enter confirms whichever field has focus, and keys other than Escape and Enter are handed to
     * super.
     */
    override fun method_25404(keyCode: Int, scanCode: Int, modifiers: Int): Boolean {
        when (keyCode) {
            GLFW.GLFW_KEY_ESCAPE -> { method_25419(); return true }
            GLFW.GLFW_KEY_ENTER, GLFW.GLFW_KEY_KP_ENTER -> { confirm(); return true }
        }
        return super.method_25404(keyCode, scanCode, modifiers)
    }

    override fun method_25419() {
        field_22787?.method_1507(null)
    }

    override fun method_25421() = false
}
