package com.lanmelor

import java.util.concurrent.CancellationException

/**
 * Runs [testBody] on [testContext] and fails if the context recorded any exception other than a cancellation.
 */
@Deprecated(
    level = DeprecationLevel.ERROR,
    message = "This API has been deprecated to integrate with Structured Concurrency.",
    replaceWith = ReplaceWith("testContext.runBlockingTest(testBody)", "kotlin.coroutines.test")
)
public fun runTest(testContext: TestScope = TestScope(), testBody: TestScope.() -> Unit) {
  testContext.testBody()
  // Cancellations are expected and ignored; any other recorded exception fails the test, listing
  // all of them. An empty list passes.
  if (!testContext.exceptions.all { it is CancellationException }) {
    throw AssertionError("Coroutine encountered unhandled exceptions:\n" + testContext.exceptions)
  }
}
