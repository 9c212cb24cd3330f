// Stand-in for the host: something the client draws each frame.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;

public abstract class Overlay implements LayoutableRenderableEntity
{
	/**
	 * Layer and position are stored but never read here, whereas the real overlay renderer places
	 * overlays by them.
	 */
	private OverlayLayer layer;
	private OverlayPosition position;

	public void setLayer(OverlayLayer layer)
	{
		this.layer = layer;
	}

	public void setPosition(OverlayPosition position)
	{
		this.position = position;
	}

	@Override
	public abstract Dimension render(Graphics2D graphics);
}
