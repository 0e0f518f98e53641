package actionkit.core.runtime.queue.items;

/** One entry of an ActionQueue. */
public class ActionItem {
}
