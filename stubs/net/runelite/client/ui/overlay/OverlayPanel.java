// Stand-in for the client's panel overlay: draws its panel's lines, then clears them for the next frame.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;
import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel extends Overlay {
    private static final int LINE_HEIGHT = 16;

    protected final PanelComponent panelComponent = new PanelComponent();

    @Override
    public Dimension render(Graphics2D graphics) {
        Rectangle border = panelComponent.getBorder();
        int y = border.y;
        for (LayoutableRenderableEntity child : panelComponent.getChildren()) {
            y += LINE_HEIGHT;
            child.render(graphics, border.x, y);
        }
        panelComponent.getChildren().clear();
        return new Dimension(PanelComponent.WIDTH, y + border.height);
    }
}
