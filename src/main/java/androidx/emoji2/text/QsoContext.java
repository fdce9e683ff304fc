package androidx.emoji2.text;

import java.util.HashMap;
import java.util.Random;

import app.prefs.PrefsHandler;

/**
 * Context of one generated QSO: the text built so far, the template catalog, the random source and
 * the values that FieldNodes fix for the whole QSO.
 */
public final class QsoContext {
    // output text
    public StringBuilder text;
    // template catalog (PrefsHandler kind 4, TreeMap of RadioCatalog by entry number)
    public PrefsHandler catalog;
    public Random random;
    // field values and chosen table records, by RadioCatalog.formatIndexed(party, name)
    public HashMap<String, Object> values;
}
