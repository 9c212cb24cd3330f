// Stand-in for the host: creates a plug-in's tasks through its injector and runs them on each game tick, highest
// priority first. A sleeping or unready task is skipped; a blocking task that acts ends the tick's pass.
package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;

public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();
	private String currentTask;

	public void start(Injector injector, EventBus eventBus, Class<?>[] types)
	{
		for (Class<?> type : types)
		{
			Task task = (Task) injector.getInstance(type);
			tasks.add(task);
			if (desc(task).register())
			{
				eventBus.register(task);
			}
		}
		tasks.sort(Comparator.comparingInt((Task t) -> desc(t).priority()).reversed());
		eventBus.register(this);
	}

	public void stop(EventBus eventBus)
	{
		eventBus.unregister(this);
		tasks.forEach(eventBus::unregister);
		tasks.clear();
		currentTask = null;
	}

	// The name of the last task that acted.
	public String getCurrentTask()
	{
		return currentTask;
	}

	@Subscribe
	public void onGameTick(GameTick tick)
	{
		for (Task task : new ArrayList<>(tasks))
		{
			if (!tasks.contains(task))
			{
				return;
			}
			if (task.sleeping() || !task.isReady() || !task.run())
			{
				continue;
			}
			currentTask = desc(task).name();
			if (desc(task).blocking())
			{
				return;
			}
		}
	}

	private static TaskDesc desc(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
