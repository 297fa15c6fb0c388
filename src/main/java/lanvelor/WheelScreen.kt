/*
 * Draws a radial menu of macro actions as a ring split into equal sectors and runs the action of
 * the sector the cursor points toward. getItems rebuilds the item list from MacroConfig on every
 * call, so rendering, hover lookup and activation all use the same order: the optional add entry,
 * the optional gear entry, then each macro. Rendering records the cursor position over the first
 * frames, then picks the hovered sector from the direction the cursor has moved from that origin.
 * The ring is filled row by row, and sectorColor highlights the hovered sector.
 */
package lanvelor

import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_437
import net.minecraft.class_4068
import org.lwjgl.glfw.GLFW
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

class WheelScreen : class_437(class_2561.method_43470("Macro Wheel")) {
    companion object {
        /**
         * Only ever set to true here, by closing or by running a selection; nothing in this class
         * resets it.
         */
        @JvmField var justClosed = false
    }

    private var hoveredIndex = -1
    private val innerRadius = 48f
    private val outerRadius = 118f
    private var openMouseX = 0.0
    private var openMouseY = 0.0
    /**
     * Until this reaches 2, each render frame overwrites openMouseX/openMouseY with the current
     * cursor position.
     */
    private var warmupFrames = 0
    /**
     * The cursor must move at least 20 units from the recorded origin before any sector counts as
     * hovered.
     */
    private val minMoveThreshold = 20f

    private fun getItems(): List<Pair<String, () -> Unit>> {
        val list = mutableListOf<Pair<String, () -> Unit>>()
        if (MacroConfig.showAdd) list.add("+" to { field_22787?.method_1507(AddMacroScreen(this)) })
        if (MacroConfig.showGear) list.add("\u2699" to { field_22787?.method_1507(SettingsScreen()) })
        // The captured index i lets edit mode open EditMacroScreen for that exact entry.
        MacroConfig.macros.forEachIndexed { i, m ->
            list.add(m.label to {
                if (MacroConfig.editMode) {
                    field_22787?.method_1507(EditMacroScreen(this@WheelScreen, i))
                } else {
                    // Whitespace is trimmed first and then one leading slash is dropped, so "
                    // /home" and "home" both send "home".
                    val cmd = m.command.trimStart().removePrefix("/")
                    field_22787?.field_1724?.field_3944?.method_45730(cmd)
                    if (MacroConfig.autoClose) { justClosed = true; method_25419() }
                }
            })
        }
        return list
    }

    override fun method_25421() = false

    override fun method_25426() {
        warmupFrames = 0
        hoveredIndex = -1
        // Hides the system cursor while the wheel is open, and method_25432 shows it again.
        // Resetting warmupFrames makes every opening record a fresh origin.
        GLFW.glfwSetInputMode(field_22787!!.method_22683().method_4490(), GLFW.GLFW_CURSOR, GLFW.GLFW_CURSOR_HIDDEN)
        // A wheel with no entries goes straight to AddMacroScreen.
        if (getItems().isEmpty()) field_22787?.method_1507(AddMacroScreen(this))
    }

    override fun method_25432() {
        GLFW.glfwSetInputMode(field_22787!!.method_22683().method_4490(), GLFW.GLFW_CURSOR, GLFW.GLFW_CURSOR_NORMAL)
    }

    fun handleKeyRelease() {
        // While fixation is set, releasing the key does nothing. Otherwise it behaves exactly like
        // confirmAndClose.
        if (MacroConfig.fixation) return
        val snap = getItems()
        val idx = hoveredIndex
        justClosed = true
        // The action runs first. The wheel closes only if it is still the current screen, so an
        // action that opened another screen leaves that screen showing.
        if (idx >= 0 && idx < snap.size) { snap[idx].second(); if (field_22787?.field_1755 == this) method_25419() }
        else method_25419()
    }

    fun confirmAndClose() {
        val snap = getItems()
        val idx = hoveredIndex
        justClosed = true
        if (idx >= 0 && idx < snap.size) { snap[idx].second(); if (field_22787?.field_1755 == this) method_25419() }
        else method_25419()
    }

    override fun method_25394(ctx: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        val cx = field_22789 / 2f
        val cy = field_22790 / 2f
        val snap = getItems()
        val count = snap.size
        // Returning here also keeps a zero count out of the step division.
        if (count == 0) return

        if (field_22787?.field_1687 == null) method_57728(ctx, delta)
        field_22787?.field_1773?.method_57796(delta)
        field_22787?.method_1522()?.method_1235(false)

        ctx.method_25296(0, 0, field_22789, field_22790, 0xAA000000.toInt(), 0xAA000000.toInt())
        val step = (Math.PI * 2 / count).toFloat()
        // off rotates angles so that sector i is centred on i*step − π/2, which puts sector 0
        // straight up. With 4 items, step = π/2 and off = 3π/4.
        val off = Math.PI.toFloat() / 2 + step * 0.5f

        field_22787?.field_1729?.let { mouse ->
            // первые кадры запоминаем исходную позицию курсора
            if (warmupFrames < 2) { openMouseX = mouse.method_1603(); openMouseY = mouse.method_1604(); warmupFrames++; hoveredIndex = -1 }
            else {
                val dx = mouse.method_1603() - openMouseX; val dy = mouse.method_1604() - openMouseY
                val dist = sqrt(dx * dx + dy * dy).toFloat()
                // Example with 4 items: moving straight up gives atan2 = −π/2, which wraps to
                // 3π/2. Then (3π/2 + 3π/4) mod 2π = π/4, and π/4 ÷ π/2 = 0.5, so the index is 0.
                // Adding 2π keeps the value non-negative, and coerceIn absorbs rounding up to
                // count.
                hoveredIndex = if (dist >= minMoveThreshold) {
                    var ang = atan2(dy, dx).toFloat()
                    if (ang < 0f) ang += Math.PI.toFloat()*2
                    val shifted = (ang + off + Math.PI*2).toFloat() % (Math.PI.toFloat()*2)
                    (shifted / step).toInt().coerceIn(0, count-1)
                }
                else -1
            }
        }

        val outerR = outerRadius.toInt() + 1
        // For row offset dy, the ring covers |x| from innerX to outerX. innerX is 0 on rows
        // outside the hole, so those rows are filled solid.
        for (row in -outerR..outerR) {
            val dy = row.toFloat()
            val outerX = sqrt(max(0f, outerRadius*outerRadius - dy*dy))
            if (outerX <= 0) continue
            val innerX = if (abs(dy) < innerRadius) sqrt(max(0f, innerRadius*innerRadius - dy*dy)) else 0f
            val y = cy.toInt() + row

            val seps = mutableListOf<Float>()
            for (i in 0 until count) {
                val a = (i + 0.5f) * step - PI.toFloat() / 2
                val sn = sin(a); val cs = cos(a)
                // Near-horizontal boundary rays never cross a row at a finite x. The separate left
                // and right halves below still split sectors along them.
                if (abs(sn) < 1e-3f) continue
                // Only the half of the ray on the row's side of the centre counts, and it crosses
                // the row at x = dy·cos/sin.
                if (dy * sn <= 0) continue
                val x = dy * cs / sn
                if (x > -outerX && x < outerX) seps.add(x)
            }
            seps.sort()
            // The sorted crossings cut the row into spans that each lie in one sector. Spans
            // narrower than half a pixel are skipped.
            val xs = listOf(-outerX) + seps + listOf(outerX)
            for (xj in 0 until xs.lastIndex) {
                val xWorldStart = xs[xj]; val xWorldEnd = xs[xj+1]
                if (xWorldEnd - xWorldStart < 0.5f) continue
                // рисуем левую половину кольца
                val lx1 = (cx + max(xWorldStart, -outerX)).toInt()
                val lx2 = (cx + min(xWorldEnd, -innerX)).toInt()
                if (lx1 < lx2) {
                    // The colour comes from the midpoint of the clipped span, so each span gets
                    // its sector's colour.
                    val midX = (max(xWorldStart, -outerX) + min(xWorldEnd, -innerX)) / 2f
                    ctx.method_25294(lx1, y, lx2, y+1, sectorColor(midX, dy, count, step, off))
                }
                // рисуем правую половину кольца
                val rx1 = (cx + max(xWorldStart, innerX)).toInt()
                val rx2 = (cx + min(xWorldEnd, outerX)).toInt()
                if (rx1 < rx2) {
                    val midX = (max(xWorldStart, innerX) + min(xWorldEnd, outerX)) / 2f
                    ctx.method_25294(rx1, y, rx2, y+1, sectorColor(midX, dy, count, step, off))
                }
            }
        }

        // линии
        for (i in 0 until count) {
            // Separators lie on the sector boundaries, half a step away from the label angles.
            val a = (i + 0.5f) * step - Math.PI.toFloat() / 2
            val cs = cos(a); val sn = sin(a)
            drawLine1px(ctx, (cx + cs*innerRadius).toInt(), (cy + sn*innerRadius).toInt(), (cx + cs*outerRadius).toInt(), (cy + sn*outerRadius).toInt())
        }

        snap.forEachIndexed { i, (label, _) ->
            val mid = i * step - Math.PI.toFloat() / 2
            // Labels sit midway through the ring, at radius (48+118)/2 = 83.
            val tr = (innerRadius + outerRadius) / 2
            ctx.method_25300(field_22793, label,
                (cx + cos(mid) * tr).toInt(),
                (cy + sin(mid) * tr).toInt() - field_22793.field_2000 / 2, 0xFFFFFFFF.toInt())
        }

        method_25396().filterIsInstance<class_4068>().forEach { it.method_25394(ctx, mouseX, mouseY, delta) }
    }

    override fun method_25420(ctx: class_332, mouseX: Int, mouseY: Int, delta: Float) {}

    private fun sectorColor(x: Float, dy: Float, count: Int, step: Float, off: Float): Int {
        // x is nudged off zero, then the same angle-to-index mapping as the hover code is applied,
        // so the highlight matches hoveredIndex.
        val sx = if (x == 0f) 1e-4f else x
        var ang = atan2(dy, sx); if (ang < 0) ang += Math.PI.toFloat()*2
        val sector = (((ang + off + Math.PI*2).toFloat() % (Math.PI.toFloat()*2)) / step).toInt().coerceIn(0, count-1)
        return if (sector == hoveredIndex) 0xBEFFFFFF.toInt() else 0x73FFFFFF
    }

    /**
     * Bresenham stepping: err tracks the drift from the ideal line, and each loop moves x, y or
     * both by one pixel until the end point is plotted.
     */
    private fun drawLine1px(ctx: class_332, x1: Int, y1: Int, x2: Int, y2: Int) {
        val dx = abs(x2 - x1); val dy = abs(y2 - y1)
        val sx = if (x1 < x2) 1 else -1; val sy = if (y1 < y2) 1 else -1
        var err = dx - dy; var px = x1; var py = y1
        while (true) {
            ctx.method_25294(px, py, px+1, py+1, 0xAAFFFFFF.toInt())
            if (px == x2 && py == y2) break
            val e2 = 2*err
            if (e2 > -dy) { err -= dy; px += sx }
            if (e2 < dx) { err += dx; py += sy }
        }
    }

    override fun method_25422() = false
    override fun method_25404(keyCode: Int, scanCode: Int, modifiers: Int): Boolean {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) { justClosed = true; method_25419(); return true }
        return false
    }
    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        // A left click runs the hovered action but leaves the wheel open. With no hovered sector,
        // or with any other button, it returns false.
        if (button == 0) { val snap = getItems(); val idx = hoveredIndex; if (idx in snap.indices) { snap[idx].second(); return true } }
        return false
    }
    override fun method_25419() { justClosed = true; super.method_25419() }
}
