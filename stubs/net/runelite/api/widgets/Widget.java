// Stand-in for the host: an interface component.
package net.runelite.api.widgets;

import net.runelite.api.Actions;

public class Widget
{
	private final String text;
	private final int modelType;
	private final int modelId;
	private final Actions actions;
	private boolean hidden;

	public Widget(String text, int modelType, int modelId, String... actions)
	{
		this.text = text;
		this.modelType = modelType;
		this.modelId = modelId;
		this.actions = new Actions(actions);
	}

	public String getText()
	{
		return text;
	}

	public int getModelType()
	{
		return modelType;
	}

	public int getModelId()
	{
		return modelId;
	}

	/**
	 * Reads only this widget's flag, while RuneLite's isHidden also counts hidden parents.
	 */
	public boolean isHidden()
	{
		return hidden;
	}

	public void setHidden(boolean hidden)
	{
		this.hidden = hidden;
	}

	public void interact(String action)
	{
		actions.perform(action, text);
	}
}
