package com.lanmelor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SerialHandlerThread {

	public static final MessageMatcher<QueuedMessage, Runnable> REMOVE_CALLBACK_MATCHER = new MessageMatcher<QueuedMessage, Runnable>() {
		@Override
		public boolean matches(QueuedMessage msg, Runnable r) {
			if (r == null) {
				return msg == null //
						|| msg.message == null //
						|| msg.message.getCallback() == null;
			} else {
				return msg != null //
						&& msg.message != null //
						&& r.equals(msg.message.getCallback());
			}
		}
	};
	public static final MessageMatcher<Message, Runnable> MESSAGE_MATCHER = new MessageMatcher<Message, Runnable>() {
		@Override
		public boolean matches(Message msg, Runnable r) {
			if (r == null) {
				return msg == null //
						|| msg.getCallback() == null;
			} else {
				return msg != null //
						&& r.equals(msg.getCallback());
			}
		}
	};

	public volatile Handler handler;
	public final HandlerThread thread;
	public final Queue<QueuedMessage> messageQueue = new ConcurrentLinkedQueue<QueuedMessage>();
	public final Queue<Message> frontQueue = new ConcurrentLinkedQueue<Message>();
	public final Object lock = new Object();

	public SerialHandlerThread(String threadName) {
		thread = new LooperThread(threadName);
	}

	public void start() {
		thread.start();
	}

	/**
	 * @param r
	 *            The Runnable that will be executed.
	 * @return Returns true if the Runnable was successfully placed in to the
	 *         message queue. Returns false on failure, usually because the
	 *         looper processing the message queue is exiting.
	 */
	public final boolean postRunnable(Runnable r) {
		// A delay of 0 is scheduled at the current uptime, not at the front of the queue.
		return sendMessageDelayed(obtainMessage(r), 0);
	}

	/**
	 * A null Runnable matches pending entries that have no callback, so those are removed from
	 * both pending queues.
	 */
	public final void removeCallbacks(Runnable r) {
		// Remove from pending runnables
		if (!messageQueue.isEmpty() || !frontQueue.isEmpty()) {
			removeMatching(messageQueue, r, REMOVE_CALLBACK_MATCHER);
			removeMatching(frontQueue, r, MESSAGE_MATCHER);
		}

		// Remove from current handler
		if (handler != null) {
			handler.removeCallbacks(r);
		}
	}

	/**
	 * @param r
	 *            The Runnable that will be executed.
	 * @param delayMillis
	 *            The delay (in milliseconds) until the Runnable will be
	 *            executed.
	 * @return Returns true if the Runnable was successfully placed in to the
	 *         message queue. Returns false on failure, usually because the
	 *         looper processing the message queue is exiting. Note that a
	 *         result of true does not mean the Runnable will be processed --
	 *         if the looper is quit before the delivery time of the message
	 *         occurs then the message will be dropped.
	 */
	public final boolean postRunnableDelayed(Runnable r, long delayMillis) {
		return sendMessageDelayed(obtainMessage(r), delayMillis);
	}

	/**
	 * Negative delays are clamped, so -50 schedules at the current uptime, like 0.
	 */
	public final boolean sendMessageDelayed(Message msg, long delayMillis) {
		if (delayMillis < 0) {
			delayMillis = 0;
		}
		return enqueueMessage(msg, SystemClock.uptimeMillis() + delayMillis);
	}

	/**
	 * Double-checked under lock so a message can't be queued after onLooperPrepared has drained
	 * the pending queue. Once handler is set, messages go straight to it.
	 */
	public final boolean enqueueMessage(Message msg, long uptimeMillis) {
		// Race condition free
		if (handler == null) {
			synchronized (lock) {
				if (handler == null) {
					// Stores the absolute uptime, not a delay, so a message queued before start
					// keeps its original due time.
					messageQueue.add(new QueuedMessage(msg, uptimeMillis));
					return true;
				}
			}
		}

		// Just use current handler
		try {
			return handler.sendMessageAtTime(msg, uptimeMillis);
		} catch (Throwable t) {
		}
		return true;
	}

	/**
	 * Before the looper is ready, handler is still null and the message has no target yet.
	 * Handler.sendMessageAtTime assigns one when it is drained.
	 */
	public final Message obtainMessage(Runnable r) {
		return Message.obtain(handler, r);
	}

	public HandlerThread getThread() {
		return thread;
	}

	@Nullable
	public Handler getHandler() {
		return handler;
	}

	public static class QueuedMessage {
		public Message message;
		/**
		 * Despite the name, this holds an absolute uptime in milliseconds.
		 */
		public long delayMillis;

		public QueuedMessage(Message message, long delayMillis) {
			this.message = message;
			this.delayMillis = delayMillis;
		}
	}

	/**
	 * Handler thread whose loop is restarted after any throwable, so one failing message does not
	 * end the thread.
	 */
	public class LooperThread extends HandlerThread {
		
		public volatile int errorCount = 0;
		public volatile boolean maxErrorsReported = false;

		public LooperThread(String name) {
			super(name);
		}

		@Override
		public void onLooperPrepared() {
			super.onLooperPrepared();

			synchronized (lock) {
				// Created under lock so enqueueMessage sees either null and queues, or the new
				// handler.
				handler = new Handler();
			}

			// Post the dispatcher to drain the queue
			handler.post(new QueueDrainer());
			
			// Looper.loop() is re-entered after each crash. Only the first 5 errors are logged,
			// then one max-errors report, then nothing.
			while(true) {
				try {
					Looper.loop();
				} catch (Throwable e) {
					try {
						InsightManager.flushEvents();
						if (errorCount < 5) {
							ErrorLogger.getInstance().log("NPTH_CATCH", e);
						} else if (!maxErrorsReported) {
							maxErrorsReported = true;
							ErrorLogger.getInstance().log("NPTH_ERR_MAX",
								new RuntimeException());
						}
						errorCount++;
					} catch (Throwable ignore) {
						
					}
				}
			}
		}
	}

	/**
	 * Front-of-queue messages are re-posted before the timed ones.
	 */
	public class QueueDrainer implements Runnable {
		@Override
		public void run() {
			drainFrontQueue();
			drainDelayedQueue();
		}

		public void drainDelayedQueue() {
			while (!messageQueue.isEmpty()) {
				QueuedMessage msg = messageQueue.poll();
				if (handler != null) {
					try {
						// Due times already in the past run as soon as the looper reaches them.
						handler.sendMessageAtTime(msg.message, msg.delayMillis);
					} catch (Throwable t) {
					}
				}
			}
		}

		public void drainFrontQueue() {
			while (!frontQueue.isEmpty()) {
				if (handler != null) {
					try {
						handler.sendMessageAtFrontOfQueue(frontQueue.poll());
					} catch (Throwable t) {
					}
				}
			}
		}
	}

	/**
	 * Static helpers
	 */
	public static <L, O> boolean removeMatching(Collection<L> list, O other, MessageMatcher<? super L, O> comparator) {
		if (list != null && !list.isEmpty() && comparator != null) {
			boolean matched = false;
			try {
				Iterator<L> iter = list.iterator();
				while (iter.hasNext()) {
					if (comparator.matches(iter.next(), other)) {
						iter.remove();
						matched = true;
					}
				}
			} catch (Throwable e) {
			}

			return matched;
		}
		return false;
	}

	/**
	 * Matcher interface
	 */
	public interface MessageMatcher<A, B> {
		boolean matches(A a, B b);
	}
}
