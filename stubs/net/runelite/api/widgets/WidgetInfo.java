// Stand-in for the host: named interface components (group and child id).
package net.runelite.api.widgets;

public enum WidgetInfo
{
	DIALOG_NPC_HEAD_MODEL(231, 2),
	DIALOG_NPC_NAME(231, 4),
	DIALOG_NPC_TEXT(231, 6),
	LOGIN_CLICK_TO_PLAY_SCREEN_MESSAGE_OF_THE_DAY(378, 79);

	private final int groupId;
	private final int childId;

	WidgetInfo(int groupId, int childId)
	{
		this.groupId = groupId;
		this.childId = childId;
	}

	public int getGroupId()
	{
		return groupId;
	}

	public int getChildId()
	{
		return childId;
	}
}
