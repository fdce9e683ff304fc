/*
 * Abstract subclass of p1.a_2 with an empty body and no members.
 */
package app.prefs;

public abstract class EmptyAbstractBase3 extends p1.a_2 {
}
