// Stand-in for Minecraft's DrawContext: fills draw nothing; each text is recorded for the frame.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    /** The texts of this frame, each as "TEXT" at X Y. */
    public final List<String> texts = new ArrayList<>();

    /** fill. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    /** fillGradient. */
    public void method_25296(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
    }

    /** drawCenteredTextWithShadow. */
    public void method_27534(class_327 renderer, class_2561 text, int x, int y, int color) {
        method_25300(renderer, text.getString(), x, y, color);
    }

    /** drawCenteredTextWithShadow. */
    public void method_25300(class_327 renderer, String text, int x, int y, int color) {
        texts.add("\"" + text + "\" at " + x + " " + y);
    }

    /** drawTooltip. */
    public void method_51438(class_327 renderer, class_2561 text, int x, int y) {
        method_25300(renderer, text.getString(), x, y, -1);
    }
}
