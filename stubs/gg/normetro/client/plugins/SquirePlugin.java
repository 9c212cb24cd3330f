// Stand-in for the host: a plug-in of the task framework, installed as a Guice module; its tasks run once a game tick.
package gg.normetro.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Module;

import gg.normetro.client.plugins.fw.TaskManager;

import net.runelite.client.eventbus.EventBus;

public abstract class SquirePlugin implements Module
{
	private final TaskManager manager = new TaskManager();

	@Inject
	private Injector injector;

	@Inject
	private EventBus eventBus;

	@Override
	public void configure(Binder binder)
	{
	}

	protected abstract Class<?>[] tasks();

	protected void onStart()
	{
	}

	protected void onStop()
	{
	}

	public TaskManager getManager()
	{
		return manager;
	}

	public void startUp()
	{
		manager.start(injector, eventBus, tasks());
		onStart();
	}

	public void shutDown()
	{
		onStop();
		manager.stop(eventBus);
	}

	// Stops the plug-in from inside one of its tasks.
	public void forceStop()
	{
		shutDown();
	}
}
