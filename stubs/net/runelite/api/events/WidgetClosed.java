// Stand-in for the host: posted when an interface closes.
package net.runelite.api.events;

public class WidgetClosed
{
	private final int groupId;
	private final int modalMode;

	public WidgetClosed(int groupId, int modalMode)
	{
		this.groupId = groupId;
		this.modalMode = modalMode;
	}

	public int getGroupId()
	{
		return groupId;
	}

	public int getModalMode()
	{
		return modalMode;
	}
}
