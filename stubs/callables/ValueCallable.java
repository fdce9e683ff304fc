// Stand-in for the billing library's background call that gives a value.
package callables;

public interface ValueCallable extends java.util.concurrent.Callable<Object> {
}
