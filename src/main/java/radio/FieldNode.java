package radio;

import androidx.emoji2.text.MultiModeHolder;
import androidx.emoji2.text.QsoContext;

import java.util.Random;
import java.util.TreeMap;

import runtime.RequestFactory;

/**
 * Writes catalog entry key as seen by one party (0 the sending station, 1 the station called). The
 * first use in a QSO fixes the value; later uses repeat it. Country fields (callsign, firstname,
 * city, country, countryid) of one party come from one country, rig brand and model from one
 * manufacturer.
 */
public final class FieldNode implements ResultListener {
    public final int key;
    public final int party;

    public FieldNode(int key, int party) {
        this.key = key;
        this.party = party;
    }

    @Override public final void onResult(QsoContext result) {
        final RadioCatalog entry = (RadioCatalog)((TreeMap<?, ?>)result.catalog.target).get(key);
        final String name = RadioCatalog.formatIndexed(party, entry.label);
        String value = (String)result.values.get(name);
        if (value == null) {
            switch (entry.mode) {
                case 0: {
                    final RequestFactory country = (RequestFactory)pickRecord(result, (Object[])entry.data, "countryRecord");
                    switch (entry.label) {
                        case "callsign":
                            value = makeCallsign(pick(result.random, (String[])country.query), result.random);
                            break;
                        case "firstname":
                            value = pick(result.random, (String[])country.certificates);
                            break;
                        case "city":
                            value = pick(result.random, (String[])country.identity);
                            break;
                        case "country":
                            value = (String)country.providerAuthority;
                            break;
                        default:
                            value = (String)country.providerPackage;
                            break;
                    }
                    break;
                }
                case 2: {
                    final MultiModeHolder maker = (MultiModeHolder)pickRecord(result, (Object[])entry.data, "makerRecord");
                    value = pick(result.random, (String[])(entry.label.equals("rigbrand") ? maker.c : maker.d));
                    break;
                }
                default: {
                    final StringBuilder out = result.text;
                    result.text = new StringBuilder();
                    entry.process(result);
                    value = result.text.toString();
                    result.text = out;
                    break;
                }
            }
            result.values.put(name, value);
        }
        result.text.append(value);
    }

    // one record of the table per party and QSO
    private Object pickRecord(QsoContext result, Object[] table, String kind) {
        final String name = RadioCatalog.formatIndexed(party, kind);
        Object record = result.values.get(name);
        if (record == null) {
            record = table[result.random.nextInt(table.length)];
            result.values.put(name, record);
        }
        return record;
    }

    public static String pick(Random random, String[] values) {
        return values[random.nextInt(values.length)];
    }

    /**
     * Fills each '.' of a callsign pattern such as "KI6..." with a random letter.
     */
    public static String makeCallsign(String pattern, Random random) {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pattern.length(); i++) {
            final char c = pattern.charAt(i);
            sb.append(c == '.' ? (char)('A' + random.nextInt(26)) : c);
        }
        return sb.toString();
    }
}
