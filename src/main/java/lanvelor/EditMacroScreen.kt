/*
 * A form that edits or deletes the macro at macroIndex, prefilled with that entry's label and
 * command. The confirmingDelete flag decides which button pair is shown and which title is drawn,
 * and each change to it rebuilds the widget list. Saving replaces the entry in place and deleting
 * removes it, each followed by MacroConfig.save and closing the screen. Every list access is
 * checked against the current indices, so an out-of-range index leaves the list untouched.
 */
package lanvelor

import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_342
import net.minecraft.class_4068
import net.minecraft.class_4185
import net.minecraft.class_437
import org.lwjgl.glfw.GLFW

class EditMacroScreen(
    private val parent:     WheelScreen,
    private val macroIndex: Int
) : class_437(class_2561.method_43471("easy_macros.edit.title")) {

    private lateinit var nameField:    class_342
    private lateinit var commandField: class_342

    /**
     * The flag is false on each new screen and is toggled only by the delete and no buttons, both
     * of which then call rebuildButtons.
     */
    private var confirmingDelete = false

    override fun method_25426() {
        val cx    = field_22789  / 2
        val cy    = field_22790 / 2
        // A missing entry gives null, so with three macros and macroIndex 3 both fields start
        // empty.
        val entry = MacroConfig.macros.getOrNull(macroIndex)

        nameField = class_342(field_22793, cx - 100, cy - 15, 200, 20, class_2561.method_43470(""))
            .apply {
                method_47404(class_2561.method_43471("easy_macros.add.name_hint"))
                method_1880(32)
                method_1852(entry?.label ?: "")
            }
        method_37063(nameField)

        commandField = class_342(field_22793, cx - 100, cy + 15, 200, 20, class_2561.method_43470(""))
            .apply {
                method_47404(class_2561.method_43471("easy_macros.add.command_hint"))
                method_1880(256)
                method_1852(entry?.command ?: "")
            }
        method_37063(commandField)

        addActionButtons(cx, cy)
    }

    /**
     * Both pairs share the slots at cx-105 and cx+5, so the left button is delete or no and the
     * right one is confirm or yes.
     */
    private fun addActionButtons(cx: Int, cy: Int) {
        if (!confirmingDelete) {
            method_37063(
                class_4185.method_46430(class_2561.method_43471("easy_macros.edit.delete")) {
                    confirmingDelete = true
                    rebuildButtons()
                }.method_46434(cx - 105, cy + 45, 100, 20).method_46431()
            )
            method_37063(
                class_4185.method_46430(class_2561.method_43471("easy_macros.add.confirm")) { save() }
                    .method_46434(cx + 5, cy + 45, 100, 20).method_46431()
            )
        } else {
            method_37063(
                class_4185.method_46430(class_2561.method_43471("easy_macros.edit.no")) {
                    confirmingDelete = false
                    rebuildButtons()
                }.method_46434(cx - 105, cy + 45, 100, 20).method_46431()
            )
            method_37063(
                class_4185.method_46430(class_2561.method_43471("easy_macros.edit.yes")) {
                    // The index is checked at click time because MacroConfig.macros is shared,
                    // mutable state.
                    if (macroIndex in MacroConfig.macros.indices) {
                        MacroConfig.macros.removeAt(macroIndex)
                        MacroConfig.save()
                    }
                    method_25419()
                }.method_46434(cx + 5, cy + 45, 100, 20).method_46431()
            )
        }
    }

    /**
     * This clears every child, then re-adds the same two field objects so text typed but not yet
     * saved survives. Last it adds the button pair that matches confirmingDelete.
     */
    private fun rebuildButtons() {
        method_37067()
        method_37063(nameField)
        method_37063(commandField)
        addActionButtons(field_22789 / 2, field_22790 / 2)
    }

    /**
     * The entry is overwritten only when both trimmed inputs are non-empty and the index is valid.
     * Otherwise the screen just closes and the edit is discarded.
     */
    private fun save() {
        val name = nameField.method_1882().trim()
        val cmd  = commandField.method_1882().trim()
        if (name.isNotEmpty() && cmd.isNotEmpty() && macroIndex in MacroConfig.macros.indices) {
            MacroConfig.macros[macroIndex] = MacroEntry(name, cmd)
            MacroConfig.save()
        }
        method_25419()
    }

    override fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        if (field_22787?.field_1687 == null) method_57728(context, delta)
        field_22787?.field_1773?.method_57796(delta)
        field_22787?.method_1522()?.method_1235(false)
        context.method_25296(0, 0, field_22789, field_22790, 0xAA000000.toInt(), 0xAA000000.toInt())

        val cx   = field_22789  / 2
        val cy   = field_22790 / 2
        val bg   = 0xDC191919.toInt()
        val bord = 0xD2AAAAAA.toInt()
        context.method_25294(cx - 115, cy - 30, cx + 115, cy + 73, bg)
        context.method_25294(cx - 115, cy - 30, cx + 115, cy - 28, bord)
        context.method_25294(cx - 115, cy + 71, cx + 115, cy + 73, bord)
        context.method_25294(cx - 115, cy - 30, cx - 113, cy + 73, bord)
        context.method_25294(cx + 113, cy - 30, cx + 115, cy + 73, bord)

        val titleKey = if (confirmingDelete) "easy_macros.edit.confirm_delete" else "easy_macros.edit.title"
        context.method_27534(
            field_22793, class_2561.method_43471(titleKey),
            cx, cy - 23, 0xFFFFFFFF.toInt()
        )

        for (child in method_25396()) {
            if (child is class_4068) child.method_25394(context, mouseX, mouseY, delta)
        }
    }

    override fun method_25420(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {}

    override fun method_25404(keyCode: Int, scanCode: Int, modifiers: Int): Boolean {
        when (keyCode) {
            GLFW.GLFW_KEY_ESCAPE -> { method_25419(); return true }
            // While a delete is being confirmed, Enter is not consumed here and falls through to
            // super, so it cannot trigger a save mid-prompt.
            GLFW.GLFW_KEY_ENTER, GLFW.GLFW_KEY_KP_ENTER -> {
                if (!confirmingDelete) {
                    save()
                    return true
                }
            }
        }
        return super.method_25404(keyCode, scanCode, modifiers)
    }

    override fun method_25419() {
        field_22787?.method_1507(null)
    }

    override fun method_25421() = false
}
