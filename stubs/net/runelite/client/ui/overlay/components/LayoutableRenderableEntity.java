// Stand-in for the client's panel child: something that draws itself on one line of a panel.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

public interface LayoutableRenderableEntity {
    void render(Graphics2D graphics, int x, int y);
}
