/*
 * A serialisable snapshot of MacroConfig's six settings, whose defaults match MacroConfig's
 * starting values.
 */
package lanvelor

internal data class ConfigData(
    val macros:    List<MacroEntry> = emptyList(),
    val editMode:  Boolean          = false,
    val showGear:  Boolean          = true,
    val showAdd:   Boolean          = true,
    val fixation:  Boolean          = false,
    val autoClose: Boolean          = true,
)
