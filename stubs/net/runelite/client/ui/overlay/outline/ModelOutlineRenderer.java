// Stand-in for the host: outlines scene objects; there is no 3D scene here, so it draws nothing.
package net.runelite.client.ui.overlay.outline;

import java.awt.Color;

import net.runelite.api.TileObject;

public class ModelOutlineRenderer
{
	/**
	 * Draws nothing here, unlike RuneLite's renderer, which outlines the object's model.
	 */
	public void drawOutline(TileObject object, int outlineWidth, Color color, int feather)
	{
	}
}
