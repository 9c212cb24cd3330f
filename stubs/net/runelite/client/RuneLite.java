// Stand-in for the host: the client's start. It loads the plug-in as the client does, then runs game ticks and
// prints, tick by tick, the task that ran, what was done in the world and the state panel.
package net.runelite.client;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.farmer.SquireFarmer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.runelite.api.Client;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.client.Static;

import farming.patch.BirdHouseSpace;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RuneLite
{
	private static final Logger log = LoggerFactory.getLogger(RuneLite.class);

	// Loads the plug-in into a client holding the given world and config, and starts it.
	public static Injector load(Client client, ConfigManager configManager)
	{
		Static.setClient(client);
		SquireFarmer plugin = new SquireFarmer();
		ExecutorService executor = Executors.newSingleThreadExecutor(r ->
		{
			Thread thread = new Thread(r);
			thread.setDaemon(true);
			return thread;
		});
		Injector injector = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(EventBus.class).toInstance(new EventBus());
			binder.bind(OverlayManager.class).toInstance(new OverlayManager());
			binder.bind(ExecutorService.class).toInstance(executor);
			binder.bind(SquireFarmer.class).toInstance(plugin);
			binder.install(plugin);
		});
		injector.getInstance(EventBus.class).register(plugin);
		plugin.startUp();
		return injector;
	}

	// Advances one game tick, then draws the overlays as the client does each frame.
	public static void tick(Injector injector)
	{
		Client client = injector.getInstance(Client.class);
		client.setTickCount(client.getTickCount() + 1);
		injector.getInstance(EventBus.class).post(new GameTick());
		Graphics2D graphics = new BufferedImage(765, 503, BufferedImage.TYPE_INT_ARGB).createGraphics();
		for (Overlay overlay : injector.getInstance(OverlayManager.class).getOverlays())
		{
			try
			{
				overlay.render(graphics);
			}
			catch (RuntimeException e)
			{
				log.warn("{} threw {}", overlay.getClass().getSimpleName(), e.toString());
			}
		}
	}

	// The default world: logged in on Fossil Island's mushroom meadow with birdhouses enabled, one empty space
	// (the others seeded), a birdhouse, birdhouse seeds, chisel and hammer in the inventory, run off with 80 energy.
	public static void main(String[] args)
	{
		Client client = new Client();
		client.getLocalPlayer().setWorldLocation(new WorldPoint(3677, 3879, 0));
		client.setEnergy(80);
		for (BirdHouseSpace space : BirdHouseSpace.values())
		{
			client.getObjects().add(new TileObject(space.getObjectId(), "Space", space.getLocation()));
			client.setVarp(space.getVarp(), space == BirdHouseSpace.MEADOW_NORTH ? 0 : 5);
		}
		client.getItemContainer(InventoryID.INVENTORY)
			.add(new Item(21515, "Oak bird house", 1))
			.add(new Item(5308, "Asgarnian seed", 10))
			.add(new Item(1755, "Chisel", 1))
			.add(new Item(2347, "Hammer", 1));
		ConfigManager configManager = new ConfigManager();
		configManager.setConfiguration("squirefarmer", "birdhouses_enabled", true);

		Injector injector = load(client, configManager);
		SquireFarmer plugin = injector.getInstance(SquireFarmer.class);
		OverlayManager overlays = injector.getInstance(OverlayManager.class);
		int printed = 0;
		for (int i = 0; i < 5; i++)
		{
			tick(injector);
			System.out.println("tick " + client.getTickCount() + ": task " + plugin.getManager().getCurrentTask());
			for (; printed < client.getLog().size(); printed++)
			{
				System.out.println("  " + client.getLog().get(printed));
			}
			overlays.getOverlays().stream().filter(o -> o instanceof OverlayPanel)
				.forEach(o -> System.out.println("  panel " + ((OverlayPanel) o).getPanelComponent().getLines()));
		}
	}
}
