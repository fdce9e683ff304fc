// Stand-in for the billing library's runnable that hands a background call's value to its sink.
package runnables;

public final class ResultRunnable implements Runnable {
    public final s0.r_2 sink;
    public final Object value;

    public ResultRunnable(s0.r_2 sink, Object value, int mode, boolean flag) {
        this.sink = sink;
        this.value = value;
    }

    @Override
    public void run() {
        sink.a(value);
    }
}
