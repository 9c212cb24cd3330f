// Stand-in for the host: drawing helpers for overlays.
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;

import net.runelite.api.Point;

public class OverlayUtil
{
	public static void renderTextLocation(Graphics2D graphics, Point location, String text, Color color)
	{
		graphics.setColor(color);
		// This draws plain text, where RuneLite's version first draws a black shadow one pixel
		// down and right.
		graphics.drawString(text, location.getX(), location.getY());
	}
}
