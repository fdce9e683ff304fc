package app.pribevo;

import java.util.Random;

import radio.FieldNode;
import radio.RadioCatalog;
import runtime.RequestFactory;

/**
 * Sends random callsigns, one a text, made from the callsign patterns of the QSO catalog's
 * countries. Some get a foreign prefix ("EA8/...") or a suffix ("/P") when these are enabled.
 */
public final class RandomCallsignExercise extends TextSynthesizer {
    // the country table of the QSO catalog
    public static Object callsignData = new RadioCatalog("callsign").data;
    private static final String[] SUFFIXES = {"/P", "/M", "/MM", "/QRP"};
    public Random random = new Random();
    public boolean addPrefix;
    public boolean addSuffix;

    public RandomCallsignExercise(ExerciseConfig config) {
        super(config);
    }

    @Override
    public final int getLatency() {
        return 3;
    }

    private String randomPattern() {
        final RequestFactory[] countries = (RequestFactory[])callsignData;
        return FieldNode.pick(random, (String[])countries[random.nextInt(countries.length)].query);
    }

    @Override
    public final String nextText() {
        String callsign = FieldNode.makeCallsign(randomPattern(), random);
        if (addPrefix && random.nextInt(4) == 0) {
            callsign = randomPattern().replace(".", "") + "/" + callsign;
        }
        if (addSuffix && random.nextInt(4) == 0) {
            callsign = callsign + FieldNode.pick(random, SUFFIXES);
        }
        return callsign + "\n";
    }
}
