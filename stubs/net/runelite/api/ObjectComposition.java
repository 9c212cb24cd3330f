// Stand-in for the host: the definition of a scene object.
package net.runelite.api;

public class ObjectComposition
{
	private final int varbitId;

	public ObjectComposition(int varbitId)
	{
		this.varbitId = varbitId;
	}

	public int getVarbitId()
	{
		return varbitId;
	}
}
