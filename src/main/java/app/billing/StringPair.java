/*
 * Holds a key and a message string that postMessage sends together in one handler message.
 */
package app.billing;

public final class StringPair {
    public String key;
    public String value;
}
