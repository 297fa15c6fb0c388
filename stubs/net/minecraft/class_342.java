// Stand-in for Minecraft's TextFieldWidget: typed characters are added while it has the focus.
package net.minecraft;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    /** setPlaceholder. */
    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    /** setMaxLength. */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    /** setText. */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    /** getText. */
    public String method_1882() {
        return text;
    }

    /** A click inside takes the focus, which its screen keeps. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return true;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (text.length() >= maxLength) return false;
        // Appends at the end with no character check, unlike the game, which inserts only valid
        // characters at the cursor.
        text += chr;
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!text.isEmpty()) drawText(context, text, false);
        else if (placeholder != null) drawText(context, placeholder.getString(), false);
    }
}
