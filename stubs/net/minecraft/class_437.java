// Stand-in for Minecraft's Screen: its children, focus and the input that reaches them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    /** The client. */
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    /** The text renderer. */
    protected class_327 field_22793;

    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    /**
     * The title is dropped; the game keeps it as the screen's title.
     */
    protected class_437(class_2561 title) {
    }

    /** init: sets the client and size, clears the children and calls method_25426. */
    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.field_1772;
        method_37067();
        method_25426();
    }

    /** init. */
    protected void method_25426() {
    }

    /** addDrawableChild. */
    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    /** clearChildren. */
    protected void method_37067() {
        children.clear();
        focused = null;
    }

    /** children. */
    public List<class_339> method_25396() {
        return children;
    }

    /** render: draws the children. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : children) child.method_25394(context, mouseX, mouseY, delta);
    }

    /** renderBackground. */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /** renderPanoramaBackground. */
    protected void method_57728(class_332 context, float delta) {
    }

    /** keyPressed: Escape closes where allowed, any other key goes to the focused child. */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && method_25422()) {
            method_25419();
            return true;
        }
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    /** charTyped. */
    public boolean method_25400(char chr, int modifiers) {
        return focused != null && focused.method_25400(chr, modifiers);
    }

    /** mouseClicked: the child under the mouse takes the focus and the click. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_339 child : children) {
            if (child.method_25405(mouseX, mouseY)) {
                focused = child;
                return child.method_25402(mouseX, mouseY, button);
            }
        }
        return false;
    }

    /** close. */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** shouldPause. */
    public boolean method_25421() {
        return true;
    }

    /** shouldCloseOnEsc. */
    public boolean method_25422() {
        return true;
    }

    /** removed. */
    public void method_25432() {
    }
}
