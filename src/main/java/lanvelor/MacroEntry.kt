package lanvelor

/** Один макрос: отображаемый ярлык и команда. */
data class MacroEntry(val label: String, val command: String)
