/*
 * Builds template trees by hand from the radio node types, expands each one through a fresh
 * QsoContext and checks the text that comes out. The tests cover how lists, optional and repeated
 * nodes choose their output, how catalog fields stay fixed per station within one QSO while
 * variables are drawn again, and the shape of a full generated exchange. Random outcomes are
 * checked by collecting results over many expansions and comparing them with the set of allowed
 * results.
 */
package app.pribevo;

import androidx.emoji2.text.MultiModeHolder;
import androidx.emoji2.text.QsoContext;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.prefs.PrefsHandler;
import radio.FieldNode;
import radio.ListNode;
import radio.OptionalNode;
import radio.RadioCatalog;
import radio.ResultListener;
import radio.TextNode;
import radio.VariableNode;
import runtime.RequestFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The expansion rules of the QSO templates. */
public class QsoTemplatesTest {
    /**
     * Catalog entries are keyed by the id that FieldNode and VariableNode name; JUnit makes a new
     * instance for each test, so entries added in one test never reach another.
     */
    private final TreeMap<Integer, RadioCatalog> entries = new TreeMap<>();
    /**
     * A fixed seed makes every draw repeat from run to run, so the checks that all outcomes appear
     * within 40 expansions give the same answer each time.
     */
    private final Random random = new Random(7);

    /** Expands root as one QSO. */
    private String expand(ResultListener root) {
        final PrefsHandler ph = new PrefsHandler(4);
        ph.target = entries;
        final QsoContext qso = new QsoContext();
        qso.text = new StringBuilder();
        qso.catalog = ph;
        qso.random = random;
        // A new values map makes each call a separate QSO, so fields held for a QSO are drawn
        // again on the next call.
        qso.values = new HashMap<>();
        root.onResult(qso);
        return qso.text.toString();
    }

    /**
     * Mode 0 picks one item, mode 1 emits all of them in order and mode 2 emits all of them
     * shuffled, as listPicksOneItemAllInOrderOrAllShuffled checks.
     */
    private static ListNode list(int mode, ResultListener... items) {
        final ListNode node = new ListNode(mode);
        for (ResultListener item : items) {
            node.addItem(item);
        }
        return node;
    }

    private static TextNode text(String s) {
        return new TextNode(1, s);
    }

    /** True when callsign fits one of the patterns, a '.' standing for a letter. */
    private static boolean fits(String callsign, String[] patterns) {
        for (String pattern : patterns) {
            // String.matches needs the whole callsign to match: the pattern ".1.." becomes
            // "[A-Z]1[A-Z][A-Z]", which K1AB fits and K1A does not.
            if (callsign.matches(pattern.replace(".", "[A-Z]"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void generatedQsoHoldsTemplateWordsAndEachStationKeepsItsCallsign() {
        final CwQsoTemplates qsos = new CwQsoTemplates(1, new ExerciseConfig());
        // Group 2 is the called station and group 3 the calling one; the backreferences require
        // each to sign again later with the same callsign, and DOTALL lets .* cross line breaks.
        final Pattern form = Pattern.compile("(R ){0,3}(\\S+) DE (\\S+) G[AEM] DR OM.* =.* HW.*\\? \\2 .*DE \\3 (TU|K|\u0208) == \n", Pattern.DOTALL);
        final Set<String> callsigns = new HashSet<>();
        for (int i = 0; i < 30; i++) {
            final String qso = qsos.nextText();
            final Matcher m = form.matcher(qso);
            assertTrue(qso, m.matches());
            callsigns.add(m.group(3));
        }
        // each QSO draws its stations anew
        assertTrue(callsigns.size() > 1);
        // made with the exercise settings alone, it gives QSOs too
        assertTrue(form.matcher(new CwQsoTemplates(new ExerciseConfig()).nextText()).matches());
    }

    @Test
    public void listPicksOneItemAllInOrderOrAllShuffled() {
        final Set<String> picks = new HashSet<>();
        final Set<String> orders = new HashSet<>();
        for (int i = 0; i < 40; i++) {
            picks.add(expand(list(0, text("A"), text("B"), text("C"))));
            assertEquals("ABC", expand(list(1, text("A"), text("B"), text("C"))));
            final String shuffled = expand(list(2, text("A"), text("B"), text("C")));
            // Sorting the shuffled output back to ABC shows that each item came out exactly once.
            final char[] sorted = shuffled.toCharArray();
            Arrays.sort(sorted);
            assertEquals("ABC", new String(sorted));
            orders.add(shuffled);
        }
        assertEquals(new HashSet<>(Arrays.asList("A", "B", "C")), picks);
        assertTrue(orders.size() > 1);
    }

    @Test
    public void optionalRepeatAndCharacterPick() {
        final Set<String> optional = new HashSet<>();
        final Set<String> repeated = new HashSet<>();
        final Set<String> digits = new HashSet<>();
        for (int i = 0; i < 40; i++) {
            optional.add(expand(new TextNode(2, text("X"))));
            // In the expected sets below, TextNode mode 2 gives its child or nothing,
            // OptionalNode(1, 3, X) gives one to three copies, and mode 0 gives one character of
            // its child's text.
            repeated.add(expand(new OptionalNode(1, 3, text("X"))));
            digits.add(expand(new TextNode(0, text("0123"))));
        }
        assertEquals(new HashSet<>(Arrays.asList("", "X")), optional);
        assertEquals(new HashSet<>(Arrays.asList("X", "XX", "XXX")), repeated);
        assertEquals(new HashSet<>(Arrays.asList("0", "1", "2", "3")), digits);
    }

    @Test
    public void fieldIsFixedWithinQsoPerStationVariableIsDrawnAnew() {
        entries.put(30, new RadioCatalog("number", new TextNode(0, text("0123456789"))));
        entries.put(34, new RadioCatalog("countryid"));
        entries.put(38, new RadioCatalog("callsign"));
        entries.put(32, new RadioCatalog("rigmodel", (byte) 0));
        entries.put(33, new RadioCatalog("rigbrand", (byte) 0));
        // After splitting on spaces, word 0 is field 30 drawn twice with nothing between; words 1,
        // 3 and 4 are the callsigns of stations 0, 1 and 0; word 2 is station 0's country id;
        // words 5 and 6 are station 1's rig brand and model.
        final ResultListener fields = list(1, new FieldNode(30, 0), new FieldNode(30, 0), text(" "),
                new FieldNode(38, 0), text(" "), new FieldNode(34, 0), text(" "), new FieldNode(38, 1),
                text(" "), new FieldNode(38, 0), text(" "), new FieldNode(33, 1), text(" "), new FieldNode(32, 1));
        // Each country's providerPackage holds its id and its query holds its callsign patterns,
        // as the check below reads them.
        final RequestFactory[] countries = (RequestFactory[]) entries.get(38).data;
        final MultiModeHolder[] makers = (MultiModeHolder[]) entries.get(32).data;
        boolean fresh = false, stationsDiffer = false;
        for (int i = 0; i < 40; i++) {
            final String[] w = expand(fields).split(" ");
            assertEquals(w[0].charAt(0), w[0].charAt(1));
            assertEquals(w[1], w[4]);
            stationsDiffer |= !w[1].equals(w[3]);
            // the callsign comes from the country whose id follows it
            boolean ofCountry = false;
            for (RequestFactory country : countries) {
                ofCountry |= country.providerPackage.equals(w[2]) && fits(w[1], (String[]) country.query);
            }
            assertTrue(w[1] + " " + w[2], ofCountry);
            // the model is one of the brand's
            boolean ofMaker = false;
            for (MultiModeHolder maker : makers) {
                ofMaker |= Arrays.asList((String[]) maker.c).contains(w[5]) && Arrays.asList((String[]) maker.d).contains(w[6]);
            }
            assertTrue(w[5] + " " + w[6], ofMaker);
            final String drawn = expand(list(1, new VariableNode(30), new VariableNode(30), new VariableNode(30)));
            // With ten digits, three independent draws all agree about once in a hundred runs, so
            // 40 runs almost surely show a difference, and the fixed seed makes that outcome
            // repeat.
            fresh |= !(drawn.charAt(0) == drawn.charAt(1) && drawn.charAt(1) == drawn.charAt(2));
        }
        assertTrue(fresh);
        assertTrue(stationsDiffer);
    }
}
