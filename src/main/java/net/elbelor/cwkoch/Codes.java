package net.elbelor.cwkoch;

/**
 * Morse table and lookups. Char ids 0..63 are the code point minus 32 (ASCII 0x20..0x5F), ids
 * 64..92 are accented letters and prosigns, and -1 means no code.
 */
public final class Codes {
	static final int cwEnd = 0;
	static final int cwDot = 1;
	static final int cwDash = 2;
	static final int cwGap = 3;
	
	static final int cwFirst = 32;
	static final int cwCodes = 64;
	static final int cwLast = cwFirst + cwCodes;
	static final int cwExtra = 29; //number of extra codes after the ASCII part of the table
	static final int cwProsigns = 11; //number of prosign characters in the table
	static final int cwOneSecondPause = 187;

	// each code is a sequence of 2-bit items (dot/dash/gap), read starting from the lowest bits
	static final int cwChars[] = new int[] {
		3,		//0x20: SPACE
		2662,	//0x21: !
		1625,	//0x22: "
		345,	//0x23: #
		9621,	//0x24: $
		21845,	//0x25: %
		345,	//0x26: &
		1705,	//0x27: '
		422,	//0x28: (
		2470,	//0x29: )
		405,	//0x2a: *
		409,	//0x2b: +
		2650,	//0x2c: ,
		2390,	//0x2d: -
		2457,	//0x2e: .
		406,	//0x2f: /
		682,	//0x30: 0
		681,	//0x31: 1
		677,	//0x32: 2
		661,	//0x33: 3
		597,	//0x34: 4
		341,	//0x35: 5
		342,	//0x36: 6
		346,	//0x37: 7
		362,	//0x38: 8
		426,	//0x39: 9
		1386,	//0x3a: :
		1638,	//0x3b: ;
		2453,	//0x3c: <
		598,	//0x3d: =
		38,		//0x3e: >
		1445,	//0x3f: ?
		1641,	//0x40: @
		9,		//0x41: A
		86,		//0x42: B
		102,	//0x43: C
		22,		//0x44: D
		1,		//0x45: E
		101,	//0x46: F
		26,		//0x47: G
		85,		//0x48: H
		5,		//0x49: I
		169,	//0x4A: J
		38,		//0x4B: K
		89,		//0x4C: L
		10,		//0x4D: M
		6,		//0x4E: N
		42,		//0x4F: O
		105,	//0x50: P
		154,	//0x51: Q
		25,		//0x52: R
		21,		//0x53: S
		2,		//0x54: T
		37,		//0x55: U
		149,	//0x56: V
		41,		//0x57: W
		150,	//0x58: X
		166,	//0x59: Y
		90,		//0x5A: Z
		0,		//0x5B: [ (none)
		0,		//0x5C: backslash (none)
		0,		//0x5D: ] (none)
		614,	//0x5E: ^
		2469,	//0x5F: _

		// extra codes: accented letters and prosigns
		153,	//64: Ä
		617,	//65: À Å
		358,	//66: Ç
		170,	//67: Š
		421,	//68: Ð
		5525,	//69: Ś
		601,	//70: È Ł
		357,	//71: É
		410,	//72: Ĝ
		170,	//73: Ĥ
		425,	//74: Ĵ
		1626,	//75: Ź
		666,	//76: Ñ
		106,	//77: Ö Ó Ø
		405,	//78: Ŝ
		361,	//79: Þ
		165,	//80: Ü Ŭ
		602,	//81: Ż
		153,	//82: AA
		409,	//83: AR
		345,	//84: AS
		9814,	//85: BK
		598,	//86: BT
		22886,	//87: CL
		614,	//88: CT
		2710,	//89: DO
		422,	//90: KN
		2453,	//91: SK
		405,	//92: SN
	};

	/**
	 * Maps a code point to a char id. Lower-case ASCII folds onto the upper-case rows through
	 * toUpperCase: 'a' (97) becomes 65, which is id 33. Rows holding 0 ([, backslash, ]) give -1,
	 * and so does anything below space.
	 */
	public static int getCharId(int unicode) {
		// Starts at 70 so that È (200) skips the lookup entirely. The other È/Ł code points reach
		// an empty case that keeps 70.
		int charId = 70;
		if (unicode != 200) {
			int upper = Character.toUpperCase(unicode);
			if (upper < cwFirst) {
				charId = -1;
			} else if (upper - cwFirst < cwCodes) {
				charId = upper - cwFirst;
				if (cwChars[charId] == 0) {
					charId = -1;
				}
			} else {
				// Code points past the ASCII rows are matched on the original value. 512..522 are
				// the prosign codes that prosignToUnicode returns.
				switch (unicode) {
					case 196:	// Ä
					case 198:	// Æ
					case 228:	// ä
					case 230:	// æ
					case 260:	// Ą
					case 261:	// ą
						charId = 64;
						break;

					case 192:	// À
					case 197:	// Å
					case 224:	// à
					case 8491:	// Angstrom sign
						charId = 65;
						break;

					case 199:	// Ç
					case 231:	// ç
					case 262:	// Ć
					case 263:	// ć
					case 264:	// Ĉ
					case 265:	// ĉ
						charId = 66;
						break;

					case 352:	// Š
					case 353:	// š
						charId = 67;
						break;

					case 208:	// Ð
					case 240:	// ð
						charId = 68;
						break;

					case 346:	// Ś
					case 347:	// ś
						charId = 69;
						break;

					case 200:	// È
					case 232:	// è
					case 321:	// Ł
					case 322:	// ł
						break;

					case 201:	// É
					case 233:	// é
					case 272:	// Đ
					case 273:	// đ
					case 280:	// Ę
					case 281:	// ę
						charId = 71;
						break;

					case 284:	// Ĝ
					case 285:	// ĝ
						charId = 72;
						break;

					case 292:	// Ĥ
					case 293:	// ĥ
						charId = 73;
						break;

					case 308:	// Ĵ
					case 309:	// ĵ
						charId = 74;
						break;

					case 377:	// Ź
					case 378:	// ź
						charId = 75;
						break;

					case 209:	// Ñ
					case 241:	// ñ
					case 323:	// Ń
					case 324:	// ń
						charId = 76;
						break;

					case 211:	// Ó
					case 214:	// Ö
					case 216:	// Ø
					case 243:	// ó
					case 246:	// ö
					case 248:	// ø
						charId = 77;
						break;

					case 348:	// Ŝ
					case 349:	// ŝ
						charId = 78;
						break;

					case 222:	// Þ
					case 254:	// þ
						charId = 79;
						break;

					case 220:	// Ü
					case 252:	// ü
					case 364:	// Ŭ
					case 365:	// ŭ
						charId = 80;
						break;

					case 379:	// Ż
					case 380:	// ż
						charId = 81;
						break;

					// codes for prosigns
					case 512: charId = 82; break;	// AA
					case 513: charId = 83; break;	// AR
					case 514: charId = 84; break;	// AS
					case 515: charId = 85; break;	// BK
					case 516: charId = 86; break;	// BT
					case 517: charId = 87; break;	// CL
					case 518: charId = 88; break;	// CT
					case 519: charId = 89; break;	// DO
					case 520: charId = 90; break;	// KN
					case 521: charId = 91; break;	// SK
					case 522: charId = 92; break;	// SN

					default:
						charId = -1;
						break;
				}
			}
		}
		return charId;
	}

	/**
	 * Ids outside 0..92, including -1, yield 0, the same "no code" value an empty table row holds.
	 */
	public static int getEncodedCwFromCharId(int charId) {
		return charId >= 0 && charId < cwCodes + cwExtra ? cwChars[charId] : 0;
	}

	public static int getEncodedCw(int unicode) {
		return getEncodedCwFromCharId(getCharId(unicode));
	}

	/**
	 * Reads 2-bit items from the low end. For example, 9 is binary 10 01, which gives '.' then
	 * '-', so ".-". Gap items emit nothing, so space (3) gives an empty string. Input with no code
	 * gives the literal "unknown".
	 */
	public static String getDashDot(int unicode) {
		String result;
		int encoded = getEncodedCw(unicode);
		if (encoded == 0) {
			result = "unknown";
		} else {
			result = new String();
			while (encoded > 0) {
				switch (encoded & 3) {
					case cwDash:
						result += '-';
						break;
					case cwDot:
						result += '.';
						break;
				}
				encoded >>= 2;
			}
		}
		return result;
	}

	// put the text representation of a Unicode character (take care of prosigns) in argument 1
	public static void unicodeToText(StringBuilder destStr, int unicode) {
		switch (unicode) {
		// Digit zero is shown as Ø (U+00D8) so it reads apart from the letter O.
		case 0x0030: //0
			destStr.appendCodePoint(0x00D8);
			break;

		// Prosign codes 0x200..0x20A print as their letters in angle brackets. Anything else is
		// appended as the code point itself.
		case 0x0200:
			destStr.append("<AA>");
			break;

		case 0x0201:
			destStr.append("<AR>");
			break;

		case 0x0202:
			destStr.append("<AS>");
			break;

		case 0x0203:
			destStr.append("<BK>");
			break;

		case 0x0204:
			destStr.append("<BT>");
			break;

		case 0x0205:
			destStr.append("<CL>");
			break;

		case 0x0206:
			destStr.append("<CT>");
			break;

		case 0x0207:
			destStr.append("<DO>");
			break;

		case 0x0208:
			destStr.append("<KN>");
			break;

		case 0x0209:
			destStr.append("<SK>");
			break;

		case 0x020A:
			destStr.append("<SN>");
			break;

		default:
			destStr.appendCodePoint(unicode);
			break;
		}
	}

	public static String unicodeToText(int unicode) {
		StringBuilder temp = new StringBuilder();
		unicodeToText(temp, unicode);
		return temp.toString();
	}

	// return the code of a prosign, 0 if the prosign is unknown
	public static int prosignToUnicode(String text) {
		// The match ignores case. Unknown text returns 0, and 0 has no Morse code: getCharId turns
		// it into -1.
		return text.equalsIgnoreCase("AA") ? 0x0200
				: text.equalsIgnoreCase("AR") ? 0x0201
				: text.equalsIgnoreCase("AS") ? 0x0202
				: text.equalsIgnoreCase("BK") ? 0x0203
				: text.equalsIgnoreCase("BT") ? 0x0204
				: text.equalsIgnoreCase("CL") ? 0x0205
				: text.equalsIgnoreCase("CT") ? 0x0206
				: text.equalsIgnoreCase("DO") ? 0x0207
				: text.equalsIgnoreCase("KN") ? 0x0208
				: text.equalsIgnoreCase("SK") ? 0x0209
				: text.equalsIgnoreCase("SN") ? 0x020A
				: 0; // error
	}
}
