// Stand-in for the client's panel title: one coloured text.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity {
    private final String text;
    private final Color color;

    @Override
    public void render(Graphics2D graphics, int x, int y) {
        graphics.setColor(color);
        graphics.drawString(Objects.toString(text, ""), x, y);
    }
}
