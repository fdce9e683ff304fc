// Stand-in for the billing library's result sink: gets the value of a finished background call.
package s0;

public interface r_2 {
    void a(Object value);
}
