// Stand-in for the game event of a chat message.
package net.runelite.api.events;

import lombok.Value;

@Value
public class ChatMessage {
    String message;
}
