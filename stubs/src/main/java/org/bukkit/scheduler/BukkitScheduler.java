// Stand-in for the Bukkit/Spigot 1.8 server API (stubs/): only what FunnyEffect calls.
// Driven by tick(): a task runs first after its delay, then every period ticks, until cancelled (runTaskLater: once).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final Map<Integer, BukkitTask> tasks = new LinkedHashMap<>();
	private int lastId;
	private long currentTick;

	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(task, delay, Math.max(1, period));
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return schedule(task, delay, 0);
	}

	// period 0: the task runs once
	private BukkitTask schedule(Runnable task, long delay, long period) {
		BukkitTask scheduled = new BukkitTask(++lastId, task, currentTick + Math.max(1, delay), period);
		tasks.put(scheduled.getTaskId(), scheduled);
		return scheduled;
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	public void tick() {
		currentTick++;
		for (BukkitTask task : new ArrayList<>(tasks.values())) {
			if (tasks.containsKey(task.getTaskId()) && task.nextRun <= currentTick) {
				if (task.period == 0) {
					tasks.remove(task.getTaskId());
				}
				task.nextRun += task.period;
				task.task.run();
			}
		}
	}
}
