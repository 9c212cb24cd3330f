// Stand-in for the host: posted when the player's RuneScape profile changes.
package net.runelite.client.events;

public class RuneScapeProfileChanged
{
}
