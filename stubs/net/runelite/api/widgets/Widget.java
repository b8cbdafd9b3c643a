// Stand-in for an interface widget of the game client, named by its group and child ids.
package net.runelite.api.widgets;

public record Widget(int groupId, int childId) {
}
