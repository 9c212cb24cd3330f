// Stand-in for the host: a panel that draws its children one under the other and keeps the text it drew last.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent implements LayoutableRenderableEntity
{
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	private final List<String> lines = new ArrayList<>();
	private Rectangle border = new Rectangle();

	public List<LayoutableRenderableEntity> getChildren()
	{
		return children;
	}

	public List<String> getLines()
	{
		return lines;
	}

	public void setBorder(Rectangle border)
	{
		this.border = border;
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		lines.clear();
		int width = 0;
		int height = border.y;
		for (LayoutableRenderableEntity child : children)
		{
			graphics.translate(border.x, height);
			Dimension size = child.render(graphics);
			graphics.translate(-border.x, -height);
			// Each child's text is recorded for getLines, which RuneLite's PanelComponent lacks;
			// this also draws no background and puts no gap between children.
			lines.add(child.toString());
			width = Math.max(width, size.width);
			height += size.height;
		}
		return new Dimension(width + border.x + border.width, height + border.height);
	}
}
