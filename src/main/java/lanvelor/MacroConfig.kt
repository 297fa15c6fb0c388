/*
 * A process-wide holder for the live macro list and five flags, stored as pretty-printed JSON.
 * load copies every field from the file, and save writes them all back through a ConfigData
 * snapshot. Both swallow exceptions, so failures leave memory unchanged.
 */
package lanvelor

import com.google.gson.GsonBuilder
import java.io.File
import net.minecraft.class_310

object MacroConfig {

    private val gson = GsonBuilder().setPrettyPrinting().create()
    /**
     * The path is resolved on first use, so class_310.method_1551() must already return an
     * instance by the first load or save.
     */
    private val file by lazy {
        File(class_310.method_1551().field_1697, "config/easy_macros.json")
    }

    var macros:    MutableList<MacroEntry> = mutableListOf()
    var editMode:  Boolean = false
    var showGear:  Boolean = true
    var showAdd:   Boolean = true
    var fixation:  Boolean = false
    var autoClose: Boolean = true

    fun load() {
        try {
            if (!file.exists()) return
            val data = gson.fromJson(file.readText(), ConfigData::class.java) ?: return
            macros    = data.macros.toMutableList()
            editMode  = data.editMode
            showGear  = data.showGear
            showAdd   = data.showAdd
            fixation  = data.fixation
            autoClose = data.autoClose
        } catch (e: Exception) {
            // an unreadable config keeps the current values
        }
    }

    fun save() {
        try {
            file.parentFile?.mkdirs()
            file.writeText(gson.toJson(ConfigData(macros, editMode, showGear, showAdd, fixation, autoClose)))
        } catch (e: Exception) {}
    }
}
