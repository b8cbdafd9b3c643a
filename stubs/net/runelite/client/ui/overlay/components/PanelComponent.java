// Stand-in for the client's panel: a border and the lines drawn in it.
package net.runelite.client.ui.overlay.components;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
public class PanelComponent {
    public static final int WIDTH = 200;

    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    @Setter
    private Rectangle border = new Rectangle();
}
