// Stand-in for the host: a coloured title line.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

public class TitleComponent implements LayoutableRenderableEntity
{
	private final String text;
	private final Color color;

	private TitleComponent(String text, Color color)
	{
		this.text = text;
		this.color = color;
	}

	public static Builder builder()
	{
		return new Builder();
	}

	/**
	 * This stub draws at a fixed left-aligned spot with a fixed height, while RuneLite's
	 * TitleComponent centres the text across its preferred width.
	 */
	@Override
	public Dimension render(Graphics2D graphics)
	{
		graphics.setColor(color);
		graphics.drawString(String.valueOf(text), 0, 15);
		return new Dimension(graphics.getFontMetrics().stringWidth(String.valueOf(text)), 16);
	}

	@Override
	public String toString()
	{
		return String.valueOf(text);
	}

	public static class Builder
	{
		private String text;
		private Color color = Color.WHITE;

		public Builder text(String text)
		{
			this.text = text;
			return this;
		}

		public Builder color(Color color)
		{
			this.color = color;
			return this;
		}

		public TitleComponent build()
		{
			return new TitleComponent(text, color);
		}
	}
}
