package app.pribevo;

/**
 * Morse table and text conversions. Char ids 0..63 are the code point minus 32 (ASCII
 * 0x20..0x5F, lower case folds onto upper case), ids 64..81 are accented letters, ids 226..235
 * the prosigns U+0200..U+0209 and 8192 the one second pause U+2000. Codes hold 2-bit elements
 * from the low end: 1 dot, 2 dash, 3 gap.
 */
public final class TextGenerator {
    static final int[] codes = new int[] {
        3, 2662, 1625, 345, 9621, 21845, 345, 1705, 422, 2470, 405, 409, 2650, 2390, 2457, 406,   // 0x20..0x2F
        682, 681, 677, 661, 597, 341, 342, 346, 362, 426, 1386, 1638, 2453, 598, 38, 1445,       // 0x30..0x3F
        1641, 9, 86, 102, 22, 1, 101, 26, 85, 5, 169, 38, 89, 10, 6, 42,                         // 0x40..0x4F
        105, 154, 25, 21, 2, 37, 149, 41, 150, 166, 90, 0, 0, 0, 614, 2469,                      // 0x50..0x5F
        // 64..81: Ä À Ç Š Ð Ś È É Ĝ Ĥ Ĵ Ź Ñ Ö Ŝ Þ Ü Ż
        153, 617, 358, 170, 421, 5525, 601, 357, 410, 170, 425, 1626, 666, 106, 405, 361, 165, 602,
    };

    // the character each accented id is shown and spoken as
    static final String accented = "\u00c4\u00c0\u00c7\u0160\u00d0\u015a\u00c8\u00c9\u011c\u0124\u0134\u0179\u00d1\u00d6\u015c\u00de\u00dc\u017b";

    // other code points of the accented ids, in the order of accented
    static final String[] accentedAlso = {
        "\u00c6\u00e4\u00e6\u0104\u0105", "\u00c5\u00e0\u212b", "\u00e7\u0106\u0107\u0108\u0109", "\u0161",
        "\u00f0", "\u015b", "\u00e8\u0141\u0142", "\u00e9\u0110\u0111\u0118\u0119", "\u011d", "\u0125", "\u0135",
        "\u017a", "\u00f1\u0143\u0144", "\u00d3\u00d8\u00f3\u00f6\u00f8", "\u015d", "\u00fe", "\u00fc\u016c\u016d", "\u017c",
    };

    // prosigns U+0200..U+0209 and their codes
    static final String[] prosigns = {"AA", "AR", "AS", "BK", "BT", "CL", "CT", "KN", "SK", "SN"};
    static final int[] prosignCodes = {153, 409, 345, 9814, 598, 22886, 614, 422, 2453, 405};

    /** The char id of c, or -1 when it has no Morse code. */
    public static int charToCode(char c) {
        int upper = Character.toUpperCase(c);
        if (upper >= 32 && upper < 96) {
            return codes[upper - 32] != 0 ? upper - 32 : -1;
        }
        if (c >= '\u0200' && c < '\u020a') {
            return c - 286;
        }
        for (int i = 0; i < accented.length(); i++) {
            if (c == accented.charAt(i) || accentedAlso[i].indexOf(c) >= 0) {
                return 64 + i;
            }
        }
        return -1;
    }

    /** The character of a char id, 0x00BB for the pause, or 0 when there is none. */
    public static char charOf(int charId) {
        if (charId >= 0 && charId < 64) {
            return (char) (charId + 32);
        }
        if (charId >= 64 && charId < 64 + accented.length()) {
            return accented.charAt(charId - 64);
        }
        if (charId >= 226 && charId <= 235) {
            return (char) (charId + 286);
        }
        if (charId == 8192) {
            return '\u00bb';
        }
        return '\u0000';
    }

    /** The Morse code of a char id, 0 when it has none; every mode sends the same table. */
    public static int encode(int charId, int mode) {
        if (charId >= 0 && charId < codes.length) {
            return codes[charId];
        }
        if (charId >= 226 && charId <= 235) {
            return prosignCodes[charId - 226];
        }
        return 0;
    }

    /**
     * Cleans a text for sending: "<AR>" and the other prosign names become their characters,
     * characters without a code are dropped. keepSpaces keeps single spaces between words (else
     * they are dropped), keepLines keeps the line breaks (else they count as spaces), upperCase
     * upper-cases the letters.
     */
    public static String convertText(String text, boolean keepSpaces, boolean keepLines, boolean upperCase) {
        StringBuilder out = new StringBuilder();
        boolean space = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n' && keepLines) {
                out.append('\n');
                space = false;
                continue;
            }
            if (Character.isWhitespace(c) && c != '\u2000') {
                space = keepSpaces && out.length() > 0 && out.charAt(out.length() - 1) != '\n';
                continue;
            }
            if (c == '<' && i + 3 < text.length() && text.charAt(i + 3) == '>') {
                String name = text.substring(i + 1, i + 3).toUpperCase();
                for (int k = 0; k < prosigns.length; k++) {
                    if (prosigns[k].equals(name)) {
                        c = (char) (0x200 + k);
                        i += 3;
                        break;
                    }
                }
            }
            if (c != '\u2000' && charToCode(c) < 0) {
                continue;
            }
            if (space) {
                out.append(' ');
                space = false;
            }
            // the prosign chars are letters to Java: U+0201 upper-cases to U+0200
            out.append(upperCase && (c < '\u0200' || c >= '\u020a') ? Character.toUpperCase(c) : c);
        }
        return out.toString();
    }

    /** The text shown for c: prosigns in angle brackets, zero as a slashed zero. */
    public static String displayText(char c) {
        if (c >= '\u0200' && c < '\u020a') {
            return "<" + prosigns[c - 0x200] + ">";
        }
        if (c == '0') {
            return "\u00d8";
        }
        return String.valueOf(c);
    }

    /** The dots and dashes of c, empty when it has no code. */
    public static String charToText(char c) {
        StringBuilder out = new StringBuilder();
        for (int code = encode(charToCode(c), 0); code != 0; code >>= 2) {
            if ((code & 3) == 1) {
                out.append('.');
            } else if ((code & 3) == 2) {
                out.append('-');
            }
        }
        return out.toString();
    }

    /** What text-to-speech says for c when it is spoken on its own (a prosign's letters), else null. */
    public static String spellingOf(char c) {
        if (c >= '\u0200' && c < '\u020a') {
            return prosigns[c - 0x200].charAt(0) + " " + prosigns[c - 0x200].charAt(1);
        }
        return null;
    }

    /**
     * Adds to matches the runs of an alignment of a[aStart, aEnd) and b[bStart, bEnd) that matches
     * the most characters, in text order; of such alignments, the one with the fewest differences
     * (a character wrong, missing or extra). A Span holds the run's start in a, its start in b (end)
     * and its length.
     */
    public static void align(java.util.ArrayList<Span> matches, String a, int aStart, int aEnd, String b, int bStart, int bEnd) {
        int n = aEnd - aStart;
        int m = bEnd - bStart;
        // score[i][j] rates the best alignment of a[aStart + i, aEnd) and b[bStart + j, bEnd): each
        // match counts more than all differences together, and each difference counts -1.
        int match = n + m + 1;
        int[][] score = new int[n + 1][m + 1];
        for (int i = n; i >= 0; i--) {
            for (int j = m; j >= 0; j--) {
                if (i == n || j == m) {
                    score[i][j] = -(n - i) - (m - j);
                } else {
                    int diagonal = score[i + 1][j + 1] + (a.charAt(aStart + i) == b.charAt(bStart + j) ? match : -1);
                    score[i][j] = Math.max(diagonal, Math.max(score[i + 1][j], score[i][j + 1]) - 1);
                }
            }
        }
        Span span = null;
        for (int i = 0, j = 0; i < n && j < m; ) {
            if (a.charAt(aStart + i) == b.charAt(bStart + j) && score[i][j] == score[i + 1][j + 1] + match) {
                if (span == null) {
                    span = new Span();
                    span.start = aStart + i;
                    span.end = bStart + j;
                    span.length = 0;
                    matches.add(span);
                }
                span.length++;
                i++;
                j++;
                continue;
            }
            span = null;
            if (score[i][j] == score[i + 1][j + 1] - 1) {
                i++;
                j++;
            } else if (score[i][j] == score[i + 1][j] - 1) {
                i++;
            } else {
                j++;
            }
        }
    }
}
