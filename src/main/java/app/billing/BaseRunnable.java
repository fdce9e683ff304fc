/*
 * Empty abstract base that only marks its subclasses as Runnable.
 */
package app.billing;

public abstract class BaseRunnable implements Runnable {}
