/*
 * Mutable holder for a length plus a start and end position.
 */
package app.pribevo;

public final class Span {
    public int length;
    public int start;
    public int end;
}
