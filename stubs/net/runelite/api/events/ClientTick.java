// Stand-in for the host: the ClientTick event.
package net.runelite.api.events;

public class ClientTick
{
}
