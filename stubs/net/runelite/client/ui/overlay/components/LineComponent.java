// Stand-in for the host: a line of text with a left and a right part.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;

	private LineComponent(String left, String right)
	{
		this.left = left;
		this.right = right;
	}

	public static Builder builder()
	{
		return new Builder();
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		// Both parts are joined with a space and drawn as one string, whereas RuneLite's
		// LineComponent aligns the left part left and the right part right within its width.
		String text = left + " " + right;
		graphics.drawString(text, 0, 15);
		return new Dimension(graphics.getFontMetrics().stringWidth(text), 16);
	}

	@Override
	public String toString()
	{
		return left + " | " + right;
	}

	public static class Builder
	{
		private String left;
		private String right;

		public Builder left(String left)
		{
			this.left = left;
			return this;
		}

		public Builder right(String right)
		{
			this.right = right;
			return this;
		}

		public LineComponent build()
		{
			return new LineComponent(left, right);
		}
	}
}
