// Stand-in for Minecraft's ClickableWidget: a drawable with a position, a size and a message,
// which takes the input its screen hands on.
package net.minecraft;

public abstract class class_339 implements class_4068 {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    protected class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public int method_25368() {
        return width;
    }

    public int method_25364() {
        return height;
    }

    /** setMessage. */
    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /** isMouseOver. */
    public boolean method_25405(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    /** mouseClicked. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    /** keyPressed. */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    /** charTyped. */
    public boolean method_25400(char chr, int modifiers) {
        return false;
    }

    /** Draws a text centred on the widget, or from its left edge. */
    protected void drawText(class_332 context, String text, boolean centred) {
        int textX = centred ? x + width / 2 : x + 4;
        context.method_25300(class_310.method_1551().field_1772, text, textX, y + (height - 8) / 2, -1);
    }
}
