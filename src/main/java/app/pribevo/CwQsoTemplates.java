/*
 * Produces practice text for Morse code exercises, either handing out one stored line or
 * generating a randomized ham radio QSO from a template tree. The integer mode picks the behavior
 * and decides what the shared payload field must hold: a String for mode 0, or the catalog from
 * createTemplates for every other mode. When mode is 1, createTemplates builds the catalog once,
 * at construction, as numbered entries whose node arguments reuse those same numbers. Each call to
 * nextText then walks entry 0 with a fresh context. Generated text ends with a newline; the stored
 * line in mode 0 is returned as is.
 */
package app.pribevo;

import androidx.emoji2.text.QsoContext;
import java.util.HashMap;
import java.util.Random;
import java.util.TreeMap;
import app.prefs.PrefsHandler;
import radio.FieldNode;
import radio.ListNode;
import radio.OptionalNode;
import radio.RadioCatalog;
import radio.TextNode;
import radio.VariableNode;
import radio.VariantNode;

/**
 * Both constructors pass the exercise config straight to the superclass; only mode and payload are
 * kept here.
 */
public final class CwQsoTemplates extends TextSynthesizer {
	/**
	 * Selects the branch in nextText and getLatency: 0 means a single stored line, and any other
	 * value means template generation. It is public and not final, so changing it later must go
	 * together with a matching payload.
	 */
	public int mode;
	/**
	 * Holds a String when mode is 0 and the PrefsHandler catalog otherwise; nextText casts it
	 * without checking, so the two fields must stay in step.
	 */
	public Object payload;

	@Override
	public final String nextText() {
		switch (mode) {
		case 0:
			// Mode 0 is one-shot: the line is returned and payload is cleared, so the next call
			// returns null until a new String is stored.
			final String line = (String)payload;
			payload = null;
			return line;
		default:
			// Every nonzero mode lands here and reads the catalog that createTemplates built.
			final PrefsHandler ph = (PrefsHandler)payload;
			final StringBuilder sb = new StringBuilder();
			// A new context is built per call, so the random source and the values map start fresh
			// each time and nothing picked in one QSO carries into the next. The tree walk
			// receives sb as sc.text, and the result is read back from sb.
			final QsoContext sc = new QsoContext();
			sc.random = new Random();
			sc.values = new HashMap<>();
			sc.text = sb;
			sc.catalog = ph;
			// entry 0 is the whole QSO template
			((RadioCatalog)((TreeMap<?, ?>)ph.target).get(0)).process(sc);
			// The trailing newline keeps consecutive generated QSOs on separate lines.
			return sb.toString() + "\n";
		}
	}

	@Override
	public final int getLatency() {
		// Both branches return 3, so the mode does not change the latency.
		switch (mode) {
		case 0:
			return 3;
		default:
			return 3;
		}
	}

	/**
	 * Only mode 1 gets a catalog here. For mode 0 the caller must store a String in payload before
	 * calling nextText, and any mode other than 1 leaves payload null.
	 */
	public CwQsoTemplates(final int mode, final ExerciseConfig ec) {
		super(ec);
		this.mode = mode;
		// mode 1 generates QSOs from the template catalog
		if (mode == 1) {
			this.payload = createTemplates();
		}
	}

	public CwQsoTemplates(final ExerciseConfig ec) {
		super(ec);
		// the catalog is mode 1's payload
		this.mode = 1;
		this.payload = createTemplates();
	}

	/**
	 * Entries are added in name order, not key order. Lists built with flag 0 hold alternative
	 * words or phrases, and those built with flag 1 hold pieces in speaking order. The integer
	 * given to VariableNode, and as the first argument of FieldNode, reuses these keys. For
	 * example, VariableNode(22) names the caller_from entry and FieldNode(38, ...) names the
	 * callsign entry.
	 */
	private static PrefsHandler createTemplates() {
		final PrefsHandler ph = new PrefsHandler(4);
		// This is the map that nextText casts to TreeMap and reads key 0 from.
		ph.target = new TreeMap<Integer, RadioCatalog>();

		// Offers two alternatives, a VariantNode or the sota entry (key 27). The qso topic list
		// reaches it as VariableNode(26).
		final ListNode activation = new ListNode(0);
		activation.items.add(new VariantNode());
		activation.items.add(new VariableNode(27));
		ph.putEntry(26, new RadioCatalog("activation", activation));

		final ListNode again = new ListNode(1);
		again.items.add(new TextNode(1, " PSE UR"));
		// FieldNode(7, 1) points at key 7, the uncopied list of QTH, NAME, RIG and ANT, and sits
		// inside an OptionalNode.
		again.items.add(new OptionalNode(2, 3, new FieldNode(7, 1)));
		again.items.add(new TextNode(1, " AGN"));
		again.items.add(new TextNode(2, new TextNode(1, " TNX")));
		ph.putEntry(6, new RadioCatalog("again", again));

		// A single space followed by a choice among ten antenna names; myant reads it through
		// FieldNode(17, 0).
		final ListNode ant = new ListNode(1);
		ant.items.add(new TextNode(1, " "));
		final ListNode antTypes = new ListNode(0);
		antTypes.items.add(new TextNode(1, "DIPOLE"));
		antTypes.items.add(new TextNode(1, "WINDOM"));
		antTypes.items.add(new TextNode(1, "YAGI"));
		antTypes.items.add(new TextNode(1, "VERTICAL"));
		antTypes.items.add(new TextNode(1, "RYBAKOV"));
		antTypes.items.add(new TextNode(1, "DOUBLET"));
		antTypes.items.add(new TextNode(1, "ENDFED"));
		antTypes.items.add(new TextNode(1, "EFHWA"));
		antTypes.items.add(new TextNode(1, "JPOLE"));
		antTypes.items.add(new TextNode(1, "QUAD"));
		ant.items.add(antTypes);
		ph.putEntry(17, new RadioCatalog("ant", ant));

		// The place has three shapes: the city alone, the city plus countryid, or the city plus
		// country (keys 36, 34 and 35). FieldNode(36, 1) heads each of the three.
		final ListNode callerFrom = new ListNode(1);
		callerFrom.items.add(new TextNode(1, " "));
		final ListNode fromWords = new ListNode(0);
		fromWords.items.add(new TextNode(1, "FM"));
		fromWords.items.add(new TextNode(1, "FRM"));
		fromWords.items.add(new TextNode(1, "FROM"));
		callerFrom.items.add(fromWords);
		callerFrom.items.add(new TextNode(1, " "));
		final ListNode callerPlace = new ListNode(0);
		callerPlace.items.add(new FieldNode(36, 1));
		final ListNode cityCountryId = new ListNode(1);
		cityCountryId.items.add(new FieldNode(36, 1));
		cityCountryId.items.add(new TextNode(1, " "));
		cityCountryId.items.add(new FieldNode(34, 1));
		callerPlace.items.add(cityCountryId);
		final ListNode cityCountry = new ListNode(1);
		cityCountry.items.add(new FieldNode(36, 1));
		cityCountry.items.add(new TextNode(1, " "));
		cityCountry.items.add(new FieldNode(35, 1));
		callerPlace.items.add(cityCountry);
		callerFrom.items.add(callerPlace);
		ph.putEntry(22, new RadioCatalog("caller_from", callerFrom));

		// These entries take only a name and no node; they are the keys that FieldNode points at,
		// with callsign on 38.
		ph.putEntry(38, new RadioCatalog("callsign"));
		ph.putEntry(36, new RadioCatalog("city"));
		ph.putEntry(35, new RadioCatalog("country"));
		ph.putEntry(34, new RadioCatalog("countryid"));

		// Key 29 is referenced both at the end of initialSalute and directly after it in qso, so
		// the FB filler can be reached twice in one QSO.
		ph.putEntry(29, new RadioCatalog("fineBusiness", new OptionalNode(0, 1, new TextNode(1, " FB"))));

		ph.putEntry(37, new RadioCatalog("firstname"));

		// Entry 23 is placed in qso after the ' =' that closes the topic list.
		final ListNode hw = new ListNode(1);
		hw.items.add(new TextNode(1, " HW"));
		final ListNode copyWords = new ListNode(0);
		copyWords.items.add(new TextNode(1, " COPY"));
		copyWords.items.add(new TextNode(1, " CPY"));
		copyWords.items.add(new VariantNode());
		hw.items.add(copyWords);
		hw.addItem(new TextNode(1, "?"));
		ph.putEntry(23, new RadioCatalog("hw", hw));

		// A greeting and ' DR OM', then two choices each paired with a VariantNode, then
		// fineBusiness. fromChoice brings in caller_from by key 22.
		final ListNode initialSalute = new ListNode(1);
		initialSalute.addItem(new TextNode(1, " "));
		final ListNode greetings = new ListNode(0);
		greetings.addItem(new TextNode(1, "GA"));
		greetings.addItem(new TextNode(1, "GE"));
		greetings.addItem(new TextNode(1, "GM"));
		initialSalute.addItem(greetings);
		initialSalute.addItem(new TextNode(1, " DR OM"));
		final ListNode thanksChoice = new ListNode(0);
		final ListNode thanksForCall = new ListNode(1);
		thanksForCall.addItem(new TextNode(1, " ES TNX FER"));
		thanksForCall.addItem(new TextNode(2, new TextNode(1, " THE")));
		thanksForCall.addItem(new TextNode(1, " CALL"));
		thanksChoice.addItem(thanksForCall);
		thanksChoice.addItem(new VariantNode());
		initialSalute.addItem(thanksChoice);
		final ListNode fromChoice = new ListNode(0);
		fromChoice.addItem(new VariableNode(22));
		fromChoice.addItem(new VariantNode());
		initialSalute.addItem(fromChoice);
		initialSalute.addItem(new VariableNode(29));
		ph.putEntry(24, new RadioCatalog("initialSalute", initialSalute));

		// FieldNode(20, 0) follows each ' MY ...' label in myant, myname, mypwr, myqth and myrig,
		// and follows the ' UR' of urRst.
		final ListNode is = new ListNode(0);
		is.addItem(new TextNode(1, " IS"));
		is.addItem(new VariantNode());
		ph.putEntry(20, new RadioCatalog("is", is));

		// letter and number wrap their whole alphabet or digit string in TextNode(0, ...), unlike
		// the TextNode(1, ...) words elsewhere. sotacode reads them by keys 31 and 30.
		ph.putEntry(31, new RadioCatalog("letter", new TextNode(0, new TextNode(1, "ABCDEFGHIJKLMNOPQRSTUVWXYZ"))));

		// FieldNode(21, 0) is the sep entry, so this topic opens with ' =', as do myname, mypwr,
		// myqth, myrig, qsl and sota.
		final ListNode myAnt = new ListNode(1);
		myAnt.addItem(new FieldNode(21, 0));
		myAnt.addItem(new TextNode(1, " MY ANT"));
		myAnt.addItem(new FieldNode(20, 0));
		myAnt.addItem(new OptionalNode(2, 2, new FieldNode(17, 0)));
		ph.putEntry(16, new RadioCatalog("myant", myAnt));

		final ListNode myName = new ListNode(1);
		myName.addItem(new FieldNode(21, 0));
		// Chooses between an operator phrase, whose ' HR' is wrapped by TextNode(2, ...), and ' MY
		// NAME'. The first name comes from key 37.
		final ListNode nameIntro = new ListNode(0);
		final ListNode operatorIntro = new ListNode(1);
		operatorIntro.addItem(new TextNode(2, new TextNode(1, " HR")));
		final ListNode operatorWords = new ListNode(0);
		operatorWords.addItem(new TextNode(1, " OP"));
		operatorWords.addItem(new TextNode(1, " OPR"));
		operatorIntro.addItem(operatorWords);
		nameIntro.addItem(operatorIntro);
		nameIntro.addItem(new TextNode(1, " MY NAME"));
		myName.addItem(nameIntro);
		myName.addItem(new FieldNode(20, 0));
		final ListNode firstName = new ListNode(1);
		firstName.addItem(new TextNode(1, " "));
		firstName.addItem(new FieldNode(37, 0));
		myName.addItem(new OptionalNode(2, 3, firstName));
		ph.putEntry(12, new RadioCatalog("myname", myName));

		// Same shape as myant, with the power list (key 19) in place of ant (key 17).
		final ListNode myPower = new ListNode(1);
		myPower.addItem(new FieldNode(21, 0));
		myPower.addItem(new TextNode(1, " MY PWR"));
		myPower.addItem(new FieldNode(20, 0));
		myPower.addItem(new OptionalNode(2, 2, new FieldNode(19, 0)));
		ph.putEntry(18, new RadioCatalog("mypwr", myPower));

		final ListNode myQth = new ListNode(1);
		myQth.addItem(new FieldNode(21, 0));
		myQth.addItem(new TextNode(1, " MY QTH"));
		myQth.addItem(new FieldNode(20, 0));
		// myqthnear, key 13, is wrapped by TextNode(2, ...) and comes ahead of the optional city.
		myQth.addItem(new TextNode(2, new VariableNode(13)));
		final ListNode qthCity = new ListNode(1);
		qthCity.addItem(new TextNode(1, " "));
		qthCity.addItem(new FieldNode(36, 0));
		myQth.addItem(new OptionalNode(2, 3, qthCity));
		ph.putEntry(14, new RadioCatalog("myqth", myQth));

		// Joining one pick from each list gives, for example, ' ' + '50' + 'KM' + ' ' + 'NE' + '
		// OF' = ' 50KM NE OF', with no space between number and unit. Three distances, two units
		// and seven directions allow 42 combinations.
		final ListNode myQthNear = new ListNode(1);
		myQthNear.addItem(new TextNode(1, " "));
		final ListNode distances = new ListNode(0);
		distances.addItem(new TextNode(1, "10"));
		distances.addItem(new TextNode(1, "50"));
		distances.addItem(new TextNode(1, "100"));
		myQthNear.addItem(distances);
		final ListNode units = new ListNode(0);
		units.addItem(new TextNode(1, "KM"));
		units.addItem(new TextNode(1, "MILES"));
		myQthNear.addItem(units);
		myQthNear.addItem(new TextNode(1, " "));
		final ListNode directions = new ListNode(0);
		directions.addItem(new TextNode(1, "N"));
		directions.addItem(new TextNode(1, "NW"));
		directions.addItem(new TextNode(1, "NE"));
		directions.addItem(new TextNode(1, "E"));
		directions.addItem(new TextNode(1, "S"));
		directions.addItem(new TextNode(1, "SW"));
		directions.addItem(new TextNode(1, "SE"));
		myQthNear.addItem(directions);
		myQthNear.addItem(new TextNode(1, " OF"));
		ph.putEntry(13, new RadioCatalog("myqthnear", myQthNear));

		// Brand and model come from keys 33 and 32, each preceded by a single space.
		final ListNode myRig = new ListNode(1);
		myRig.addItem(new FieldNode(21, 0));
		myRig.addItem(new TextNode(1, " MY RIG"));
		myRig.addItem(new FieldNode(20, 0));
		myRig.addItem(new TextNode(1, " "));
		myRig.addItem(new FieldNode(33, 0));
		myRig.addItem(new TextNode(1, " "));
		myRig.addItem(new FieldNode(32, 0));
		ph.putEntry(15, new RadioCatalog("myrig", myRig));

		// Reused by sotacode and by both temperature entries through VariableNode(30).
		ph.putEntry(30, new RadioCatalog("number", new TextNode(0, new TextNode(1, "0123456789"))));

		final ListNode power = new ListNode(0);
		power.addItem(new TextNode(1, " 5W"));
		power.addItem(new TextNode(1, " 50W"));
		power.addItem(new TextNode(1, " 20W"));
		power.addItem(new TextNode(1, " 1TTW"));
		power.addItem(new TextNode(1, " 1K"));
		ph.putEntry(19, new RadioCatalog("power", power));

		final ListNode qsb = new ListNode(0);
		qsb.addItem(new TextNode(1, " WID SOME QSB BUT I CAN CPY U FINE"));
		qsb.addItem(new OptionalNode(2, 3, new TextNode(1, " QSB")));
		qsb.addItem(new TextNode(1, " SOME QSB QSB"));
		qsb.addItem(new TextNode(1, " STRONG QSB QSB"));
		ph.putEntry(25, new RadioCatalog("qsb", qsb));

		// FieldNode(4, 1) points at qslMode, key 4, with 1 as the second argument where the other
		// topic fields use 0.
		final ListNode qsl = new ListNode(1);
		qsl.addItem(new FieldNode(21, 0));
		qsl.addItem(new TextNode(1, " QSL"));
		qsl.addItem(new OptionalNode(2, 3, new FieldNode(4, 1)));
		ph.putEntry(3, new RadioCatalog("qsl", qsl));

		final ListNode qslMode = new ListNode(0);
		qslMode.addItem(new TextNode(1, " BURO"));
		qslMode.addItem(new TextNode(1, " DIRECT"));
		qslMode.addItem(new TextNode(1, " EQSL"));
		qslMode.addItem(new TextNode(1, " LOTW"));
		ph.putEntry(4, new RadioCatalog("qslMode", qslMode));

		// The root entry read by nextText. Its order is: optional 'R ', the two callsigns around '
		// DE ', initialSalute, fineBusiness, sep, urRst, then the topics, ' =', hw, the callsigns
		// again around terminate and ' DE ', and a sign-off. The two callsign slots differ only by
		// FieldNode's second argument: 1 before DE and 0 after it.
		final ListNode qso = new ListNode(1);
		qso.addItem(new OptionalNode(0, 3, new TextNode(1, "R ")));
		qso.addItem(new FieldNode(38, 1));
		qso.addItem(new TextNode(1, " DE "));
		qso.addItem(new FieldNode(38, 0));
		qso.addItem(new VariableNode(24));
		qso.addItem(new VariableNode(29));
		qso.addItem(new FieldNode(21, 0));
		qso.addItem(new VariableNode(1));
		// The only list built with flag 2. Its eight members are rig, qth, name, pwr, ant, qsl, wx
		// and activation (keys 15, 14, 12, 18, 16, 3, 11 and 26), and all but activation are
		// wrapped in TextNode(2, ...).
		final ListNode qsoTopics = new ListNode(2);
		qsoTopics.addItem(new TextNode(2, new VariableNode(15)));
		qsoTopics.addItem(new TextNode(2, new VariableNode(14)));
		qsoTopics.addItem(new TextNode(2, new VariableNode(12)));
		qsoTopics.addItem(new TextNode(2, new VariableNode(18)));
		qsoTopics.addItem(new TextNode(2, new VariableNode(16)));
		qsoTopics.addItem(new TextNode(2, new VariableNode(3)));
		qsoTopics.addItem(new TextNode(2, new VariableNode(11)));
		qsoTopics.addItem(new VariableNode(26));
		qso.addItem(qsoTopics);
		qso.addItem(new TextNode(1, " ="));
		qso.addItem(new VariableNode(23));
		qso.addItem(new TextNode(1, " "));
		qso.addItem(new FieldNode(38, 1));
		qso.addItem(new VariableNode(5));
		qso.addItem(new TextNode(1, " DE "));
		qso.addItem(new FieldNode(38, 0));
		qso.addItem(new TextNode(1, " "));
		// Three sign-off alternatives, followed by ' == '.
		final ListNode signOff = new ListNode(0);
		signOff.addItem(new TextNode(1, "TU"));
		signOff.addItem(new TextNode(1, "K"));
		signOff.addItem(new TextNode(1, "\u0208"));
		qso.addItem(signOff);
		qso.addItem(new TextNode(1, " == "));
		ph.putEntry(0, new RadioCatalog("qso01", qso));

		ph.putEntry(33, new RadioCatalog("rigbrand", (byte) 0));
		ph.putEntry(32, new RadioCatalog("rigmodel", (byte) 0));

		// Eight report levels from 509 to 599, with no 569 or 589. Each level is a choice between
		// the digit form and the cut form with N for 9 (and T for 0 in 5TN), wrapped in
		// OptionalNode(1, 3, ...). The ninth alternative, rstPlus, yields for example ' 599' + '
		// PLUS' + ' 20' + ' DB'.
		final ListNode rst = new ListNode(0);
		final ListNode rst509 = new ListNode(0);
		rst509.addItem(new TextNode(1, " 509"));
		rst509.addItem(new TextNode(1, " 5TN"));
		rst.addItem(new OptionalNode(1, 3, rst509));
		final ListNode rst519 = new ListNode(0);
		rst519.addItem(new TextNode(1, " 519"));
		rst519.addItem(new TextNode(1, " 51N"));
		rst.addItem(new OptionalNode(1, 3, rst519));
		final ListNode rst529 = new ListNode(0);
		rst529.addItem(new TextNode(1, " 529"));
		rst529.addItem(new TextNode(1, " 52N"));
		rst.addItem(new OptionalNode(1, 3, rst529));
		final ListNode rst539 = new ListNode(0);
		rst539.addItem(new TextNode(1, " 539"));
		rst539.addItem(new TextNode(1, " 53N"));
		rst.addItem(new OptionalNode(1, 3, rst539));
		final ListNode rst549 = new ListNode(0);
		rst549.addItem(new TextNode(1, " 549"));
		rst549.addItem(new TextNode(1, " 54N"));
		rst.addItem(new OptionalNode(1, 3, rst549));
		final ListNode rst559 = new ListNode(0);
		rst559.addItem(new TextNode(1, " 559"));
		rst559.addItem(new TextNode(1, " 55N"));
		rst.addItem(new OptionalNode(1, 3, rst559));
		final ListNode rst579 = new ListNode(0);
		rst579.addItem(new TextNode(1, " 579"));
		rst579.addItem(new TextNode(1, " 57N"));
		rst.addItem(new OptionalNode(1, 3, rst579));
		final ListNode rst599 = new ListNode(0);
		rst599.addItem(new TextNode(1, " 599"));
		rst599.addItem(new TextNode(1, " 5NN"));
		rst.addItem(new OptionalNode(1, 3, rst599));
		final ListNode rstPlus = new ListNode(1);
		final ListNode rstPlusBase = new ListNode(0);
		rstPlusBase.addItem(new TextNode(1, " 599"));
		rstPlusBase.addItem(new TextNode(1, " 5NN"));
		rstPlus.addItem(new OptionalNode(1, 3, rstPlusBase));
		rstPlus.addItem(new TextNode(1, " PLUS"));
		final ListNode rstPlusDb = new ListNode(0);
		rstPlusDb.addItem(new TextNode(1, " 10"));
		rstPlusDb.addItem(new TextNode(1, " 20"));
		rstPlusDb.addItem(new TextNode(1, " 30"));
		rstPlus.addItem(rstPlusDb);
		rstPlus.addItem(new TextNode(1, " DB"));
		rst.addItem(rstPlus);
		ph.putEntry(2, new RadioCatalog("rst", rst));

		// The ' =' break read by FieldNode(21, 0) at the start of most topics, and once in qso
		// before urRst.
		ph.putEntry(21, new RadioCatalog("sep", new TextNode(1, " =")));

		final ListNode sota = new ListNode(1);
		sota.addItem(new FieldNode(21, 0));
		sota.addItem(new TextNode(1, " SOTA"));
		// Reaches sotacode by key 28.
		final ListNode sotaReference = new ListNode(1);
		sotaReference.addItem(new TextNode(1, " "));
		sotaReference.addItem(new FieldNode(28, 0));
		sota.addItem(new OptionalNode(1, 3, sotaReference));
		ph.putEntry(27, new RadioCatalog("sota", sota));

		// Combines letters (key 31) and digits (key 30), each inside its own OptionalNode.
		final ListNode sotaCode = new ListNode(1);
		sotaCode.addItem(new OptionalNode(2, 2, new VariableNode(31)));
		sotaCode.addItem(new OptionalNode(3, 3, new VariableNode(30)));
		ph.putEntry(28, new RadioCatalog("sotacode", sotaCode));

		// Every piece of terminate is wrapped in TextNode(2, ...), including the nested
		// thanksForQso and bestRegards sequences; ' 73' is the one unwrapped item inside
		// bestRegards.
		final ListNode terminate = new ListNode(1);
		final ListNode thanksForQso = new ListNode(1);
		thanksForQso.addItem(new TextNode(1, " TNX FER"));
		thanksForQso.addItem(new TextNode(2, new TextNode(1, " NICE")));
		thanksForQso.addItem(new TextNode(1, " QSO"));
		terminate.addItem(new TextNode(2, thanksForQso));
		terminate.addItem(new TextNode(2, new TextNode(1, " CU AGN")));
		final ListNode bestRegards = new ListNode(1);
		bestRegards.addItem(new TextNode(2, new TextNode(1, " VY")));
		bestRegards.addItem(new TextNode(1, " 73"));
		terminate.addItem(new TextNode(2, bestRegards));
		terminate.addItem(new TextNode(2, new TextNode(1, " TU")));
		ph.putEntry(5, new RadioCatalog("terminate", terminate));

		final ListNode uncopied = new ListNode(0);
		uncopied.addItem(new TextNode(1, " QTH"));
		uncopied.addItem(new TextNode(1, " NAME"));
		uncopied.addItem(new TextNode(1, " RIG"));
		uncopied.addItem(new TextNode(1, " ANT"));
		ph.putEntry(7, new RadioCatalog("uncopied", uncopied));

		// Reached from qso by VariableNode(1); it ends with the rst entry, key 2.
		final ListNode urRst = new ListNode(1);
		urRst.addItem(new TextNode(1, " UR"));
		urRst.addItem(new OptionalNode(1, 2, new TextNode(1, " RST")));
		urRst.addItem(new FieldNode(20, 0));
		urRst.addItem(new VariableNode(2));
		ph.putEntry(1, new RadioCatalog("urRst", urRst));

		final ListNode wx = new ListNode(1);
		wx.addItem(new TextNode(2, new TextNode(1, " THE")));
		wx.addItem(new TextNode(1, " WX"));
		wx.addItem(new TextNode(2, new TextNode(1, " HR")));
		wx.addItem(new TextNode(1, " IS "));
		final ListNode weather = new ListNode(0);
		weather.addItem(new TextNode(1, "SUNNY"));
		weather.addItem(new TextNode(1, "RAINY"));
		weather.addItem(new TextNode(1, "SNOWY"));
		weather.addItem(new TextNode(1, "FOGGY"));
		wx.addItem(weather);
		// wxtemp (key 10) follows the weather word inside TextNode(2, ...).
		wx.addItem(new TextNode(2, new VariableNode(10)));
		ph.putEntry(11, new RadioCatalog("wx", wx));

		// Two shapes: ' MINUS ' and a number digit, or the '123' pool wrapped in TextNode(2, ...)
		// ahead of a number digit; both are followed by 'C'.
		final ListNode wxTempC = new ListNode(1);
		final ListNode celsiusValue = new ListNode(0);
		final ListNode belowZero = new ListNode(1);
		belowZero.addItem(new TextNode(1, " MINUS "));
		belowZero.addItem(new VariableNode(30));
		celsiusValue.addItem(belowZero);
		final ListNode aboveZero = new ListNode(1);
		aboveZero.addItem(new TextNode(2, new TextNode(0, new TextNode(1, "123"))));
		aboveZero.addItem(new VariableNode(30));
		celsiusValue.addItem(aboveZero);
		wxTempC.addItem(celsiusValue);
		wxTempC.addItem(new TextNode(1, "C"));
		ph.putEntry(9, new RadioCatalog("wxTempC", wxTempC));

		// Same shape as the above-zero Celsius branch, but with the wider '12345678' pool and 'F'.
		final ListNode wxTempF = new ListNode(1);
		wxTempF.addItem(new TextNode(2, new TextNode(0, new TextNode(1, "12345678"))));
		wxTempF.addItem(new VariableNode(30));
		wxTempF.addItem(new TextNode(1, "F"));
		ph.putEntry(8, new RadioCatalog("wxTempF", wxTempF));

		final ListNode wxTemp = new ListNode(1);
		wxTemp.addItem(new TextNode(2, new TextNode(1, " AND")));
		wxTemp.addItem(new TextNode(1, " TEMP"));
		wxTemp.addItem(new TextNode(2, new TextNode(1, " IS")));
		wxTemp.addItem(new TextNode(1, " "));
		// Chooses between the Celsius (key 9) and Fahrenheit (key 8) entries.
		final ListNode temperatureScale = new ListNode(0);
		temperatureScale.addItem(new VariableNode(9));
		temperatureScale.addItem(new VariableNode(8));
		wxTemp.addItem(temperatureScale);
		ph.putEntry(10, new RadioCatalog("wxtemp", wxTemp));

		// The returned handler becomes payload, and nextText later looks up key 0 in its target
		// map.
		return ph;
	}
}
