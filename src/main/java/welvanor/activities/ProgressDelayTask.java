/*
 * Blocks whatever thread runs it for 2.5 seconds, prints the stack trace if interrupted, and
 * changes no state.
 */
package welvanor.activities;

final class ProgressDelayTask implements Runnable {
  private final StatusVidProgressActivityChloeHailey activity;

  ProgressDelayTask(StatusVidProgressActivityChloeHailey activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      Thread.sleep(2500);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }
}
