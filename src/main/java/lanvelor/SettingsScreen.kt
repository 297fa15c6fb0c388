/*
 * Builds a settings screen of toggle buttons bound to MacroConfig flags, with a close button below
 * them. Each toggle flips its flag, saves the config and relabels itself. Auto-close is greyed and
 * locked while fixation is off, so changing fixation rebuilds the whole screen. Rendering is done
 * by hand: a dark overlay, the title, every drawable child, and a tooltip naming the openWheel key
 * while the show-gear button is hovered.
 */
package lanvelor

import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_4068
import net.minecraft.class_4185
import net.minecraft.class_437

class SettingsScreen : class_437(class_2561.method_43471("easy_macros.settings.title")) {

    /**
     * Used only for the hover tooltip; cleared before a rebuild so it never points at a discarded
     * button.
     */
    private var gearButton: class_4185? = null

    override fun method_25426() {
        val cx = field_22789 / 2
        // Rows start 72 above centre and step 24 (20 high plus a 4 gap), so five toggles end at
        // centre+48 and the close button sits at centre+52.
        var y = field_22790 / 2 - 72

        fun toggle(labelKey: String, getter: () -> Boolean, setter: (Boolean) -> Unit, enabled: () -> Boolean = { true }): class_4185 {
            // lateinit lets the click handler relabel the very button that this expression
            // creates.
            lateinit var btn: class_4185
            btn = class_4185.method_46430(buildLabel(labelKey, getter(), enabled())) {
                if (enabled()) {
                    setter(!getter())
                    MacroConfig.save()
                    btn.method_25355(buildLabel(labelKey, getter(), enabled()))
                    // Fixation decides whether auto-close is enabled, so every widget is cleared
                    // and re-created to refresh that label's look.
                    if (labelKey == "easy_macros.settings.fixation") {
                        method_37067()
                        gearButton = null
                        method_25426()
                    }
                }
            }.method_46434(cx - 110, y, 220, 20).method_46431()
            method_37063(btn)
            y += 24
            return btn
        }

        toggle("easy_macros.settings.edit_mode", { MacroConfig.editMode }, { MacroConfig.editMode = it })
        gearButton = toggle("easy_macros.settings.show_gear", { MacroConfig.showGear }, { MacroConfig.showGear = it })
        toggle("easy_macros.settings.show_add", { MacroConfig.showAdd }, { MacroConfig.showAdd = it })
        toggle("easy_macros.settings.fixation",
            { MacroConfig.fixation },
            {
                MacroConfig.fixation = it
                // При выключении фиксации принудительно автозакрытие
                if (!it) {
                    MacroConfig.autoClose = true
                    MacroConfig.save()
                }
            }
        )
        toggle("easy_macros.settings.auto_close",
            { MacroConfig.autoClose },
            {
                // Нельзя менять автозакрытие, если фиксация выключена
                if (MacroConfig.fixation) {
                    MacroConfig.autoClose = it
                    MacroConfig.save()
                }
            },
            { MacroConfig.fixation }
        )

        y += 4
        method_37063(class_4185.method_46430(class_2561.method_43471("easy_macros.settings.close")) {
            method_25419()
        }.method_46434(cx - 55, y, 110, 20).method_46431())
    }

    private fun buildLabel(key: String, value: Boolean, enabled: Boolean): class_2561 {
        val name = class_2561.method_43471(key).string
        val state = class_2561.method_43471(if (value) "easy_macros.settings.on" else "easy_macros.settings.off").string
        val text = "$name: $state"
        // Disabled toggles get a § formatting prefix so they render differently from active ones.
        return if (enabled) class_2561.method_43470(text) else class_2561.method_43470("§7$text")
    }

    override fun method_25421(): Boolean = false

    // Фон рисуется прямо в method_25394
    override fun method_25420(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
    }

    override fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        // The method_57728 background is drawn only when field_1687 is null; otherwise the overlay
        // alone covers the view.
        if (field_22787?.field_1687 == null) method_57728(context, delta)
        field_22787?.field_1773?.method_57796(delta)
        field_22787?.method_1522()?.method_1235(false)
        context.method_25296(0, 0, field_22789, field_22790, 0xAA000000.toInt(), 0xAA000000.toInt())
        context.method_27534(field_22793, class_2561.method_43471("easy_macros.settings.title"),
            field_22789 / 2, field_22790 / 2 - 85, 0xFFFFFFFF.toInt())
        // The super method isn't called, so children must be drawn here after the overlay to
        // appear above it.
        for (child in method_25396()) {
            if (child is class_4068) {
                child.method_25394(context, mouseX, mouseY, delta)
            }
        }
        // Подсказка для кнопки шестерёнки
        val g = gearButton
        // Both ranges include the far edge, so a cursor exactly on the right or bottom border
        // still shows the tooltip.
        if (g != null && mouseX in g.method_46426()..(g.method_46426() + g.method_25368()) &&
            mouseY in g.method_46427()..(g.method_46427() + g.method_25364())) {
            val keyName = KeyBindings.openWheel.method_16007().string
            context.method_51438(field_22793,
                class_2561.method_43469("easy_macros.settings.gear_tooltip", keyName),
                mouseX, mouseY)
        }
    }

    override fun method_25419() {
        // Saving here also covers closing by key, not just the close button.
        MacroConfig.save()
        field_22787?.method_1507(null)
    }
}
