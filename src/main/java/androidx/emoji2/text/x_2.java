package androidx.emoji2.text;

import java.util.HashMap;
import java.util.Random;

import app.prefs.PrefsHandler;

/**
 * Context of one generated QSO: the text built so far, the template catalog, the random source and
 * the values that FieldNodes fix for the whole QSO.
 */
public final class x_2 {
    // output text
    public StringBuilder b;
    // template catalog (PrefsHandler kind 4, TreeMap of RadioCatalog by entry number)
    public PrefsHandler c;
    public Random d;
    // field values and chosen table records, by RadioCatalog.formatIndexed(party, name)
    public HashMap<String, Object> e;
}
