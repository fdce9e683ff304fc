/*
 * Holds, per instance, one of three payloads picked by the constructor: a table of countries with
 * prefix patterns, personal names and city names; a listener that results are handed on to; or a
 * table of radio makers with alias spellings and model names. Every constructor ends up in the
 * (int, String) one, which sets the final label, and then fills data and mode so that they match
 * each other. process reads mode on every call and acts only when it is 1, casting data to
 * ResultListener and passing the result on. Because mode and data are public, code that changes
 * one after construction must keep the other matching before process runs.
 */
package radio;

import androidx.emoji2.text.MultiModeHolder;
import androidx.emoji2.text.QsoContext;

import runtime.RequestFactory;

/**
 * A ResultCallback whose process override is steered entirely by the mode field. An instance built
 * by the String, boolean or byte constructor carries a data table but does nothing with any
 * result. One built with a ResultListener relays each result to that listener. formatIndexed is
 * static and reads no instance state, so it can be called without building a catalog, which avoids
 * allocating the large tables below.
 */
public final class RadioCatalog extends callback.ResultCallback {
    /**
     * Assigned once, in the (int, String) constructor, which every other constructor reaches. Each
     * instance therefore keeps exactly the reference it was given, null included. Nothing in this
     * class reads label back, so what it is used for rests with the code that reads the public
     * field.
     */
    public final String label;
    // 0: country catalog, 1: forwards results to a listener, 2: manufacturer catalog
    public int mode;
    /**
     * The runtime type of data depends on mode and on which constructor ran. It is
     * RequestFactory[] after (String) or (String, boolean), ResultListener in mode 1, MultiModeHolder[] in
     * mode 2, and null after (int, String) alone.
     */
    public Object data;
    /**
     * The body is empty, so a call leaves mode, data and result untouched and has no other effect.
     * Being private, it can only be called from inside this class.
     */
    private final void onEmojiReady(QsoContext result) {
    }
    /**
     * Empty like onEmojiReady, so result is neither stored nor forwarded here. Handing a result to
     * a ResultListener happens in process, not in this method.
     */
    private final void onEmojiFailed(QsoContext result) {
    }
    /**
     * Builds a dotted key by string concatenation, with the prefix first and the index second. For
     * example, formatIndexed(3, "US") gives "US.3". A negative index keeps its sign, so (-1, "US")
     * gives "US.-1". A null prefix does not throw, because Java concatenation writes it as the
     * text null, so (3, null) gives "null.3". The method reads no field, so its result depends
     * only on its two arguments.
     */
    public static String formatIndexed(int index, String prefix) {
        // Concatenation runs left to right: the prefix is converted first, then the dot, then the
        // int index as decimal digits. For example, (12, "DE") gives "DE.12", and a large index
        // such as 2147483647 is written out in full with no rounding.
        return prefix + "." + index;
    }
    /**
     * Dispatches on the value of mode at the moment of each call, not on the value fixed at
     * construction, so reassigning the public mode field changes what later calls do. Mode 0, and
     * every value without a case label including 2, finishes without touching result or data. Mode
     * 1 passes result unchanged to the listener held in data.
     */
    @Override public final void process(QsoContext result) {
        // There is no default branch. A mode of 2, -1 or any other unlisted int skips both cases,
        // and the method returns without effect. No exception is raised for an out-of-range mode.
        switch (mode) {
            // This is the country-catalog state, left by the String and (String, boolean)
            // constructors. data holds the RequestFactory array, which this method never consults,
            // so the result is simply dropped.
            case 0:

                // Ends case 0 so control does not fall through into case 1. Without it, a country
                // catalog would cast its RequestFactory array to ResultListener and throw
                // ClassCastException on every call.
                break;

            // This is the listener state, set by the (String, ResultListener) constructor. The
            // cast on the next line requires data to still be a ResultListener. If data has been
            // replaced with another type, the cast throws ClassCastException. If data is null, for
            // example because that constructor got a null listener, the cast succeeds but the
            // onResult call throws NullPointerException. result is passed on as received, null
            // included.
            case 1:

                ((ResultListener)data).onResult(result);
                // After onResult returns, control leaves the switch and process returns. An
                // exception thrown by onResult is not caught here, so it reaches whatever called
                // process, and no state in this object is changed either way.
                break;

        }
    }
    /**
     * Builds the country catalog by chaining to the (String, boolean) constructor, which sets
     * label through the base constructor and fills data with the RequestFactory table, then fixes
     * mode. Each call allocates a new outer array and new RequestFactory objects, so replacing an
     * element in one instance's array does not affect another instance. The string literals inside
     * are shared constants, as Java interns all literals.
     */
    public RadioCatalog(String label) {
        // Java requires this(...) to be the first statement. The false value is not read by the
        // target constructor; it only selects the boolean overload, which is the one that builds
        // the country table.
        this(label, false);
        // The (String, boolean) path never assigns mode, and an int field starts at 0, so mode is
        // already 0 at this point. After this line the instance is in the state where process
        // ignores every result it receives.
        mode = 0;
    }

    /**
     * This is the base constructor that every other constructor reaches, either directly or
     * through (String, boolean). Because label is final, it has to be assigned here exactly once.
     * variant is not read, so (5, "x") and (0, "x") produce the same state: mode 0 and data null.
     * Called directly, it yields an instance whose process does nothing, since mode 0 has no
     * action.
     */
    public RadioCatalog(int variant, String label) {
        // Stores the reference as given, without checking it. A null label is accepted and, since
        // the field is final, stays null for the life of the instance.
        this.label = label;
    }

    /**
     * Builds a relay: after construction, each process call hands its result to node. There is no
     * null check, so a null node is stored, and the failure shows only later, when process runs
     * with mode 1.
     */
    public RadioCatalog(String label, ResultListener node) {
        // The 0 fills the base constructor's unread variant parameter. Since this(...) must come
        // first, label is set before data and mode are assigned below.
        this(0, label);
        // The listener is stored as Object, and its ResultListener type is recovered by the cast
        // in process. That cast works only while this assignment and mode 1 stay paired.
        data = node;
        // Switches process to forwarding. Assigning data and then mode, both in this constructor,
        // gives the instance the mode 1 plus ResultListener pairing before any caller can reach
        // it.
        mode = 1;
    }

    /**
     * Builds the country catalog. It chains to the base constructor for label, leaves mode at its
     * default of 0, then fills data with 31 RequestFactory entries, from UNITED STATES at index 0
     * to CZECHIA at index 30. unused is never read and only separates this overload from the
     * (String, byte) one, so passing true gives exactly the same table as false.
     */
    public RadioCatalog(String label, boolean unused) {
        // Sets only label. Until the next statement finishes, data is still null and mode is 0,
        // and nothing else runs in between.
        this(0, label);
        // Each RequestFactory receives five arguments in the same order: a country name in
        // capitals, a two-letter code, an array of prefix patterns, an array of personal names and
        // an array of city names. Each pattern is a prefix followed by one to four dots, such as
        // "KI6...", "N2..", "WZ9." or "VK2....". The same prefix can appear with different dot
        // counts as separate elements, as in "VE3..." and "VE3..". Array sizes differ per country:
        // Argentina has five cities and Czechia seven, so code that indexes these arrays must use
        // each array's own length.
        data = new RequestFactory[]{
                new RequestFactory("UNITED STATES", "US", new String[]{"KI6...",

                            "KE7...",

                            "KE5...",

                            "KJ4...",

                            "KI4...",

                            "KG6...",

                            "KG4...",

                            "KC2...",

                            "KC0...",

                            "KD7...",

                            "KD5...",

                            "KC8...",

                            "KB3...",

                            "KC9...",

                            "KB1...",

                            "N8...",

                            "N3...",

                            "N9...",

                            "N0...",

                            "N1...",

                            "N2...",

                            "N7...",

                            "KD8...",

                            "KF7...",

                            "KB9...",

                            "KF4...",

                            "KC7...",

                            "KC5...",

                            "KE4...",

                            "N4...",

                            "N5...",

                            "KD4...",

                            "KJ6...",

                            "KF6...",

                            "KD0...",

                            "KE6...",

                            "N6...",

                            "KB0...",

                            "KB8...",

                            "KD6...",

                            "KB7...",

                            "KB2...",

                            "KB5...",

                            "KF5...",

                            "W4...",

                            "KC6...",

                            "KC4...",

                            "K4...",

                            "W6...",

                            "W5...",

                            "WA4...",

                            "K6...",

                            "W7...",

                            "KA1...",

                            "KA3...",

                            "K5...",

                            "K7...",

                            "WA2...",

                            "WA6...",

                            "W8...",

                            "KA9...",

                            "WB4...",

                            "W0...",

                            "W1...",

                            "WB2...",

                            "KB4...",

                            "WB6...",

                            "KB6...",

                            "W9...",

                            "K9...",

                            "KA0...",

                            "K0...",

                            "KA8...",

                            "W2...",

                            "KA7...",

                            "KA5...",

                            "K8...",

                            "K1...",

                            "W3...",

                            "KA4...",

                            "KA2...",

                            "K2...",

                            "WB5...",

                            "WB9...",

                            "K3...",

                            "WB0...",

                            "KA6...",

                            "WP4...",

                            "WB8...",

                            "WD4...",

                            "WA1...",

                            "WD8...",

                            "WB7...",

                            "WA3...",

                            "WA7...",

                            "WA5...",

                            "WA8...",

                            "WA0...",

                            "WA9...",

                            "WB3...",

                            "KK4...",

                            "WD9...",

                            "WD5...",

                            "WD0...",

                            "WB1...",

                            "WD6...",

                            "WH6...",

                            "N2..",

                            "N0..",

                            "K6..",

                            "K3..",

                            "K0..",

                            "N7..",

                            "K9..",

                            "K5..",

                            "K2..",

                            "W6..",

                            "W0..",

                            "N6..",

                            "K7..",

                            "W9..",

                            "N5..",

                            "N3..",

                            "K8..",

                            "K1..",

                            "W8..",

                            "W3..",

                            "N9..",

                            "N8..",

                            "N1..",

                            "W7..",

                            "KL2..",

                            "W5..",

                            "W2..",

                            "N4..",

                            "K4..",

                            "KL1..",

                            "AJ4..",

                            "W1..",

                            "W4..",

                            "WL7...",

                            "AF6..",

                            "AD7..",

                            "KP4...",

                            "AC7..",

                            "WH7..",

                            "NH7..",

                            "AI4..",

                            "AE6..",

                            "AG4..",

                            "AB8..",

                            "AD5..",

                            "AE5..",

                            "AB9..",

                            "WP3..",

                            "AD6..",

                            "AB0..",

                            "AB2..",

                            "AA9..",

                            "AF4..",

                            "AA3..",

                            "AA1..",

                            "AC0..",

                            "AA7..",

                            "AC5..",

                            "AC4..",

                            "KK7..",

                            "KK5..",

                            "AA8..",

                            "AE4..",

                            "AA2..",

                            "AA0..",

                            "AB7..",

                            "AB6..",

                            "AC6..",

                            "AD4..",

                            "AB5..",

                            "KT4..",

                            "KG8..",

                            "KM5..",

                            "KD1..",

                            "KR4..",

                            "KS4..",

                            "KM6..",

                            "KJ7..",

                            "KI7..",

                            "AA4..",

                            "KH6...",

                            "KF9..",

                            "AA5..",

                            "KE3..",

                            "KU4..",

                            "KO4..",

                            "KL7...",

                            "KK6..",

                            "KL7..",

                            "KN6..",

                            "AA6..",

                            "AB4..",

                            "KP4..",

                            "KL0..",

                            "KI5..",

                            "KF8..",

                            "KG0..",

                            "KO6..",

                            "KQ4..",

                            "KN4..",

                            "KJ5..",

                            "KF0..",

                            "KH0..",

                            "KG7..",

                            "KF2..",

                            "KQ6..",

                            "WL7..",

                            "KD3..",

                            "WH6..",

                            "KH7..",

                            "KK4..",

                            "KC1..",

                            "KM4..",

                            "KE2..",

                            "NL7..",

                            "KE9..",

                            "KG5..",

                            "NP3..",

                            "KI4..",

                            "KH6..",

                            "KF7..",

                            "KJ4..",

                            "KD8..",

                            "KJ6..",

                            "KI0..",

                            "KE8..",

                            "KE7..",

                            "KE0..",

                            "KD4..",

                            "KB4..",

                            "KF4..",

                            "KH2..",

                            "KB5..",

                            "AB1..",

                            "KD0..",

                            "AE7..",

                            "KA1..",

                            "KC8..",

                            "KE5..",

                            "KD7..",

                            "KD2..",

                            "KB9..",

                            "KC4..",

                            "KG2..",

                            "KF5..",

                            "KI6..",

                            "KC5..",

                            "KC9..",

                            "KG9..",

                            "KE4..",

                            "KC7..",

                            "KB8..",

                            "KD9..",

                            "KB1..",

                            "KB0..",

                            "WP4..",

                            "AB3..",

                            "KC0..",

                            "AL7..",

                            "KD5..",

                            "KB3..",

                            "NH6..",

                            "KC3..",

                            "KC2..",

                            "KF6..",

                            "KG6..",

                            "KB7..",

                            "AH6..",

                            "KB2..",

                            "KE6..",

                            "KD6..",

                            "KB6..",

                            "NP4..",

                            "NP2..",

                            "KE1..",

                            "AK4..",

                            "AC8..",

                            "NH2..",

                            "KI8..",

                            "KD2...",

                            "WN4...",

                            "KL3..",

                            "KV4..",

                            "WN8...",

                            "KR6..",

                            "AC2..",

                            "WA4..",

                            "WN9...",

                            "NC4..",

                            "WN5...",

                            "WN2...",

                            "WN6...",

                            "WX4...",

                            "AG6..",

                            "KF3..",

                            "WA7..",

                            "WN0...",

                            "WN7...",

                            "WX5...",

                            "WN3...",

                            "WA5..",

                            "WN1...",

                            "WA6..",

                            "WW4..",

                            "WP2...",

                            "WD2...",

                            "KY4..",

                            "AH2..",

                            "KY4...",

                            "KP3..",

                            "KP2..",

                            "KN4...",

                            "WB4..",

                            "WH2...",

                            "KZ5..",

                            "WX4..",

                            "WA2..",

                            "NM5..",

                            "KN6...",

                            "AH0..",

                            "KN7...",

                            "WA1..",

                            "KN0...",

                            "NA4..",

                            "KW4..",

                            "WX9...",

                            "KN9...",

                            "KN2...",

                            "KH8..",

                            "WV8..",

                            "KN5...",

                            "KN3...",

                            "KG4..",

                            "WV2...",

                            "NJ2..",

                            "KN8...",

                            "WV6...",

                            "WE4...",

                            "WD4..",

                            "WR4..",

                            "WX0...",

                            "WV8...",

                            "WA0..",

                            "WA9..",

                            "WX8...",

                            "WE4..",

                            "NY2..",

                            "NN4..",

                            "KN1...",

                            "KK6...",

                            "WI9...",

                            "WA8..",

                            "NA7..",

                            "WX5..",

                            "WW5..",

                            "WA3..",

                            "KR4...",

                            "AK7..",

                            "WZ9.",

                            "WZ8.",

                            "WZ7.",

                            "WZ6.",

                            "WZ5.",

                            "WZ4.",

                            "WZ1.",

                            "WZ0.",

                            "WY9.",

                            "WY7.",

                            "WY6.",

                            "WY5.",

                            "WY4.",

                            "WY3.",

                            "WY2.",

                            "WY1.",

                            "WY0.",

                            "WX9.",

                            "WX8.",

                            "WX7.",

                            "WX5.",

                            "WX4.",

                            "WX3.",

                            "WX2...",

                            "WX2.",

                            "WX1.",

                            "WX0.",

                            "WW9.",

                            "WW8.",

                            "WW7.",

                            "WW6.",

                            "WW4...",

                            "WW4.",

                            "WW3.",

                            "WW2.",

                            "WW1.",

                            "WV9.",

                            "WV7.",

                            "WV5.",

                            "WV4.",

                            "WV3.",

                            "WV1.",

                            "WU7.",

                            "WU4.",

                            "WU1.",

                            "WT9.",

                            "WT7.",

                            "WT5.",

                            "WT4.",

                            "WT3.",

                            "WT1.",

                            "WT0.",

                            "WS9.",

                            "WS8.",

                            "WS7.",

                            "WS6.",

                            "WS5.",

                            "WS4.",

                            "WS3.",

                            "WS2.",

                            "WS1.",

                            "WR9.",

                            "WR6.",

                            "WR5.",

                            "WR4.",

                            "WR3.",

                            "WR1.",

                            "WR0.",

                            "WQ7.",

                            "WQ5.",

                            "WQ4.",

                            "WQ2.",

                            "WQ1.",

                            "WP3.",

                            "WP2.",

                            "WO7.",

                            "WO5.",

                            "WO4.",

                            "WO1.",

                            "WN9.",

                            "WN7.",

                            "WN6.",

                            "WN5.",

                            "WN4.",

                            "WN3.",

                            "WN2.",

                            "WM9.",

                            "WM8.",

                            "WM7.",

                            "WM6.",

                            "WM5.",

                            "WM4.",

                            "WM3.",

                            "WM2.",

                            "WM1.",

                            "WM0.",

                            "WK9.",

                            "WK8.",

                            "WK6.",

                            "WK5.",

                            "WK4.",

                            "WK3.",

                            "WK2.",

                            "WK1.",

                            "WK0.",

                            "WJ7.",

                            "WJ6.",

                            "WJ4.",

                            "WJ3.",

                            "WJ2.",

                            "WJ1.",

                            "WJ0.",

                            "WI9.",

                            "WI8.",

                            "WI7.",

                            "WI6.",

                            "WI5.",

                            "WI1.",

                            "WH6.",

                            "WH0...",

                            "WH0.",

                            "WG8.",

                            "WG7.",

                            "WG6.",

                            "WG5.",

                            "WG2.",

                            "WG1.",

                            "WF9.",

                            "WF7.",

                            "WF6.",

                            "WF5.",

                            "WF4.",

                            "WF2.",

                            "WF1.",

                            "WE7.",

                            "WE6.",

                            "WE5.",

                            "WE4.",

                            "WE2.",

                            "WE1.",

                            "WE0.",

                            "WD8.",

                            "WD7.",

                            "WD6.",

                            "WD5.",

                            "WD4.",

                            "WD3.",

                            "WD2.",

                            "WD1.",

                            "WD0.",

                            "WC9.",

                            "WC8.",

                            "WC7.",

                            "WC6.",

                            "WC5.",

                            "WC4.",

                            "WC3.",

                            "WC2.",

                            "WC1.",

                            "WC0.",

                            "WB9.",

                            "WB8.",

                            "WB7.",

                            "WB6.",

                            "WB5.",

                            "WB3.",

                            "WB2.",

                            "WB1.",

                            "WA9.",

                            "WA8.",

                            "WA7.",

                            "WA6.",

                            "WA5.",

                            "WA3.",

                            "WA2.",

                            "WA1.",

                            "NZ7.",

                            "NZ5.",

                            "NZ4.",

                            "NZ1.",

                            "NY7.",

                            "NY6.",

                            "NY5.",

                            "NY4.",

                            "NY3.",

                            "NY2.",

                            "NY0.",

                            "NX8.",

                            "NX7.",

                            "NX6.",

                            "NX5.",

                            "NX4.",

                            "NX3.",

                            "NX1.",

                            "NX0.",

                            "NW7.",

                            "NW6.",

                            "NW5.",

                            "NW4.",

                            "NV7.",

                            "NV6.",

                            "NV5.",

                            "NV4.",

                            "NV0.",

                            "NU7.",

                            "NU6.",

                            "NU4.",

                            "NT9.",

                            "NT7.",

                            "NT6.",

                            "NT4.",

                            "NT3.",

                            "NT2.",

                            "NT1.",

                            "NT0.",

                            "NS9.",

                            "NS7.",

                            "NS5.",

                            "NS1.",

                            "NR9.",

                            "NR7.",

                            "NR5.",

                            "NR4.",

                            "NR2.",

                            "NQ7.",

                            "NQ5.",

                            "NQ4.",

                            "NP4.",

                            "NP3.",

                            "NP2.",

                            "NO6.",

                            "NO1.",

                            "NO0.",

                            "NN8.",

                            "NN7.",

                            "NN6.",

                            "NN5.",

                            "NN4.",

                            "NN3.",

                            "NN2.",

                            "NN0.",

                            "NM7.",

                            "NM6.",

                            "NM5.",

                            "NM4.",

                            "NM2.",

                            "NK7.",

                            "NK6.",

                            "NK5.",

                            "NK4.",

                            "NJ7.",

                            "NJ5.",

                            "NJ2.",

                            "NI8.",

                            "NI7.",

                            "NI6.",

                            "NI5.",

                            "NI4.",

                            "NI0.",

                            "NH0.",

                            "NG7.",

                            "NG6.",

                            "NG5.",

                            "NG4.",

                            "NG3.",

                            "NF7.",

                            "NF6.",

                            "NF5.",

                            "NF4.",

                            "NE9.",

                            "NE8.",

                            "NE7.",

                            "NE6.",

                            "NE5.",

                            "NE4.",

                            "NE2.",

                            "NE1.",

                            "NE0.",

                            "ND7.",

                            "ND6.",

                            "ND5.",

                            "ND4.",

                            "ND0.",

                            "NC7.",

                            "NC6.",

                            "NC5.",

                            "NC4.",

                            "NB7.",

                            "NB6.",

                            "NB5.",

                            "NB4.",

                            "NB1.",

                            "NA9.",

                            "NA7.",

                            "NA6.",

                            "NA5.",

                            "NA4.",

                            "NA3.",

                            "NA2.",

                            "NA1.",

                            "NA0.",

                            "KZ7.",

                            "KZ5.",

                            "KZ4.",

                            "KZ1.",

                            "KY5.",

                            "KY4.",

                            "KY0.",

                            "KX9.",

                            "KX7.",

                            "KX6.",

                            "KX5.",

                            "KX4.",

                            "KX2.",

                            "KX1.",

                            "KX0.",

                            "KW9.",

                            "KW8.",

                            "KW7.",

                            "KW6.",

                            "KW5.",

                            "KW4...",

                            "KW3.",

                            "KW0.",

                            "KV7.",

                            "KV6.",

                            "KV5.",

                            "KV4.",

                            "KV2.",

                            "KV1.",

                            "KU7.",

                            "KU6.",

                            "KU4.",

                            "KT9.",

                            "KT8.",

                            "KT7.",

                            "KT5.",

                            "KT3.",

                            "KT2.",

                            "KT1.",

                            "KT0.",

                            "KS7.",

                            "KS5.",

                            "KS3.",

                            "KS2.",

                            "KS1.",

                            "KS0.",

                            "KR9.",

                            "KR8.",

                            "KR7.",

                            "KR6.",

                            "KR4.",

                            "KQ7.",

                            "KQ6.",

                            "KQ5.",

                            "KQ4.",

                            "KP4.",

                            "KP3.",

                            "KP2.",

                            "KO7.",

                            "KO6.",

                            "KO5.",

                            "KO4.",

                            "KO1.",

                            "KN8.",

                            "KN7.",

                            "KN6.",

                            "KN4.",

                            "KN1.",

                            "KM8.",

                            "KM7.",

                            "KM5.",

                            "KM4.",

                            "KM1.",

                            "KM0.",

                            "KL7.",

                            "KK8.",

                            "KK7.",

                            "KK6.",

                            "KK5.",

                            "KK4.",

                            "KK3.",

                            "KK2.",

                            "KK1.",

                            "KK0.",

                            "KJ8.",

                            "KJ7.",

                            "KJ6.",

                            "KJ4.",

                            "KJ2.",

                            "KJ0.",

                            "KI7.",

                            "KI6.",

                            "KI5.",

                            "KI4.",

                            "KI3.",

                            "KI2.",

                            "KH6.",

                            "KH2.",

                            "KH0.",

                            "KG9.",

                            "KG8.",

                            "KG7.",

                            "KG5.",

                            "KG4.",

                            "KG0.",

                            "KF7.",

                            "KF6.",

                            "KF5.",

                            "KF4.",

                            "KF2.",

                            "KF1.",

                            "KF0.",

                            "KE9.",

                            "KE7.",

                            "KE6.",

                            "KE5.",

                            "KE4.",

                            "KE3.",

                            "KE2.",

                            "KE1.",

                            "KE0.",

                            "KD9.",

                            "KD8.",

                            "KD7.",

                            "KD6.",

                            "KD5.",

                            "KD4.",

                            "KD3.",

                            "KD2.",

                            "KD1.",

                            "KD0.",

                            "KC9.",

                            "KC7.",

                            "KC6.",

                            "KC5.",

                            "KC2.",

                            "KC1.",

                            "KC0.",

                            "KB9.",

                            "KB8.",

                            "KB7.",

                            "KB6.",

                            "KB4.",

                            "KB3.",

                            "KB2.",

                            "KB1.",

                            "KB0.",

                            "KA9.",

                            "KA8.",

                            "KA6.",

                            "KA5.",

                            "KA4.",

                            "KA3.",

                            "KA1.",

                            "KA0.",

                            "AL2.",

                            "AK9.",

                            "AK8.",

                            "AK7.",

                            "AK5.",

                            "AK4.",

                            "AK3.",

                            "AK2.",

                            "AK1.",

                            "AJ7.",

                            "AJ6.",

                            "AJ5.",

                            "AJ4.",

                            "AJ3.",

                            "AJ2.",

                            "AJ1.",

                            "AJ0.",

                            "AI9.",

                            "AI8.",

                            "AI7.",

                            "AI6.",

                            "AI5.",

                            "AI4.",

                            "AI3.",

                            "AI2.",

                            "AI1.",

                            "AI0.",

                            "AH6.",

                            "AG8.",

                            "AG7.",

                            "AG6.",

                            "AG5.",

                            "AG3.",

                            "AF9.",

                            "AF8.",

                            "AF7.",

                            "AF6.",

                            "AF5.",

                            "AF4.",

                            "AF2.",

                            "AF1.",

                            "AE8.",

                            "AE7.",

                            "AE5.",

                            "AE3.",

                            "AE1.",

                            "AE0.",

                            "AD9.",

                            "AD6.",

                            "AD5.",

                            "AD4.",

                            "AD3.",

                            "AD2.",

                            "AD1.",

                            "AD0.",

                            "AC8.",

                            "AC7.",

                            "AC6.",

                            "AC5.",

                            "AC4.",

                            "AC3.",

                            "AC2.",

                            "AC1.",

                            "AC0.",

                            "AB9.",

                            "AB8.",

                            "AB7.",

                            "AB6.",

                            "AB5.",

                            "AB3.",

                            "AB2.",

                            "AB1.",

                            "AB0.",

                            "AA9.",

                            "AA8.",

                            "AA7.",

                            "AA6.",

                            "AA5.",

                            "AA3.",

                            "AA2.",

                            "AA1.",

                            "AA0."},

                        new String[]{"ROBERT", "JOHN", "JAMES", "DAVID", "WILLIAM", "MICHAEL", "RICHARD", "CHARLES", "THOMAS", "JOSEPH", "DONALD", "PAUL", "MARK", "KENNETH", "DANIEL", "GEORGE", "RONALD", "STEVEN", "GARY", "EDWARD", "STEPHEN", "CHRISTOPHER", "BRIAN", "JEFFREY", "LARRY", "TIMOTHY", "SCOTT", "KEVIN", "MATTHEW", "DENNIS", "FRANK", "ANDREW", "DOUGLAS", "PETER", "RAYMOND", "ERIC", "GREGORY", "BRUCE", "JERRY", "MARY", "ROGER", "GERALD", "ANTHONY", "WALTER", "JACK", "JASON", "CARL", "HAROLD", "PATRICK", "ALAN"},

                        new String[]{"ALBUQUERQUE", "ANAHEIM", "ANCHORAGE", "ARLINGTON", "ATLANTA", "AURORA", "AUSTIN", "BAKERSFIELD", "BALTIMORE", "BOSTON", "BUFFALO", "CHANDLER", "CHARLOTTE", "CHICAGO", "CHULA VISTA", "CINCINNATI", "CLEVELAND", "COLORADO SPRINGS", "COLUMBUS", "CORPUS CHRISTI", "DALLAS", "DENVER", "DETROIT", "DURHAM", "EL PASO", "FORT WAYNE", "FORT WORTH", "FRESNO", "GREENSBORO", "HENDERSON", "HONOLULU", "HOUSTON", "INDIANAPOLIS", "IRVINE", "JACKSONVILLE", "JERSEY CITY", "KANSAS CITY", "LAREDO", "LAS VEGAS", "LEXINGTON", "LINCOLN", "LONG BEACH", "LOS ANGELES", "LOUISVILLE", "LUBBOCK", "MADISON", "MEMPHIS", "MESA", "MIAMI", "MILWAUKEE", "MINNEAPOLIS", "NASHVILLE", "NEW ORLEANS", "NEW YORK", "NEWARK", "OAKLAND", "OKLAHOMA CITY", "OMAHA", "ORLANDO", "PHILADELPHIA", "PHOENIX", "PITTSBURGH", "PLANO", "PORTLAND", "RALEIGH", "RENO", "RIVERSIDE", "SACRAMENTO", "SAINT PAUL", "SAN ANTONIO", "SAN DIEGO", "SAN FRANCISCO", "SAN JOSE", "SANTA ANA", "SCOTTSDALE", "SEATTLE", "ST LOUIS", "ST PETERSBURG", "STOCKTON", "TAMPA", "TOLEDO", "TUCSON", "TULSA", "VIRGINIA BEACH", "WASHINGTON", "WICHITA"}

                )
                ,new RequestFactory("UNITED KINGDOM", "GB", new String[]{"G4...",

                            "G0...",

                            "M3...",

                            "G3...",

                            "G1...",

                            "G7...",

                            "G6...",

                            "G8...",

                            "M0...",

                            "2E0...",

                            "M1...",

                            "2E1...",

                            "M6...",

                            "GM0...",

                            "GM4...",

                            "GW4...",

                            "GW0...",

                            "MM3...",

                            "MW3...",

                            "GM3...",

                            "MI3...",

                            "MM0...",

                            "GM1...",

                            "GI4...",

                            "GW3...",

                            "GM7...",

                            "G2...",

                            "MW0...",

                            "GW6...",

                            "GW1...",

                            "GW7...",

                            "M5...",

                            "2M0...",

                            "VP9..",

                            "GI0...",

                            "GM6...",

                            "GM8...",

                            "GW8...",

                            "2W0...",

                            "MI0...",

                            "GB2...",

                            "GB0...",

                            "GI7...",

                            "ZF2..",

                            "VP2...",

                            "GI6...",

                            "MM1...",

                            "GI3...",

                            "VP8...",

                            "2I0...",

                            "MW6...",

                            "MW1...",

                            "GB3..",

                            "GB4...",

                            "GI1...",

                            "G3..",

                            "G8..",

                            "G5..",

                            "MM6...",

                            "GI8...",

                            "G2..",

                            "G6..",

                            "G4..",

                            "MB7...",

                            "MI6...",

                            "2W1...",

                            "MI1...",

                            "MR0...",

                            "2M1...",

                            "GB2..",

                            "GD4...",

                            "GB1...",

                            "VQ9..",

                            "MD3...",

                            "GB5...",

                            "MX0...",

                            "GD0...",

                            "2R0...",

                            "VP9...",

                            "GR4...",

                            "ZC4..",

                            "ZB2..",

                            "VP2..",

                            "GD3...",

                            "ZD8..",

                            "MM5...",

                            "MI5...",

                            "VS6..",

                            "MW5...",

                            "GB0..",

                            "GB7..",

                            "GU0...",

                            "G5...",

                            "MS0...",

                            "GU4...",

                            "ZF1..",

                            "GR3...",

                            "GB6...",

                            "MJ0...",

                            "GX4...",

                            "GR0...",

                            "GB5..",

                            "VS6...",

                            "MD0...",

                            "GU3...",

                            "GD7...",

                            "GB4..",

                            "VP9.",

                            "GX0...",

                            "GB7...",

                            "GB3...",

                            "2D0..."}

        , new String[]{"JOHN", "DAVID", "PAUL", "PETER", "IAN", "MARK", "STEVE", "RICHARD", "MIKE", "DAVE", "CHRIS", "ALAN", "MICHAEL", "ROBERT", "BRIAN", "ANDY", "ANDREW", "TONY", "COLIN", "GRAHAM", "MARTIN", "JAMES", "STEPHEN", "SIMON", "KEITH", "KEVIN", "JIM", "BOB", "NIGEL", "ROGER", "GEORGE", "GARY", "STUART", "WILLIAM", "KEN", "DEREK", "NEIL", "PHILIP", "PHIL", "TOM", "ANTHONY", "BARRY", "ROY", "GEOFF", "TERRY", "NICK", "BILL", "CHRISTOPHER", "RAY", "ADRIAN"}

        , new String[]{"BIRMINGHAM", "BLACKPOOL", "BOLTON", "BRADFORD", "BRIGHTON", "BRISTOL", "COVENTRY", "DERBY", "DUDLEY", "HUDDERSFIELD", "HULL", "IPSWICH", "LEEDS", "LEICESTER", "LIVERPOOL", "LONDON", "LUTON", "MANCHESTER", "MIDDLESBROUGH", "MILTON KEYNES", "NEWCASTLE", "NORTHAMPTON", "NORWICH", "NOTTINGHAM", "PETERBOROUGH", "PLYMOUTH", "POOLE", "PORTSMOUTH", "PRESTON", "READING", "SHEFFIELD", "SOUTHAMPTON", "SOUTHEND ON SEA", "STOCKPORT", "STOKE ON TRENT", "SUNDERLAND", "TELFORD", "WALSALL", "WEST BROMWICH", "WOLVERHAMPTON"}

                )
                ,new RequestFactory("CANADA", "CA", new String[]{"VE3...",

                            "VE2...",

                            "VE7...",

                            "VA3...",

                            "VA2...",

                            "VE6...",

                            "VA7...",

                            "VE1...",

                            "VE4...",

                            "VE9...",

                            "VA6...",

                            "VE5...",

                            "VO1...",

                            "VE2..",

                            "VA3..",

                            "VE7..",

                            "VE3..",

                            "VE6..",

                            "VE1..",

                            "VE0...",

                            "VO1..",

                            "VA7..",

                            "VE5..",

                            "VE4..",

                            "VA2..",

                            "VE9..",

                            "VA6..",

                            "VY2..",

                            "VY1..",

                            "VO2..",

                            "VA1...",

                            "VY2...",

                            "VE8..",

                            "VE0..",

                            "VA4...",

                            "VY1...",

                            "VO2...",

                            "VA5...",

                            "VA1..",

                            "VE8..."}

        , new String[]{"ROBERT", "JOHN", "DAVID", "WILLIAM", "JAMES", "MICHAEL", "RICHARD", "DONALD", "PAUL", "PETER", "MICHEL", "DANIEL", "RONALD", "JEAN", "PIERRE", "GEORGE", "BRIAN", "JOSEPH", "KENNETH", "DOUGLAS", "THOMAS", "CLAUDE", "CHARLES", "GORDON", "EDWARD", "DENIS", "JACQUES", "GILLES", "ERIC", "RAYMOND", "STEPHEN", "MARTIN", "MARK", "MARC", "GUY", "BRUCE", "MARIO", "GARY", "ROGER", "PATRICK", "CHRISTOPHER", "WAYNE", "ANDREW", "KEVIN", "ALAIN", "ALAN", "FRANK", "GERALD", "ALLAN", "IAN"}

        , new String[]{"ABBOTSFORD", "AJAX", "BARRIE", "BRAMPTON", "BURLINGTON", "BURNABY", "CALGARY", "CAMBRIDGE", "COQUITLAM", "EDMONTON", "GATINEAU", "GREATER SUDBURY", "GUELPH", "HALIFAX", "HAMILTON", "KELOWNA", "KINGSTON", "KITCHENER", "LANGLEY", "LAVAL", "LEVIS", "LONDON", "LONGUEUIL", "MARKHAM", "MILTON", "MISSISSAUGA", "MONTREAL", "OAKVILLE", "OSHAWA", "OTTAWA", "QUEBEC CITY", "REGINA", "RICHMOND", "RICHMOND HILL", "SAANICH", "SAGUENAY", "SASKATOON", "SHERBROOKE", "ST CATHARINES", "ST JOHNS", "SURREY", "TERREBONNE", "THUNDER BAY", "TORONTO", "TROIS RIVIERES", "VANCOUVER", "VAUGHAN", "WHITBY", "WINDSOR", "WINNIPEG"}

                )
                ,new RequestFactory("ITALY", "IT", new String[]{"IW2...",

                            "IK2...",

                            "IW3...",

                            "IT9...",

                            "IW1...",

                            "IW0...",

                            "I2...",

                            "I1...",

                            "IK1...",

                            "IK8...",

                            "I0...",

                            "IW4...",

                            "IW8...",

                            "IK4...",

                            "IW5...",

                            "IV3...",

                            "IK0...",

                            "I4...",

                            "IW7...",

                            "IW9...",

                            "IK7...",

                            "IZ8...",

                            "IK5...",

                            "I5...",

                            "IN3...",

                            "IW6...",

                            "IK6...",

                            "IZ1...",

                            "I8...",

                            "I3...",

                            "IZ0...",

                            "IK3...",

                            "IZ2...",

                            "IS0...",

                            "IZ3...",

                            "I6...",

                            "I7...",

                            "IZ5...",

                            "IZ4...",

                            "IZ7...",

                            "IZ6...",

                            "IW3..",

                            "I0..",

                            "IX1...",

                            "IW1..",

                            "IC8...",

                            "I2..",

                            "I1..",

                            "IW0..",

                            "IW4..",

                            "IW5..",

                            "IQ8..",

                            "IW2..",

                            "IQ1..",

                            "IQ3..",

                            "IW8..",

                            "IW7..",

                            "IQ0..",

                            "I4..",

                            "IQ2..",

                            "I5..",

                            "IW9..",

                            "IQ9..",

                            "II0...",

                            "IQ5..",

                            "IW6.."}

        , new String[]{"GIUSEPPE", "GIOVANNI", "ANTONIO", "ROBERTO", "FRANCESCO", "PAOLO", "MARCO", "MARIO", "LUIGI", "FRANCO", "GIORGIO", "CARLO", "CLAUDIO", "ANDREA", "MAURIZIO", "MASSIMO", "ALESSANDRO", "STEFANO", "ANGELO", "VINCENZO", "SERGIO", "SALVATORE", "PIETRO", "ALBERTO", "MAURO", "LUCIANO", "BRUNO", "MICHELE", "DOMENICO", "FABIO", "LUCA", "GIANCARLO", "ENRICO", "NICOLA", "ALDO", "VITTORIO", "LORENZO", "GIANFRANCO", "RENATO", "FABRIZIO", "DANIELE", "RICCARDO", "ENZO", "GIANNI", "DAVIDE", "GABRIELE", "GUIDO", "PIERO", "PASQUALE", "RAFFAELE"}

        , new String[]{"AFRAGOLA", "ALESSANDRIA", "ALTAMURA", "ANCONA", "ANDRIA", "APRILIA", "AQUILA", "AREZZO", "ASTI", "BARI", "BARLETTA", "BERGAMO", "BOLOGNA", "BOLZANO", "BRESCIA", "BRINDISI", "BUSTO ARSIZIO", "CAGLIARI", "CARPI", "CARRARA", "CASERTA", "CASORIA", "CASTELLAMMARE DI STABIA", "CATANIA", "CATANZARO", "CESENA", "CINISELLO BALSAMO", "COMO", "COSENZA", "CREMONA", "CROTONE", "FERRARA", "FIUMICINO", "FLORENCE", "FOGGIA", "GELA", "GENOA", "GIUGLIANO IN CAMPANIA", "GROSSETO", "GUIDONIA MONTECELIO", "IMOLA", "LA SPEZIA", "LAMEZIA TERME", "LATINA", "LECCE", "LIVORNO", "LUCCA", "MARSALA", "MASSA", "MESSINA", "MILAN", "MODENA", "MONZA", "NAPLES", "NOVARA", "PADUA", "PALERMO", "PARMA", "PAVIA", "PERUGIA", "PESARO", "PESCARA", "PIACENZA", "PISA", "PISTOIA", "POMEZIA", "POTENZA", "POZZUOLI", "PRATO", "QUARTU SANT ELENA", "RAGUSA", "RAVENNA", "REGGIO CALABRIA", "REGGIO EMILIA", "RIMINI", "ROME", "SALERNO", "SASSARI", "SESTO SAN GIOVANNI", "SONDRIO", "SYRACUSE", "TARANTO", "TERNI", "TORRE DEL GRECO", "TRAPANI", "TRENTO", "TREVISO", "TRIESTE", "TURIN", "UDINE", "VARESE", "VENICE", "VERONA", "VICENZA", "VIGEVANO", "VITERBO", "VITTORIA"}

                )
                ,new RequestFactory("RUSSIA", "RU", new String[]{"UA3...",

                            "UA9...",

                            "RA3...",

                            "UA4...",

                            "UA0...",

                            "UA6...",

                            "RA4...",

                            "RA9...",

                            "UA1...",

                            "RA6...",

                            "RV6...",

                            "RA0...",

                            "RW6...",

                            "RZ6...",

                            "RK3...",

                            "RV3...",

                            "RX6...",

                            "RA1...",

                            "RX3...",

                            "RA3..",

                            "RW4...",

                            "RV0...",

                            "UA9..",

                            "RN3...",

                            "UA6..",

                            "UA3..",

                            "RW3..",

                            "RK9...",

                            "RV9...",

                            "UA0..",

                            "RA9..",

                            "RV3..",

                            "RU3..",

                            "UA4..",

                            "RA6..",

                            "RZ3...",

                            "RU3...",

                            "RZ3..",

                            "RK6...",

                            "RW9..",

                            "RK4...",

                            "RW6..",

                            "RA0..",

                            "RA4..",

                            "RX3..",

                            "RW3...",

                            "RU6..",

                            "RK6..",

                            "RK0...",

                            "RW0..",

                            "RK3..",

                            "RU9..",

                            "R3..",

                            "RV6..",

                            "RW4..",

                            "RA2...",

                            "RV9..",

                            "UB5...",

                            "UA2...",

                            "UA1..",

                            "RZ6..",

                            "RA1..",

                            "RX9...",

                            "RW0...",

                            "RN6..",

                            "RN3..",

                            "RX9..",

                            "RZ4...",

                            "RZ9..",

                            "RN6...",

                            "RK1...",

                            "RL3..",

                            "RD3...",

                            "RX6..",

                            "RD3..",

                            "RZ9...",

                            "RU4..",

                            "RW9...",

                            "RN4...",

                            "RZ1...",

                            "RW1..",

                            "RZ0...",

                            "RV4..",

                            "RU1..",

                            "R9..",

                            "RU0..",

                            "RX4..",

                            "UB3...",

                            "RN1...",

                            "RN1..",

                            "RU0...",

                            "RK4..",

                            "UB4...",

                            "RZ4..",

                            "UA2..",

                            "R7..",

                            "RK9..",

                            "RN9...",

                            "RN4..",

                            "UB9...",

                            "R6..",

                            "R1...",

                            "UE3...",

                            "RZ1..",

                            "RV1..",

                            "UE9...",

                            "RV0..",

                            "UC2...",

                            "RX1..",

                            "RB5...",

                            "RX0..",

                            "UE6...",

                            "R4..",

                            "RN9..",

                            "UB6..."}

        , new String[]{"ALEXANDER", "VLADIMIR", "SERGEY", "VICTOR", "YURI", "VALERY", "NICKOLAY", "IGOR", "ALEXEY", "ANDREY", "ANATOLY", "MIKHAIL", "OLEG", "EUGENE", "DMITRY", "GENNADY", "VYACHESLAV", "PAVEL", "SERGE", "IVAN", "VADIM", "BORIS", "KONSTANTIN", "SERGEI", "VITALY", "LEONID", "ROMAN", "ALEX", "VALENTIN", "NIKOLAY", "VASILY", "VASILIY", "PETER", "SPECIAL", "VLADISLAV", "MAXIM", "CONTEST", "GEORGE", "VLAD", "STANISLAV", "DENIS", "ANDREI", "ALEXEI", "DMITRIY", "ALEXANDR", "NICK", "RUSLAN", "ILYA", "ANDY", "NIKOLAI"}

        , new String[]{"ASTRAKHAN", "BALASHIKHA", "BARNAUL", "BELGOROD", "BRYANSK", "CHEBOKSARY", "CHELYABINSK", "IRKUTSK", "IVANOVO", "IZHEVSK", "KALININGRAD", "KAZAN", "KEMEROVO", "KHABAROVSK", "KIROV", "KRASNODAR", "KRASNOYARSK", "KURSK", "LIPETSK", "MAGNITOGORSK", "MAKHACHKALA", "MOSCOW", "NABEREZHNYE CHELNY", "NIZHNY NOVGOROD", "NOVOKUZNETSK", "NOVOSIBIRSK", "OMSK", "ORENBURG", "PENZA", "PERM", "ROSTOV ON DON", "RYAZAN", "SAINT PETERSBURG", "SAMARA", "SARATOV", "SOCHI", "STAVROPOL", "TOLYATTI", "TOMSK", "TULA", "TVER", "TYUMEN", "UFA", "ULAN UDE", "ULYANOVSK", "VLADIVOSTOK", "VOLGOGRAD", "VORONEZH", "YAROSLAVL", "YEKATERINBURG"}

                )
                ,new RequestFactory("ARGENTINA", "AR", new String[]{"LU1...",

                            "LU9...",

                            "LU5...",

                            "LU7...",

                            "LU4...",

                            "LU8...",

                            "LU2...",

                            "LU6...",

                            "LU3...",

                            "LW7...",

                            "LW9...",

                            "LW4...",

                            "LW6...",

                            "LW8...",

                            "LW5...",

                            "LW3...",

                            "LW2...",

                            "LW1...",

                            "LU1..",

                            "LU2..",

                            "LU5..",

                            "LU3..",

                            "LU4..",

                            "LU7..",

                            "LU8..",

                            "LU6..",

                            "LU9.."}

        , new String[]{"CARLOS", "JUAN", "JORGE", "JOSE", "LUIS", "DANIEL", "MARIA", "ROBERTO", "HECTOR", "OSCAR", "EDUARDO", "MIGUEL", "RICARDO", "MARCELO", "ALBERTO", "RAUL", "GUSTAVO", "MARIO", "PABLO", "SERGIO", "RUBEN", "GUILLERMO", "HUGO", "ALEJANDRO", "FERNANDO", "JULIO", "PEDRO", "NESTOR", "CLAUDIO", "DIEGO", "OSVALDO", "ENRIQUE", "FRANCISCO", "ANTONIO", "HORACIO", "ALFREDO", "VICTOR", "RODOLFO", "NORBERTO", "WALTER", "GABRIEL", "JAVIER", "ANGEL", "MARTIN", "ADRIAN", "OMAR", "ERNESTO", "CESAR", "ANA", "RAMON"}

        , new String[]{"CORDOBA", "MENDOZA", "QUILMES", "ROSARIO", "SALTA"}

                )
                ,new RequestFactory("GERMANY", "DE", new String[]{"DL1...",

                            "DL2...",

                            "DO1...",

                            "DL3...",

                            "DL4...",

                            "DL0...",

                            "DL8...",

                            "DL5...",

                            "DL6...",

                            "DL7...",

                            "DG1...",

                            "DL9...",

                            "DL1..",

                            "DL0..",

                            "DL5..",

                            "DL3..",

                            "DL2..",

                            "DL7..",

                            "DL6..",

                            "DL8..",

                            "DL4..",

                            "DG2...",

                            "DL9..",

                            "DO2...",

                            "DK2..",

                            "DK0..",

                            "DK5..",

                            "DK3..",

                            "DB0...",

                            "DK1..",

                            "DG3...",

                            "DJ4..",

                            "DJ7..",

                            "DJ2..",

                            "DJ1..",

                            "DO1..",

                            "DK8..",

                            "DJ5..",

                            "DF1..",

                            "DJ3..",

                            "DJ6..",

                            "DK7..",

                            "DK4..",

                            "DJ9..",

                            "DF3..",

                            "DF2..",

                            "DK6..",

                            "DK9..",

                            "DG6...",

                            "DF0..",

                            "DF5..",

                            "DJ8..",

                            "DF7..",

                            "DG9...",

                            "DG5...",

                            "Y2...",

                            "DF8..",

                            "DJ0..",

                            "DF4..",

                            "DO3...",

                            "DF9..",

                            "DO2..",

                            "DF6..",

                            "DG4...",

                            "DO3..",

                            "DG8...",

                            "DO4..",

                            "DG7...",

                            "DH1...",

                            "DK0...",

                            "DN1...",

                            "DO7..",

                            "DH1..",

                            "DO7...",

                            "DG1..",

                            "DO6..",

                            "DO9..",

                            "DO5..",

                            "DF0...",

                            "DB0..",

                            "DO5...",

                            "DN1..",

                            "DM2...",

                            "DG0...",

                            "DO8..",

                            "DB1..",

                            "DC2..",

                            "DC6..",

                            "DC4..",

                            "DC9..",

                            "DC1..",

                            "DO4...",

                            "DC7..",

                            "DC5..",

                            "DB3..",

                            "DH0...",

                            "DE1...",

                            "DC1...",

                            "DB1...",

                            "DG4..",

                            "DD7..",

                            "DD1..",

                            "DC3..",

                            "DH3...",

                            "DC8..",

                            "DB7..",

                            "DB5..",

                            "DB2..",

                            "DD0..",

                            "DB4..",

                            "DH2..",

                            "DD2..",

                            "DB6..",

                            "DG5..",

                            "DH2...",

                            "DD8..",

                            "DG8..",

                            "DG6..",

                            "DG0..",

                            "DN2..",

                            "DH3..",

                            "DG7..",

                            "DC0..",

                            "DB8..",

                            "DD5..",

                            "DM1..",

                            "DD9..",

                            "DH5..",

                            "DB9..",

                            "DO9...",

                            "DO6...",

                            "DG3..",

                            "DG2..",

                            "DH4...",

                            "DD4..",

                            "DA1..",

                            "Y3...",

                            "DM3...",

                            "DD3..",

                            "DK1...",

                            "DH7..",

                            "DG9..",

                            "Y4...",

                            "DH8..",

                            "DH6...",

                            "DH5...",

                            "DM2..",

                            "DM3..",

                            "DH8...",

                            "DH9...",

                            "DF1...",

                            "DH6..",

                            "DM5..",

                            "Y5...",

                            "DN3..",

                            "DA0...",

                            "DO8...",

                            "DH9..",

                            "DD6..",

                            "DH7...",

                            "DA2..",

                            "DM4..",

                            "DH4..",

                            "DA0..",

                            "DE2...",

                            "DN5..",

                            "DN4..",

                            "DN2...",

                            "DM4...",

                            "DD6...",

                            "DK2...",

                            "DE3...",

                            "DN6..",

                            "DM7..",

                            "DJ0..."}

        , new String[]{"PETER", "MICHAEL", "WOLFGANG", "THOMAS", "KLAUS", "SPECIAL", "HANS", "ANDREAS", "MANFRED", "JUERGEN", "DIETER", "FRANK", "BERND", "WERNER", "GERHARD", "UWE", "HORST", "HELMUT", "MARTIN", "CHRISTIAN", "HEINZ", "STEFAN", "CONTEST", "GUENTER", "WALTER", "ROLF", "JOACHIM", "RALF", "RAINER", "JOERG", "ULRICH", "GERD", "NORBERT", "KARL", "MARKUS", "HERBERT", "HARALD", "MATTHIAS", "KARL HEINZ", "FRANZ", "REINHARD", "DIRK", "BERNHARD", "ALEXANDER", "RUDOLF", "JENS", "HERMANN", "ROLAND", "SIEGFRIED", "LOTHAR"}

        , new String[]{"BERLIN", "BREMEN", "DORTMUND", "DUESSELDORF", "ESSEN", "HAMBURG", "KOELN", "MUNICH", "STUTTGART"}

                )
                ,new RequestFactory("AUSTRALIA", "AU", new String[]{"VK2...",

                            "VK3...",

                            "VK4...",

                            "VK5...",

                            "VK6...",

                            "VK4..",

                            "VK2..",

                            "VK3..",

                            "VK6..",

                            "VK5..",

                            "VK7...",

                            "VK7..",

                            "VK1...",

                            "VK1..",

                            "VK8...",

                            "VK8..",

                            "VK9..",

                            "VK9...",

                            "VK2...."}

        , new String[]{"JOHN", "PETER", "DAVID", "ROBERT", "WIRELESS", "PAUL", "IAN", "MICHAEL", "MARK", "ANDREW", "ALAN", "RICHARD", "BRIAN", "JAMES", "STEPHEN", "GRAHAM", "STEVE", "CHRIS", "COLIN", "KEVIN", "ANTHONY", "WILLIAM", "GARY", "BARRY", "WAYNE", "MIKE", "BRUCE", "ROSS", "GRAEME", "GEOFF", "JIM", "CRAIG", "SCOUT", "RON", "ALLAN", "STEVEN", "ROB", "KEITH", "GREG", "GEORGE", "CHRISTOPHER", "TREVOR", "FRANK", "TONY", "ROGER", "RAY", "KENNETH", "TERRY", "RONALD", "RAYMOND"}

        , new String[]{"ADELAIDE", "BRISBANE", "CANBERRA", "MELBOURNE", "NEWCASTLE", "PERTH", "SYDNEY", "WOLLONGONG"}

                )
                ,new RequestFactory("NETHERLANDS", "NL", new String[]{"PE1...",

                            "PA3...",

                            "PD0...",

                            "PA0...",

                            "PD1...",

                            "PA2...",

                            "PE0...",

                            "PA0..",

                            "PD2...",

                            "PA1...",

                            "PA1..",

                            "PI4...",

                            "PB0...",

                            "PE2...",

                            "PD2..",

                            "PA2..",

                            "PA5..",

                            "PA7..",

                            "PD0..",

                            "PD1..",

                            "PD3...",

                            "PI5...",

                            "PA3..",

                            "PA4..",

                            "PD5...",

                            "PE2..",

                            "PD4...",

                            "PA6...",

                            "PA4...",

                            "PI1...",

                            "PD5..",

                            "PA7...",

                            "PA9..",

                            "PA5...",

                            "PI9..",

                            "PD3.."}

        , new String[]{"JAN", "HANS", "HENK", "PETER", "GERARD", "WIM", "ROB", "BERT", "PAUL", "FRANK", "JOHN", "JOHAN", "KEES", "MARTIN", "COR", "MARCEL", "WILLEM", "FRED", "FRANS", "RENE", "RON", "ROBERT", "TON", "JOOP", "LEO", "RUUD", "ERIK", "MARCO", "BEN", "ERIC", "EDWIN", "DARES", "THEO", "JAAP", "RICHARD", "JJM", "HARRY", "GERRIT", "ARIE", "ROEL", "JEROEN", "NICO", "JAM", "DIRK", "RONALD", "JOS", "JACK"}

        , new String[]{"AMSTERDAM", "BREDA", "EINDHOVEN", "GRONINGEN", "NIJMEGEN", "ROTTERDAM", "TILBURG", "UTRECHT"}

                )
                ,new RequestFactory("VENEZUELA", "VE", new String[]{"YV5...",

                            "YV4...",

                            "YV2...",

                            "YV3...",

                            "YV1...",

                            "YV6...",

                            "YV8..",

                            "YY5...",

                            "YV5..",

                            "YV4..",

                            "YV7...",

                            "YV1..",

                            "YV2..",

                            "YV3..",

                            "YV6..",

                            "YV7..",

                            "YY4...",

                            "YY1...",

                            "YV9..",

                            "YY2...",

                            "YY6..."}

        , new String[]{"JOSE", "LUIS", "CARLOS", "JUAN", "ANTONIO", "JESUS", "PEDRO", "RAFAEL", "FRANCISCO", "MANUEL", "MARIA", "RAMON", "JORGE", "MIGUEL", "ANGEL", "EDUARDO", "VICTOR", "JULIO", "RICARDO", "OSCAR", "ALBERTO", "HECTOR", "GUSTAVO", "ALFREDO", "ROBERTO", "FREDDY", "FERNANDO", "EDGAR", "CESAR", "CARMEN", "ENRIQUE", "MARIO", "ANA", "NELSON", "RAUL", "PABLO", "HUMBERTO", "ORLANDO", "FELIX", "ANDRES", "VICENTE", "IVAN", "GUILLERMO", "HENRY", "ARMANDO", "DANIEL", "MARCOS", "ALEJANDRO", "TOMAS", "RUBEN"}

        , new String[]{"BARCELONA", "BARQUISIMETO", "CARACAS", "MARACAIBO", "MARACAY", "MATURIN", "PETARE", "VALENCIA"}

                )
                ,new RequestFactory("UKRAINE", "UA", new String[]{"UR5...",

                            "UR4...",

                            "US5...",

                            "US2...",

                            "UR3...",

                            "UT5..",

                            "UR7...",

                            "UR5..",

                            "UU4...",

                            "US4...",

                            "UT5...",

                            "UT7..",

                            "US8...",

                            "US3...",

                            "UY5..",

                            "UT1..",

                            "UT4..",

                            "UR7..",

                            "UT3..",

                            "UT2..",

                            "US7...",

                            "UR3..",

                            "US5..",

                            "UR4..",

                            "UT0..",

                            "UR6...",

                            "UU5...",

                            "US0..",

                            "UR0..",

                            "UX0..",

                            "US7..",

                            "UX1..",

                            "UT4...",

                            "UR8..",

                            "UR6..",

                            "UX7..",

                            "UX5..",

                            "US1..",

                            "US6...",

                            "UV5...",

                            "UX2..",

                            "UT8..",

                            "UU9...",

                            "UT6..",

                            "UY0..",

                            "UY2..",

                            "UT9..",

                            "UR2..",

                            "US3..",

                            "UY7..",

                            "US2..",

                            "US4..",

                            "UX3..",

                            "UX4..",

                            "UR9..",

                            "UU5..",

                            "UR2...",

                            "UY1..",

                            "UU2..",

                            "US8.."}

        , new String[]{"ALEXANDER", "VLADIMIR", "VICTOR", "SERGEY", "YURI", "ANATOLY", "NICKOLAY", "IGOR", "VALERY", "OLEG", "ANDREY", "ALEXEY", "IVAN", "VITALY", "EUGENE", "LEONID", "SERGE", "MIKHAIL", "ALEX", "VASILIY", "PETER", "VYACHESLAV", "PAVEL", "NIKOLAY", "BORIS", "VALENTIN", "ROMAN", "DMITRY", "GENNADY", "VLAD", "VASILY", "SPECIAL", "SERGEI", "KONSTANTIN", "STANISLAV", "NICK", "GRIGORY", "ANATOLIY", "GEORGE", "VLADISLAV", "MAXIM", "CONTEST"}

        , new String[]{"DNIPRO", "DONETSK", "KHARKIV", "KYIV", "LVIV", "MARIUPOL", "MYKOLAYIV", "ODESSA", "ZAPORIZHIA"}

                )
                ,new RequestFactory("SPAIN", "ES", new String[]{"EA1...",

                            "EA7...",

                            "EA3...",

                            "EA5...",

                            "EA4...",

                            "EA8...",

                            "EA2...",

                            "EB1...",

                            "EA1..",

                            "EA5..",

                            "EB3...",

                            "EB5...",

                            "EA7..",

                            "EC1...",

                            "EA4..",

                            "EA8..",

                            "EB4...",

                            "EA3..",

                            "EB7...",

                            "EC3...",

                            "EA2..",

                            "EC7...",

                            "EC5...",

                            "EC4...",

                            "EB2...",

                            "EB8...",

                            "EA6..",

                            "EC2...",

                            "EA6...",

                            "EC8...",

                            "EG2...",

                            "ED1...",

                            "EA9..",

                            "ED3...",

                            "EG1...",

                            "ED5...",

                            "EH1...",

                            "ED8...",

                            "EB1..",

                            "EC6..",

                            "AO5..",

                            "EG3...",

                            "AO5...",

                            "EG8...",

                            "ED4...",

                            "ED2...",

                            "EC1..",

                            "EH3...",

                            "EG5...",

                            "EB6..."}

        , new String[]{"JOSE", "JUAN", "FRANCISCO", "ANTONIO", "MANUEL", "LUIS", "SPECIAL", "MIGUEL", "PEDRO", "CARLOS", "JAVIER", "FERNANDO", "RAFAEL", "JESUS", "ANGEL", "JOSEP", "DAVID", "ENRIQUE", "RAMON", "CONTEST", "VICENTE", "ALBERTO", "JORGE", "OSCAR", "JORDI", "JOAN", "SERGIO", "SANTIAGO", "RICARDO", "ROBERTO", "PABLO", "JULIO", "EDUARDO", "SALVADOR", "JOAQUIN", "ALFONSO", "JAIME", "TONI", "EMILIO", "ANDRES", "ALFREDO", "ALEJANDRO", "MARIA", "XAVIER", "DANIEL", "DIEGO", "PACO", "GUILLERMO", "TOMAS", "VICTOR"}

        , new String[]{"BARCELONA", "BILBAO", "MADRID", "MALAGA", "MURCIA", "PALMA", "SEVILLA", "VALENCIA", "ZARAGOZA"}

                )
                ,new RequestFactory("INDIA", "IN", new String[]{"VU2...",

                            "VU3...",

                            "VU2.."}

        , new String[]{"SANJAY", "RAJESH", "SURESH", "SUNIL", "RAMESH", "ASHOK", "ANIL", "VIJAY", "ARUN", "RAVI", "MANOJ", "KRISHNA", "VIVEK", "PRADEEP", "MAHESH", "DEEPAK", "RAM", "RAJIV"}

        , new String[]{"AHMEDABAD", "BENGALURU", "CHENNAI", "DELHI", "HYDERABAD", "KANPUR", "KOLKATA", "MUMBAI", "PUNE", "SURAT"}

                )
                ,new RequestFactory("JAPAN", "JP", new String[]{"JA1...",

                            "JA3...",

                            "JA2...",

                            "JH1...",

                            "JA6...",

                            "JE1...",

                            "JF1...",

                            "JA8...",

                            "JA7...",

                            "JR1...",

                            "JA4...",

                            "JG1...",

                            "JA0...",

                            "JH3...",

                            "JA9...",

                            "JA5...",

                            "JK1...",

                            "JI1...",

                            "7N4...",

                            "JH2...",

                            "JJ1...",

                            "JR2...",

                            "JL1...",

                            "JM1...",

                            "JQ1...",

                            "JH7...",

                            "JN1...",

                            "JE3...",

                            "JH6...",

                            "JO1...",

                            "JE2...",

                            "JF2...",

                            "JH8...",

                            "JH0...",

                            "JR3...",

                            "JF3...",

                            "JH4...",

                            "JO3...",

                            "JG3...",

                            "JD1...",

                            "JS6...",

                            "JQ2...",

                            "JN3...",

                            "7M4...",

                            "7J1...",

                            "JP1...",

                            "JG2...",

                            "JR6...",

                            "JR7...",

                            "JE6...",

                            "JI3...",

                            "JJ3...",

                            "JR4...",

                            "JS1...",

                            "JJ2...",

                            "JL3...",

                            "JI2...",

                            "JA3..",

                            "JJ0...",

                            "JN4...",

                            "7K4...",

                            "JM3...",

                            "JA1..",

                            "JR0...",

                            "JH9...",

                            "JR8...",

                            "JO7...",

                            "JE7...",

                            "JP2...",

                            "JK3...",

                            "JL2...",

                            "7K3...",

                            "JH5...",

                            "JE4...",

                            "JA8..",

                            "7L4...",

                            "JO2...",

                            "JK2...",

                            "7N2...",

                            "JF6...",

                            "JA7..",

                            "7L3...",

                            "7K1...",

                            "7L1...",

                            "JE8...",

                            "JQ6...",

                            "JN2...",

                            "JA2..",

                            "7N1...",

                            "7M1...",

                            "7J6...",

                            "JN7...",

                            "JI5...",

                            "JM2..."}

        , new String[]{"HIROSHI", "TAKASHI", "HIROYUKI", "AKIRA", "KAZUO", "KENJI", "MAKOTO", "MASAHIRO", "KIYOSHI", "KEN", "YUTAKA", "TAKESHI", "HIDEO", "TOSHIO", "KOJI", "HIROAKI", "SATOSHI", "MINORU", "YOSHIHIRO", "TORU", "KOICHI", "TAKAO", "TADASHI", "YUJI", "SHINICHI", "YOSHIO", "AKIO", "JUN", "YASUO", "OSAMU", "HIRO", "HAJIME", "MASARU", "YOSHINORI", "SUSUMU", "SPECIAL", "SHIGERU", "MASAYUKI", "MASAO", "MASAAKI", "HITOSHI", "ATSUSHI", "FUMIO", "KAZUHIRO", "YUKIO", "ISAO", "TOSHIYUKI", "SEIJI", "KAZUHIKO", "KATSUMI"}

        , new String[]{"FUKUOKA", "KAWASAKI", "KOBE", "KYOTO", "NAGOYA", "OSAKA", "SAITAMA", "SAPPORO", "TOKYO", "YOKOHAMA"}

                )
                ,new RequestFactory("INDONESIA", "ID", new String[]{"YD1...",

                            "YC1...",

                            "YD2...",

                            "YC0...",

                            "YD0...",

                            "YC2...",

                            "YC8...",

                            "YC3...",

                            "YC7...",

                            "YD3...",

                            "YD8...",

                            "YC4...",

                            "YD6...",

                            "YB0...",

                            "YD7...",

                            "YC9...",

                            "YF8...",

                            "YC6...",

                            "YD4...",

                            "YD5...",

                            "YB1...",

                            "YG8...",

                            "YD9...",

                            "YC5...",

                            "YC8..",

                            "YB3...",

                            "YB2...",

                            "YC7..",

                            "YB7...",

                            "YB0..",

                            "YB1..",

                            "YB8..",

                            "YB7..",

                            "YC1..",

                            "YC4..",

                            "YC0..",

                            "YC6..",

                            "YB3..",

                            "YF8..",

                            "YB8...",

                            "YB4...",

                            "YC3..",

                            "YB4..",

                            "YC5..",

                            "YF4...",

                            "YC9..",

                            "YB9...",

                            "YB2..",

                            "YB6...",

                            "YB6..",

                            "YB9.."}

        , new String[]{"BAMBANG", "AGUS", "ORARI", "MUHAMMAD", "BUDI", "ANDI", "ABDUL", "IWAN", "ACHMAD", "SRI", "DJOKO", "AHMAD", "EDDY", "EKO", "DWI"}

        , new String[]{"BANDUNG", "BEKASI", "JAKARTA", "MAKASSAR", "MEDAN", "PALEMBANG", "SEMARANG", "SURABAYA", "TANGERANG"}

                )
                ,new RequestFactory("MEXICO", "MX", new String[]{"XE1...",

                            "XE2...",

                            "XE1..",

                            "XE2..",

                            "XE3...",

                            "XE3..",

                            "4B1..."}

        , new String[]{"GONZALEZ", "GARCIA", "RODRIGUEZ", "JOSE", "MARTINEZ", "HERNANDEZ", "SANCHEZ", "LOPEZ", "PEREZ", "GOMEZ", "RAMIREZ", "JUAN", "LUIS", "RUIZ", "FLORES", "DIAZ", "CARLOS", "GUTIERREZ", "ALVAREZ", "MORALES", "JORGE", "FERNANDEZ", "GARZA", "FRANCISCO", "VAZQUEZ", "JESUS", "MIGUEL", "JIMENEZ", "RAFAEL", "ORTIZ", "FERNANDO", "MORENO", "AGUILAR", "TORRES", "LEON", "MANUEL", "HERRERA", "ENRIQUE", "ROMERO", "ANTONIO", "EDUARDO", "CHAVEZ", "GUERRERO", "SANDOVAL", "IBARRA", "GUILLERMO", "CASTRO", "RICARDO", "MENDOZA", "DOMINGUEZ"}

        , new String[]{"GUADALAJARA", "IZTAPALAPA", "JUAREZ", "PUEBLA", "TIJUANA", "ZAPOPAN"}

                )
                ,new RequestFactory("BRAZIL", "BR", new String[]{"PY2...",

                            "PU2...",

                            "PY2..",

                            "PY1...",

                            "PU1...",

                            "ZZ2...",

                            "PY1..",

                            "PU5...",

                            "PY3...",

                            "PT2..",

                            "PP5..",

                            "PY5..",

                            "PY4...",

                            "PY4..",

                            "PY5...",

                            "PY3..",

                            "PT2...",

                            "PU3...",

                            "PU4...",

                            "PP5...",

                            "PY7..",

                            "PU7...",

                            "ZZ5...",

                            "PY7...",

                            "PY6..",

                            "PR7..",

                            "PT7..",

                            "ZZ1...",

                            "PP2..",

                            "PT7...",

                            "PS7..",

                            "PY6...",

                            "PR7...",

                            "ZZ4...",

                            "PP8..",

                            "PP1..",

                            "PY8...",

                            "PP2...",

                            "ZZ3...",

                            "PY8..",

                            "PP6..",

                            "PT9..",

                            "PS8..",

                            "PP7..",

                            "ZZ7...",

                            "PU9...",

                            "PU8..."}

        , new String[]{"JOSE", "CARLOS", "LUIZ", "PAULO", "ANTONIO", "FERNANDO", "MARCELO", "MARCOS", "FRANCISCO", "ROBERTO", "RICARDO", "ALEXANDRE", "JORGE", "EDUARDO", "SERGIO", "CLAUDIO", "PEDRO", "MARCO", "JOAO", "LUIS", "RODRIGO", "LUCIANO", "FABIO", "RENATO", "RAFAEL", "NELSON", "EDSON", "ANDRE", "WILSON", "ORLANDO", "MARIO", "JULIO", "MARCIO", "ALBERTO", "ANDERSON", "FLAVIO", "CELSO", "MAURICIO", "ADRIANO", "WALTER", "MARIA", "AUGUSTO", "ROGERIO", "MAURO", "GUILHERME", "GERALDO", "LEONARDO", "GILBERTO"}

        , new String[]{"BELEM", "BRASILIA", "CURITIBA", "FORTALEZA", "MANAUS", "RECIFE", "SALVADOR"}

                )
                ,new RequestFactory("NEW ZEALAND", "NZ", new String[]{"ZL1...",

                            "ZL2...",

                            "ZL3...",

                            "ZL1..",

                            "ZL2..",

                            "ZL3..",

                            "ZL4..",

                            "ZL4...",

                            "ZK1...",

                            "ZK2..",

                            "ZK1.."}

        , new String[]{"JOHN", "DAVID", "PETER", "MIKE", "BRIAN", "PAUL", "DAVE", "ROBERT", "KEVIN", "KEN", "ALAN"}

        , new String[]{"AUCKLAND", "CHRISTCHURCH", "DUNEDIN", "HAMILTON", "TAURANGA", "WAITAKERE", "WELLINGTON"}

                )
                ,new RequestFactory("PORTUGAL", "PT", new String[]{"CT1...",

                            "CT2...",

                            "CT1..",

                            "CT4..",

                            "CT5...",

                            "CT3..",

                            "CU2..",

                            "CU3..",

                            "CT7...",

                            "CU7..",

                            "CU1..",

                            "CU2...",

                            "CU3...",

                            "CU0...",

                            "CR5...",

                            "CU5.."}

        , new String[]{"JOSE", "CARLOS", "ANTONIO", "LUIS", "PAULO", "MANUEL", "PEDRO", "JOAO", "FERNANDO", "RUI", "JORGE", "NUNO", "FRANCISCO", "RICARDO", "VICTOR", "MIGUEL", "JOAQUIM"}

        , new String[]{"AMADORA", "BRAGA", "CACEM", "COIMBRA", "FUNCHAL", "LISBON", "PORTO", "QUELUZ", "SETUBAL"}

                )
                ,new RequestFactory("AUSTRIA", "AT", new String[]{"OE5...",

                            "OE1...",

                            "OE3...",

                            "OE6...",

                            "OE7...",

                            "OE8...",

                            "OE2...",

                            "OE9...",

                            "OE4...",

                            "OE1..",

                            "OE5..",

                            "OE3..",

                            "OE6..",

                            "OE7..",

                            "OE8.."}

        , new String[]{"GERHARD", "FRANZ", "WOLFGANG", "PETER", "THOMAS", "CHRISTIAN", "KARL", "JOSEF", "WALTER", "MICHAEL", "WERNER", "MARTIN", "HERBERT", "HELMUT", "STEFAN", "MANFRED", "ANDREAS", "JOHANN"}

        , new String[]{"DORNBIRN", "GRAZ", "INNSBRUCK", "LINZ", "SALZBURG", "STEYR", "VIENNA", "VILLACH"}

                )
                ,new RequestFactory("POLAND", "PL", new String[]{"SP9...",

                            "SP5...",

                            "SP3...",

                            "SP2...",

                            "SQ9...",

                            "SP7...",

                            "SP6...",

                            "SQ5...",

                            "SP8...",

                            "SQ7...",

                            "SQ3...",

                            "SQ6...",

                            "SQ2...",

                            "SQ8...",

                            "SP4...",

                            "SP1...",

                            "SQ1...",

                            "SQ4...",

                            "SP5..",

                            "SN0...",

                            "SP9..",

                            "SN0..",

                            "SP2..",

                            "SP7..",

                            "SP3..",

                            "SQ5..",

                            "3Z0...",

                            "SQ9..",

                            "SQ6..",

                            "SQ8..",

                            "SQ3..",

                            "SP6.."}

        , new String[]{"ANDRZEJ", "KRZYSZTOF", "PIOTR", "JERZY", "MAREK", "JAN", "TOMASZ", "PAWEL", "JANUSZ", "GRZEGORZ", "RYSZARD", "ADAM", "JACEK", "ZBIGNIEW", "MARCIN", "ROBERT", "WOJCIECH", "SPECIAL", "STANISLAW", "TADEUSZ", "MICHAL", "MACIEJ", "MARIUSZ", "HENRYK", "ROMAN", "DARIUSZ", "WIESLAW", "KLUB", "BOGDAN", "RAFAL", "MARIAN", "JAROSLAW", "LUKASZ", "ARTUR", "LESZEK", "MIROSLAW", "JOZEF", "WLODZIMIERZ", "SLAWOMIR", "KAZIMIERZ", "WALDEMAR", "ZDZISLAW", "EDWARD", "PRZEMYSLAW", "CZESLAW", "BOGUSLAW", "ARKADIUSZ", "JAREK", "CONTEST", "ZENON"}

        , new String[]{"BYDGOSZCZ", "GDANSK", "KATOWICE", "KRAKOW", "LODZ", "LUBLIN", "POZNAN", "SZCZECIN", "WARSAW", "WROCLAW"}

                )
                ,new RequestFactory("NORWAY", "NO", new String[]{"LA3..",

                            "LA8..",

                            "LA2..",

                            "LA1..",

                            "LA4..",

                            "LA7..",

                            "LA9..",

                            "LA6..",

                            "LA1...",

                            "LA5..",

                            "LA6...",

                            "LA4...",

                            "LA9...",

                            "LA2...",

                            "LA3...",

                            "LA5...",

                            "LA8...",

                            "LA7...",

                            "LA0..",

                            "LC3...",

                            "LC4...",

                            "LC5...",

                            "LC6...",

                            "LB1..",

                            "LC7...",

                            "LC1...",

                            "LC2...",

                            "LB8..",

                            "LC9...",

                            "LC8...",

                            "LB9..",

                            "LB2..",

                            "LB3..",

                            "LB7..",

                            "LB6..",

                            "LB4..",

                            "LB5.."}

        , new String[]{"JAN", "SVEIN", "PER", "KJELL", "KNUT", "TOM", "OLE", "ROLF", "TORE", "LARS", "HANS", "TERJE", "GEIR", "ARNE", "JOHN", "TOR", "MORTEN", "LEIF"}

        , new String[]{"BERGEN", "DRAMMEN", "FREDRIKSTAD", "KRISTIANSAND", "OSLO", "SANDNES", "SARPSBORG", "STAVANGER", "TROMSO", "TRONDHEIM"}

                )
                ,new RequestFactory("FRANCE", "FR", new String[]{"F5...",

                            "F4...",

                            "F6...",

                            "F1...",

                            "F8...",

                            "F0...",

                            "F5..",

                            "FD1...",

                            "F2..",

                            "FA1...",

                            "F9..",

                            "FO0...",

                            "FM5..",

                            "FK8..",

                            "FR5..",

                            "F3..",

                            "TM5...",

                            "FO5..",

                            "TK5..",

                            "FG5..",

                            "F8..",

                            "TM0...",

                            "F1..",

                            "FB1..."}

        , new String[]{"JEAN", "MICHEL", "PHILIPPE", "ALAIN", "CHRISTIAN", "PATRICK", "JACQUES", "PIERRE", "ERIC", "BERNARD", "DANIEL", "CLAUDE", "LAURENT", "SPECIAL", "PASCAL", "JEAN PIERRE", "GERARD", "CHRISTOPHE", "OLIVIER", "GUY", "ROBERT", "YVES", "THIERRY", "DIDIER", "BRUNO", "MARC", "DOMINIQUE", "DAVID", "SERGE", "PAUL", "PATRICE", "DENIS", "ANDRE", "NICOLAS", "ROGER", "GEORGES", "JEAN CLAUDE", "JEAN PAUL", "JEAN LOUIS", "FRANCIS", "FREDERIC", "JEAN MICHEL", "VINCENT", "RICHARD", "JEAN MARC", "JEAN LUC"}

        , new String[]{"BORDEAUX", "LILLE", "LYON", "MARSEILLE", "MONTPELLIER", "NANTES", "NICE", "PARIS", "STRASBOURG", "TOULOUSE"}

                )
                ,new RequestFactory("CHINA", "CN", new String[]{"BG4...",

                            "BG1...",

                            "BG7...",

                            "BG5...",

                            "BG2...",

                            "BG3...",

                            "BH4...",

                            "BG6...",

                            "BG8...",

                            "BD4...",

                            "BD4..",

                            "BH7...",

                            "BH1...",

                            "BG7..",

                            "BD5...",

                            "BD1...",

                            "BG9...",

                            "BD7...",

                            "BG8..",

                            "BA4..",

                            "BD3..",

                            "BD7..",

                            "BG3..",

                            "BG9..",

                            "BG2..",

                            "BI7...",

                            "BD2..",

                            "BG1..",

                            "BY4...",

                            "BD3...",

                            "BA7..",

                            "BH3...",

                            "BD6..",

                            "BD2...",

                            "BG5..",

                            "BD6...",

                            "BA5..",

                            "BG6..",

                            "BD8..",

                            "BA1.."}

        , new String[]{"WANG", "ZHANG", "LIU", "CHEN", "YANG", "WEI", "JUN", "JIAN", "ZHOU", "JIANG", "ZHU", "ZHAO", "YONG", "HUANG", "FENG", "SUN", "GUO", "YAN", "MING", "LIN"}

        , new String[]{"BEIJING", "CHENGDU", "CHONGQING", "DONGGUAN", "GUANGZHOU", "NANJING", "SHANGHAI", "SHENZHEN", "TIANJIN", "WUHAN"}

                )
                ,new RequestFactory("URUGUAY", "UY", new String[]{"CX1..",

                            "CX2..",

                            "CX3..",

                            "CX4..",

                            "CX5..",

                            "CX1...",

                            "CX6..",

                            "CX2...",

                            "CX7..",

                            "CX3...",

                            "CX4...",

                            "CX8..",

                            "CX9..",

                            "CX5...",

                            "CX6...",

                            "CX8...",

                            "CX7...",

                            "CX9..."}

        , new String[]{"JOSE", "JUAN", "CARLOS", "LUIS", "MARIA", "JORGE", "DANIEL", "JULIO", "EDUARDO", "MARIO", "ROBERTO", "HECTOR", "WALTER", "MIGUEL", "RICARDO", "RAUL", "RUBEN", "PABLO", "GUSTAVO", "HUGO", "NELSON", "FERNANDO", "ALBERTO", "SERGIO", "PEDRO", "OSCAR", "ENRIQUE", "VICTOR", "ANTONIO", "ANGEL", "ALFREDO", "ALEJANDRO", "GUILLERMO", "FRANCISCO", "ANA", "NESTOR"}

        , new String[]{"ARTIGAS", "MALDONADO", "MELO", "MERCEDES", "MONTEVIDEO", "PAYSANDU", "RIVERA", "SALTO", "TACUAREMBO"}

                )
                ,new RequestFactory("BELGIUM", "BE", new String[]{"ON4...",

                            "ON1...",

                            "ON3...",

                            "ON6..",

                            "ON4..",

                            "ON7..",

                            "ON5..",

                            "ON3..",

                            "ON2...",

                            "ON8..",

                            "ON5...",

                            "ON1..",

                            "ON2..",

                            "ON7...",

                            "ON9...",

                            "ON6..."}

        , new String[]{"MARC", "PATRICK", "LUC", "PETER", "MICHEL", "JEAN", "PAUL", "JOHAN", "WIM", "JAN", "WILLY", "DIRK", "GEERT", "PIERRE", "EDDY", "ERIC", "FRANK", "BART", "ROBERT", "GUY", "PHILIPPE", "ROGER", "ANDRE", "JACQUES", "RONNY", "CHRISTIAN", "FRANS", "RUDY", "RUDI", "ERIK"}

        , new String[]{"ANTWERPEN", "BRUGGE", "BRUSSELS", "CHARLEROI", "DEURNE", "GENT", "LEUVEN", "LIEGE", "MONS", "NAMUR"}

                )
                ,new RequestFactory("TURKEY", "TR", new String[]{"TA2...",

                            "TA2..",

                            "TA5...",

                            "TA3...",

                            "TA4...",

                            "TA7...",

                            "TA1...",

                            "TA3..",

                            "TA1..",

                            "TA8...",

                            "TA7..",

                            "TA5..",

                            "TA4..",

                            "TA9...",

                            "TA6...",

                            "TB2...",

                            "TA8..",

                            "TB3..."}

        , new String[]{"MEHMET", "MUSTAFA", "ALI", "AHMET", "HUSEYIN", "MURAT", "ISMAIL", "HASAN", "IBRAHIM", "OSMAN", "HAKAN", "OMER", "TRAC", "KEMAL", "BULENT", "YUSUF", "SELIM", "RECEP", "HALIL", "ORHAN", "METIN"}

        , new String[]{"ADANA", "ANKARA", "ANTALYA", "BAGCILAR", "BURSA", "CANKAYA", "GAZIANTEP", "ISTANBUL", "IZMIR", "KONYA"}

                )
                ,new RequestFactory("SWEDEN", "SE", new String[]{"SM6...",

                            "SM7...",

                            "SM5...",

                            "SM0...",

                            "SM4...",

                            "SM3...",

                            "SM2...",

                            "SA6...",

                            "SA0...",

                            "SA7...",

                            "SA5...",

                            "SM5..",

                            "SM1...",

                            "SK7..",

                            "SK6..",

                            "SA4...",

                            "SA3..."}

        , new String[]{"LARS", "JAN", "ANDERS", "PETER", "HANS", "LENNART", "CHRISTER", "MATS", "BENGT", "ULF", "THOMAS", "LEIF", "ROLF", "PER", "MIKAEL", "KJELL", "JOHAN", "GUNNAR", "MAGNUS", "GORAN", "STEFAN", "ERIK", "INGEMAR", "TOMMY", "TOMAS", "JONAS", "INGVAR", "ARNE", "ROGER", "SVEN", "STIG", "KENT", "HENRIK", "ROBERT", "BJORN", "BERTIL", "MICHAEL", "FREDRIK"}

        , new String[]{"GOETEBORG", "HELSINGBORG", "JOENKOEPING", "LINKOEPING", "MALMOE", "OEREBRO", "SOLLENTUNA", "STOCKHOLM", "UPPSALA", "VAESTERAS"}

                )
                ,new RequestFactory("SOUTH KOREA", "KR", new String[]{"DS5...",

                            "DS2...",

                            "DS1...",

                            "HL2...",

                            "HL1...",

                            "DS3...",

                            "DS4...",

                            "HL5...",

                            "6K2...",

                            "6K5...",

                            "HL4...",

                            "HL3...",

                            "HL0...",

                            "HL1..",

                            "DS0..",

                            "HL9..",

                            "HL2..",

                            "6K0..",

                            "HL5.."}

        , new String[]{"KIM", "LEE", "PARK", "CHOI", "JUNG", "JEONG", "YOUNG", "SEO", "SANG", "SUNG", "CHO", "SONG", "KANG", "JAE", "HONG"}

        , new String[]{"BUSAN", "DAEGU", "DAEJEON", "GWANGJU", "INCHEON", "SEOUL", "SUWON", "ULSAN"}

                )
                ,new RequestFactory("CUBA", "CU", new String[]{"CM6..",

                            "CO2..",

                            "CM2..",

                            "CO6..",

                            "CO8..",

                            "CM8..",

                            "CM7..",

                            "CO7..",

                            "CM5..",

                            "CO3..",

                            "CM3..",

                            "CO5..",

                            "CM6...",

                            "CL2...",

                            "CM8...",

                            "CL6...",

                            "CL8...",

                            "CO8...",

                            "CM1..",

                            "CO1..",

                            "CO6...",

                            "CM2...",

                            "CL2.."}

        , new String[]{"JOSE", "JUAN", "JORGE", "LUIS", "CARLOS", "MIGUEL", "PEDRO"}

        , new String[]{"BAYAMO", "CAMAGUEEY", "GUANTANAMO", "HAVANA", "HOLGUIN"}

                )
                ,new RequestFactory("CZECHIA", "CZ", new String[]{"OK1...",

                            "OK2...",

                            "OK1..",

                            "OK2..",

                            "OK3...",

                            "OK8...",

                            "OK8..",

                            "OK7..",

                            "OK3.."}

        , new String[]{"PETR", "JIRI", "JAN", "PAVEL", "JOSEF", "JAROSLAV", "KAREL", "MARTIN", "VLADIMIR", "MILAN", "ZDENEK", "MIROSLAV", "TOMAS", "FRANTISEK", "VACLAV", "STANISLAV", "RADEK", "MICHAL", "IVAN"}

        , new String[]{"BRNO", "LIBEREC", "OLOMOUC", "OSTRAVA", "PARDUBICE", "PILSEN", "PRAGUE"}

                )
        };
    }

    /**
     * Builds the manufacturer catalog. label comes from the base constructor, then mode becomes 2
     * and data becomes a MultiModeHolder array. unused is not read. Because Java does not narrow
     * an int argument to byte when choosing a constructor, a caller must pass a byte value, such
     * as new RadioCatalog(label, (byte) 0); a plain 0 matches no constructor and does not compile.
     */
    public RadioCatalog(String label, byte unused) {
        // this(...) has to come first, so label is set before mode and data. The 0 goes to the
        // base constructor's variant parameter, which is not read.
        this(0, label);
        // Mode 2 has no case in process, so this catalog ignores every result passed to process,
        // and its table can only be reached through the public data field. Each holder below
        // receives one to three alias strings, the int 2 in every entry, and a model list. A
        // trailing comma in an array initializer adds no element, so {"ALINCO", "ALCO", } has
        // length 2. Model lists range from a single element for ELAD and HILBERLING to long lists
        // for ALINCO and ICOM.
        mode = 2;
        // Fifteen MultiModeHolder entries, data[0] to data[14]. They are not in alphabetical order: the entry
        // at index 8 sorts after the one at index 9, and the last three entries are out of order
        // as well. Code that finds an entry by position depends on this exact array order.
        data = new MultiModeHolder[]{

                new MultiModeHolder(new String[]{"ALINCO", "ALCO", }, 2,
                        new String[]{

                                "ALD24E",
                                "ALD24T",
                                "ALM203E",
                                "ALR206T",
                                "ALR21X",
                                "ALR22E",
                                "ALR22T",
                                "ALX2T",
                                "DJ100",
                                "DJ120E",
                                "DJ120T",
                                "DJ160E",
                                "DJ160T",
                                "DJ162",
                                "DJ175E",
                                "DJ175T",
                                "DJ180E",
                                "DJ180T",
                                "DJ190T",
                                "DJ191T",
                                "DJ193J",
                                "DJ195",
                                "DJ196T",
                                "DJ200T",
                                "DJ280T",
                                "DJ296T",
                                "DJ460E",
                                "DJ460T",
                                "DJ480E",
                                "DJ480T",
                                "DJ493J",
                                "DJ496T",
                                "DJ500T",
                                "DJ520J",
                                "DJ530J",
                                "DJ560E",
                                "DJ560T",
                                "DJ562SX",
                                "DJ580",
                                "DJ593E",
                                "DJ593J",
                                "DJ596E",
                                "DJ596J",
                                "DJ596T",
                                "DJC1",
                                "DJC4",
                                "DJC5",
                                "DJC6E",
                                "DJC7",
                                "DJF1T",
                                "DJF4T",
                                "DJG1E",
                                "DJG1T",
                                "DJG29T",
                                "DJG5E",
                                "DJG5T",
                                "DJG7",
                                "DJS11T",
                                "DJS12",
                                "DJS17E",
                                "DJS1T",
                                "DJS40",
                                "DJS41T",
                                "DJS42",
                                "DJS45E",
                                "DJS45T",
                                "DJS47E",
                                "DJS4T",
                                "DJV17E",
                                "DJV17T",
                                "DJV27",
                                "DJV47E",
                                "DJV47T",
                                "DJV5E",
                                "DJX01",
                                "DJX1",
                                "DJX10E",
                                "DJX11E",
                                "DJX11T",
                                "DJX2",
                                "DJX20",
                                "DJX2000",
                                "DJX3",
                                "DJX30E",
                                "DJX30T",
                                "DJX3S",
                                "DJX5",
                                "DJX7",
                                "DJX8",
                                "DR03T",
                                "DR06T",
                                "DR110T",
                                "DR112T",
                                "DR1200",
                                "DR120H",
                                "DR130",
                                "DR135E",
                                "DR135EMK",
                                "DR135EMK",
                                "DR135TMK",
                                "DR135TP",
                                "DR140",
                                "DR150",
                                "DR420H",
                                "DR430",
                                "DR435EMK",
                                "DR435T",
                                "DR510T",
                                "DR570T",
                                "DR590T",
                                "DR592HX",
                                "DR599",
                                "DR605E",
                                "DR605T",
                                "DR610",
                                "DR620D",
                                "DR620E",
                                "DR620T",
                                "DR635E",
                                "DR635T",
                                "DR638H",
                                "DR735D",
                                "DR735E",
                                "DR735H",
                                "DR735T",
                                "DRB185HE",
                                "DRB185HT",
                                "DRM03SX",
                                "DRM06TH",
                                "DRM10H",
                                "DRM40H",
                                "DRM50H",
                                "DX70EH",
                                "DX70TH",
                                "DX77T",
                                "DXR8E",
                                "DXR8T",
                                "DXSR8E",
                                "DXSR8T",
                                "DXSR9E",
                                "DXSR9T"

                        }),
                new MultiModeHolder(new String[]{"BAOFENG", "BFNG", "POFUNG", }, 2,
                        new String[]{

                                "BF9500",
                                "BFT1",
                                "DM5R",
                                "DM5RPLUS",
                                "DM8HX",
                                "DM9HX",
                                "GT1",
                                "GT3",
                                "GT3MKII",
                                "GT3TP",
                                "GT3TPMKII",
                                "GT3TPMKIII",
                                "GT3WP",
                                "GT5",
                                "GT5TP",
                                "PIX",
                                "RD5R",
                                "UV3R",
                                "UV3RMKII",
                                "UV50X3",
                                "UV5R",
                                "UV5REX",
                                "UV5RTP",
                                "UV5RX3",
                                "UV5X3",
                                "UV6R",
                                "UV82L"

                        }),
                new MultiModeHolder(new String[]{"COLLINS", "CLNS", }, 2,
                        new String[]{

                                "HF380",
                                "KWM1",
                                "KWM2",
                                "KWM2A",
                                "KWM380"

                        }),
                new MultiModeHolder(new String[]{"DRAKE", "DRKE", "DKE", }, 2,
                        new String[]{

                                "TR3",
                                "TR4C",
                                "TR4CW",
                                "TR5",
                                "TR7",
                                "TR44",
                                "TR44B",
                                "TR77"

                        }),
                new MultiModeHolder(new String[]{"ELAD", }, 2,
                        new String[]{

                                "FDMDUO"

                        }),
                new MultiModeHolder(new String[]{"ELECRAFT", "ELE", "ELCFT", }, 2,
                        new String[]{

                                "K1",
                                "K2",
                                "K3",
                                "KX1",
                                "KX2",
                                "KX3"

                        }),
                new MultiModeHolder(new String[]{"FLEX", }, 2,
                        new String[]{

                                "6300",
                                "6400",
                                "6400M",
                                "6500",
                                "6600",
                                "6600M",
                                "6700"

                        }),
                new MultiModeHolder(new String[]{"HILBERLING", "HBLNG", }, 2,
                        new String[]{

                                "PT8000"

                        }),
                new MultiModeHolder(new String[]{"JRC", }, 2,
                        new String[]{

                                "JST100D",
                                "JST100S",
                                "JST110D",
                                "JST125",
                                "JST135",
                                "JST145",
                                "JST245"

                        }),
                new MultiModeHolder(new String[]{"ICOM", }, 2,
                        new String[]{

                                "IC1271",
                                "IC1271A",
                                "IC1271E",
                                "IC1275A",
                                "IC1275E",
                                "IC201",
                                "IC21",
                                "IC210",
                                "IC211",
                                "IC211E",
                                "IC21A",
                                "IC221",
                                "IC251A",
                                "IC251E",
                                "IC271A",
                                "IC271E",
                                "IC271H",
                                "IC275A",
                                "IC275E",
                                "IC275H",
                                "IC31",
                                "IC351",
                                "IC371",
                                "IC375A",
                                "IC375D",
                                "IC451A",
                                "IC451E",
                                "IC471A",
                                "IC471E",
                                "IC471H",
                                "IC475A",
                                "IC475E",
                                "IC475H",
                                "IC501",
                                "IC551",
                                "IC551D",
                                "IC575A",
                                "IC575D",
                                "IC575H",
                                "IC61",
                                "IC7000",
                                "IC701",
                                "IC703",
                                "IC703PLUS",
                                "IC706",
                                "IC706MK2",
                                "IC706MK2G",
                                "IC707",
                                "IC71",
                                "IC710",
                                "IC7100",
                                "IC718",
                                "IC720",
                                "IC7200",
                                "IC720A",
                                "IC721S",
                                "IC725",
                                "IC726",
                                "IC728",
                                "IC729",
                                "IC730",
                                "IC7300",
                                "IC731",
                                "IC732",
                                "IC735",
                                "IC736",
                                "IC737",
                                "IC737A",
                                "IC738",
                                "IC740",
                                "IC7400",
                                "IC741",
                                "IC7410",
                                "IC745",
                                "IC746",
                                "IC750",
                                "IC750A",
                                "IC751",
                                "IC751A",
                                "IC756",
                                "IC756PRO",
                                "IC756PRO2",
                                "IC756PRO3",
                                "IC760",
                                "IC7600",
                                "IC761",
                                "IC7610",
                                "IC765",
                                "IC7700",
                                "IC775",
                                "IC775DSP",
                                "IC775DX2",
                                "IC780",
                                "IC7800",
                                "IC781",
                                "IC7850",
                                "IC7851",
                                "IC820H",
                                "IC821H",
                                "IC9100",
                                "IC910D",
                                "IC911D",
                                "IC970",
                                "IC9700",
                                "IC970A",
                                "IC970D",
                                "IC970E",
                                "IC970H",
                                "IC970M",
                                "IC746PRO"

                        }),
                new MultiModeHolder(new String[]{"KENWOOD", "KENWOD", "KNWD", }, 2,
                        new String[]{

                                "TR2E",
                                "TS120S",
                                "TS120V",
                                "TS130S",
                                "TS130SE",
                                "TS130V",
                                "TS140S",
                                "TS180S",
                                "TS180V",
                                "TS430S",
                                "TS43X",
                                "TS440S",
                                "TS450S",
                                "TS480HX",
                                "TS480SAT",
                                "TS50S",
                                "TS510",
                                "TS511S",
                                "TS515S",
                                "TS520",
                                "TS520S",
                                "TS520SE",
                                "TS530S",
                                "TS530SP",
                                "TS570D",
                                "TS570DG",
                                "TS570S",
                                "TS590S",
                                "TS590SG",
                                "TS600",
                                "TS660",
                                "TS670",
                                "TS680S",
                                "TS690S",
                                "TS700",
                                "TS700A",
                                "TS700G",
                                "TS700G2",
                                "TS700S",
                                "TS700SP",
                                "TS711A",
                                "TS711E",
                                "TS770",
                                "TS770E",
                                "TS780",
                                "TS790A",
                                "TS790E",
                                "TS811A",
                                "TS811B",
                                "TS811D",
                                "TS811E",
                                "TS820",
                                "TS820S",
                                "TS830M",
                                "TS830S",
                                "TS850S",
                                "TS870S",
                                "TS890S",
                                "TS900",
                                "TS930S",
                                "TS93XMK2",
                                "TS940S",
                                "TS950S",
                                "TS950SDX",
                                "TS990S"

                        }),
                new MultiModeHolder(new String[]{"YAESU", "YESU", "YSU", }, 2,
                        new String[]{

                                "FT100",
                                "FT1000D",
                                "FT1000MP",
                                "FT1000MK5",
                                "FT100D",
                                "FT101",
                                "FT101B",
                                "FT101E",
                                "FT101EE",
                                "FT101FE",
                                "FT101FX",
                                "FT101TT",
                                "FT101Z",
                                "FT101ZD",
                                "FT102",
                                "FT107M",
                                "FT107SM",
                                "FT200",
                                "FT2000",
                                "FT2000D",
                                "FT201",
                                "FT201S",
                                "FT220",
                                "FT221",
                                "FT221R",
                                "FT221RD",
                                "FT225R",
                                "FT225RD",
                                "FT250",
                                "FT301",
                                "FT301D",
                                "FT301S",
                                "FT301SD",
                                "FT410",
                                "FT450",
                                "FT450D",
                                "FT50",
                                "FT501",
                                "FT600",
                                "FT620",
                                "FT620B",
                                "FT625R",
                                "FT625RD",
                                "FT650",
                                "FT655",
                                "FT655S",
                                "FT7",
                                "FT707",
                                "FT707S",
                                "FT726R",
                                "FT736R",
                                "FT747GX",
                                "FT747SX",
                                "FT75",
                                "FT757GX",
                                "FT757GXII",
                                "FT767GX",
                                "FT77",
                                "FT7B",
                                "FT840",
                                "FT847",
                                "FT890",
                                "FT891",
                                "FT898A",
                                "FT900",
                                "FT901D",
                                "FT901DE",
                                "FT901DM",
                                "FT901SD",
                                "FT902D",
                                "FT902DM",
                                "FT920",
                                "FT950",
                                "FT980",
                                "FT990",
                                "FT991",
                                "FT991A",
                                "FTONE",
                                "FTDX100",
                                "FTDX101D",
                                "FTDX1200",
                                "FTDX3000",
                                "FTDX400",
                                "FTDX401",
                                "FTDX5000",
                                "FTDX5000D",
                                "FTDX5000MP",
                                "FTDX9000D",
                                "FTDX9000MP"

                        }),
                new MultiModeHolder(new String[]{"STANDARD", "STNDR", "STD", }, 2,
                        new String[]{

                                "C828M",
                                "C1208",
                                "C4800",
                                "C5200D",
                                "C5200E",
                                "C5200ED",
                                "C5608D",
                                "C5750",
                                "C5800E",
                                "C5900B",
                                "C5900D",
                                "C6000",
                                "C6000S",
                                "C7800",
                                "C7900",
                                "C8800",
                                "C8900",
                                "FTM10",
                                "FTM10H",
                                "FTM10S",
                                "HORIZON2",
                                "SRC806G",
                                "C50",
                                "C50D",
                                "C5400",
                                "C5500"

                        }),
                new MultiModeHolder(new String[]{"TENTEC", "TTEC", }, 2,
                        new String[]{

                                "ARGONAUT",
                                "ARGONAUT2",
                                "ARGONAUT5",
                                "ARGONAUT6",
                                "ARGOSY",
                                "ARGOSY2",
                                "CENTURY21",
                                "CENTURY22",
                                "CORSAIR",
                                "CORSAIR2",
                                "DELTA",
                                "DELTA2",
                                "EAGLE",
                                "JUPITER",
                                "OMNIA",
                                "OMNIC",
                                "OMNID",
                                "OMNI5",
                                "OMNI6",
                                "OMNI7",
                                "ORION",
                                "ORION2",
                                "PARAGON",
                                "PARAGON2",
                                "PEGASUS",
                                "PM2",
                                "PM3",
                                "SCOUT",
                                "TRITON1",
                                "TRITON4"

                        }),
                new MultiModeHolder(new String[]{"HALLICRAFTERS", "HALLI", "HCRAFT", }, 2,
                        new String[]{

                                "FPM200",
                                "FPM300",
                                "FPM300MK2",
                                "H2M1000",
                                "SR34",
                                "SR34AC",
                                "SR75",
                                "SR150",
                                "SR160",
                                "SR400",
                                "SR400A",
                                "SR500",
                                "SR540",
                                "SR2000"

                        })


        };
    }

}
