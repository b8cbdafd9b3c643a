// Stand-in for the client's panel line: a left and a right text.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity {
    private final String left;
    private final String right;

    @Override
    public void render(Graphics2D graphics, int x, int y) {
        graphics.setColor(Color.WHITE);
        graphics.drawString(Objects.toString(left, ""), x, y);
        graphics.drawString(Objects.toString(right, ""), x + PanelComponent.WIDTH / 2, y);
    }
}
