package app.pribevo;

import java.util.ArrayList;
import java.util.Random;

/**
 * TextSynthesizer implementation that produces either random characters from a fixed set or phrases
 * taken in shuffled order from a list.
 */

public final class RandomTextSynthesizer extends TextSynthesizer {
    public int minCount = 3;
    public int maxCount = 5;
    public final Random random = new Random();
    // Characters from which random text is drawn.
    public String characters = null;
    public final ArrayList<String> phrases = new ArrayList<>();
    /** Threshold compared against a random value when both kinds of text are available. */
    public final double phraseChance;
    /** A shuffle of the indices of the phrases. */
    public int[] order = null;
    /** Current position in order[]. */
    public int orderIndex = 0;

    /**
     * @param fixed the characters from which random text is drawn, or null.
     * @param min the minimum number of random characters per text, or 1 if <=0.
     * @param max the maximum number of random characters per text, or 1 if <=0. Swapped with min if smaller.
     * @param phrases a list of phrases, or null.
     */
    public RandomTextSynthesizer(
            ExerciseConfig config, String fixed, int min, int max, ArrayList<String> phrases) {
        super(config);
        // When both kinds of text exist, random characters are chosen if a uniform draw is at
        // least 0.2, about 80% of the time.
        phraseChance = 0.2;
        if (fixed != null) {
            // An empty cleaned result leaves characters null, so only phrases can be used.
            fixed = TextGenerator.convertText(fixed, false, false, true);
            if (fixed.length() > 0) {
                if (characters == null) {
                    characters = fixed;
                } else {
                    characters += fixed;
                }
            }
        }
        // Nonpositive bounds become 1 and reversed bounds are swapped, so 1 <= minCount <=
        // maxCount.
        if (min <= 0) {min = 1;}
        if (max <= 0) {max = 1;}
        if (min <= max) {
            minCount = min;
            maxCount = max;
        } else {
            minCount = max;
            maxCount = min;
        }
        if (phrases != null) {
            int phrasesCount = phrases.size();
            for (int i = 0; i < phrasesCount; i++) {
                String phrase = phrases.get(i);
                phrase = TextGenerator.convertText(phrase, true, false, true);
                // Phrases that clean to empty are dropped, so phrases holds only nonempty text.
                if (phrase.length() > 0) {
                    this.phrases.add(phrase);
                }
            }
        }
    }

    public final int getLatency() {
        return 3;
    }

    public final String nextText() {
        boolean useCharacters = false;
        if (characters != null && characters.length() > 0 && phrases.size() > 0) {
            // Both kinds of text are available; choose at random.
            if (phraseChance < 1 && phraseChance <= random.nextDouble()) {
                useCharacters = true;
            }
        } else if (characters != null && characters.length() > 0 && minCount > 0) {
            useCharacters = true;
        }
        else if (phrases.size() <= 0) {
            // Nothing to send.
            return null;
        }
        StringBuilder concat = new StringBuilder();
        if (useCharacters) {
            // Pick a random number of random characters.
            int count = random.nextInt(maxCount - minCount + 1) + minCount;
            if (count <= 0) {count = 1;}
            for (int i = 0; i < count; i++) {
                concat.append(characters.charAt(random.nextInt(characters.length())));
            }
        }
        else {
            // Rebuilt whenever phrases changes size; setting orderIndex to the end forces a
            // shuffle before first use.
            if (order == null || order.length != phrases.size()) {
                orderIndex = (order = new int[phrases.size()]).length;
                for (int i = 0; i < order.length; i++) {
                    order[i] = i;
                }
            }
            if (orderIndex >= order.length) {
                // Fisher-Yates shuffle, so each phrase is used once per pass before any phrase
                // repeats.
                for (int i = order.length - 1; i > 0; i--) {
                    int j = random.nextInt(i + 1);
                    int t = order[j];
                    order[j] = order[i];
                    order[i] = t;
                }
                orderIndex = 0;
            }
            concat.append(phrases.get(order[orderIndex++]));
        }
        // The trailing newline makes nextSymbol report a line break as each text ends.
        concat.append("\n");
        return concat.toString();
    }
}
