// Stand-in for the host: the game client, holding the world a run starts from and the log of what was done in it.
package net.runelite.api;

import java.awt.Canvas;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

public class Client
{
	private final Player localPlayer = new Player("Player");
	private final Map<InventoryID, ItemContainer> containers = new EnumMap<>(InventoryID.class);
	private final List<TileObject> objects = new ArrayList<>();
	private final List<NPC> npcs = new ArrayList<>();
	private final List<TileItem> groundItems = new ArrayList<>();
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private final Map<Integer, Integer> varps = new HashMap<>();
	private final Map<Integer, Widget> widgets = new HashMap<>();
	private final List<String> dialogOptions = new ArrayList<>();
	private final List<String> log = new ArrayList<>();
	private final Canvas canvas = new Canvas();
	private GameState gameState = GameState.LOGGED_IN;
	private int tickCount;
	private int energy;
	private boolean runEnabled;
	private boolean bankOpen;
	private boolean enterInputOpen;
	private String username;
	private String password;
	private String jagexDisplayName;
	private int loginIndex;

	public Client()
	{
		for (InventoryID id : InventoryID.values())
		{
			containers.put(id, new ItemContainer(id));
		}
		// The canvas keeps a fixed 765 by 503 size here, whereas RuneLite's client canvas follows
		// the game window.
		canvas.setSize(765, 503);
	}

	/**
	 * RuneLite's Client has no such method; here every action is appended to this list, which
	 * tests read through getLog.
	 */
	public void log(String entry)
	{
		log.add(entry);
	}

	public List<String> getLog()
	{
		return log;
	}

	public GameState getGameState()
	{
		return gameState;
	}

	public void setGameState(GameState gameState)
	{
		this.gameState = gameState;
	}

	public void setGameState(int state)
	{
		setGameState(GameState.of(state));
	}

	public int getTickCount()
	{
		return tickCount;
	}

	public void setTickCount(int tickCount)
	{
		this.tickCount = tickCount;
	}

	public Player getLocalPlayer()
	{
		return localPlayer;
	}

	public ItemContainer getItemContainer(InventoryID id)
	{
		return containers.get(id);
	}

	public List<TileObject> getObjects()
	{
		return objects;
	}

	/**
	 * Here only objects placed in the list have a definition, carrying that object's varbit id,
	 * and any other id gives varbit -1. RuneLite's client reads a definition for any id from the
	 * game cache.
	 */
	public ObjectComposition getObjectDefinition(int id)
	{
		return objects.stream().filter(o -> o.getId() == id).findFirst()
			.map(o -> new ObjectComposition(o.getVarbitId())).orElse(new ObjectComposition(-1));
	}

	public List<NPC> getNpcs()
	{
		return npcs;
	}

	public List<TileItem> getGroundItems()
	{
		return groundItems;
	}

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public void setVarbit(int varbit, int value)
	{
		varbits.put(varbit, value);
	}

	public int getVarpValue(int varp)
	{
		return varps.getOrDefault(varp, 0);
	}

	public void setVarp(int varp, int value)
	{
		varps.put(varp, value);
	}

	public Widget getWidget(int groupId, int childId)
	{
		return widgets.get(groupId << 16 | childId);
	}

	public Widget getWidget(WidgetInfo info)
	{
		return getWidget(info.getGroupId(), info.getChildId());
	}

	public void setWidget(int groupId, int childId, Widget widget)
	{
		widgets.put(groupId << 16 | childId, widget);
	}

	public List<String> getDialogOptions()
	{
		return dialogOptions;
	}

	public boolean isEnterInputOpen()
	{
		return enterInputOpen;
	}

	public void setEnterInputOpen(boolean enterInputOpen)
	{
		this.enterInputOpen = enterInputOpen;
	}

	public int getEnergy()
	{
		return energy;
	}

	public void setEnergy(int energy)
	{
		this.energy = energy;
	}

	public boolean isRunEnabled()
	{
		return runEnabled;
	}

	public void setRunEnabled(boolean runEnabled)
	{
		this.runEnabled = runEnabled;
	}

	public boolean isBankOpen()
	{
		return bankOpen;
	}

	public void setBankOpen(boolean bankOpen)
	{
		this.bankOpen = bankOpen;
	}

	public String getUsername()
	{
		return username;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getJagexDisplayName()
	{
		return jagexDisplayName;
	}

	public void setLoginIndex(int loginIndex)
	{
		this.loginIndex = loginIndex;
	}

	public Canvas getCanvas()
	{
		return canvas;
	}
}
