// Stand-in for the host: the GameTick event.
package net.runelite.api.events;

public class GameTick
{
}
