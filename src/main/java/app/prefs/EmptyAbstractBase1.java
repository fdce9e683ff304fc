/*
 * Abstract subclass of p1.a_2 that declares no fields or methods.
 */
package app.prefs;

public abstract class EmptyAbstractBase1 extends p1.a_2 {
}
