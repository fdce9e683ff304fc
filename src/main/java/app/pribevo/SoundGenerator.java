package app.pribevo;

import android.util.Log;

import androidx.emoji2.text.MultiModeHolder;
import androidx.fragment.app.StateCodes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.NoSuchElementException;

import audio.SoundBlock;
import data.DataHolder;
import app.content.ContentList;
import app.billing.AudioPlayer;
import app.billing.TtsSampleFeeder;
import app.prefs.PrefsHandler;

import net.elbelor.cwkoch.CwApplication;

public final class SoundGenerator implements SampleSource {
    public ListIterator segmentIterator;
    public TtsSampleFeeder output;
    public ExerciseConfig previousSettings;
    public SegmentSource pendingSegment;
    public int state;
    public HashSet listeners;
    public ArrayList segments;
    public int finishedAt;
    public ExerciseConfig settings;
    public DataHolder renderer;
    public SpeechEntry current;
    public TimingStats stats;
    public SampleSource currentSource;
    public SilenceSource sampleClock;
    public ExerciseConfig activeSettings;
    public int textBlockIndex;
    public PrefsHandler sampleBank;
    public AudioPlayer audioOutput;
    public Synthesizer synth;
    public int speechBlockIndex;

    public final void buildSegments() {
        ArrayList segments = this.segments;
        while (true) {
            ListIterator segmentIterator = this.segmentIterator;
            if (segmentIterator != null && segmentIterator.hasNext()) {
                this.current = (SpeechEntry) this.segmentIterator.next();
                return;
            }
            SilenceSource silenceSource = this.sampleClock;
            ExerciseConfig config = new ExerciseConfig(this.settings);
            int latency = this.synth.getLatency();
            ExerciseConfig settings = this.settings;
            boolean wordGroupEnabled;
            if (settings.wordGroup.position == 1 && !settings.textOnly) {
                wordGroupEnabled = false;
            } else {
                wordGroupEnabled = true;
            }
            SoundGroup charGroup = settings.charGroup;
            int groupLimit;
            if (charGroup.position != 1 && StateCodes.ordinal(charGroup.group) > 0) {
                groupLimit = this.settings.charGroup.group;
            } else {
                groupLimit = 1;
            }
            if (wordGroupEnabled && StateCodes.ordinal(this.settings.wordGroup.group) > StateCodes.ordinal(groupLimit)) {
                groupLimit = this.settings.wordGroup.group;
            }
            if (StateCodes.ordinal(groupLimit) > StateCodes.ordinal(latency)) {
                groupLimit = latency;
            }
            SoundGroup activeCharGroup = this.settings.charGroup;
            if (activeCharGroup.position != 1 && StateCodes.ordinal(activeCharGroup.group) > StateCodes.ordinal(latency)) {
                this.settings.charGroup.group = latency;
            }
            if (wordGroupEnabled && StateCodes.ordinal(this.settings.wordGroup.group) > StateCodes.ordinal(latency)) {
                this.settings.wordGroup.group = latency;
            }
            segments.clear();
            SpeechChunk nextChunk = this.synth.nextChunk(config, silenceSource);
            if (nextChunk == null) {
                this.current = null;
                this.segmentIterator = null;
                return;
            }
            do {
                ExerciseConfig previous = this.previousSettings;
                SpeechEntry speechEntry;
                // a chunk carries its configuration only when it differs from the last one handed out
                if (previous != null && previous.sampleRate == config.sampleRate
                        && previous.toneFrequency == config.toneFrequency && previous.riseTime == config.riseTime
                        && previous.frequencyRatio == config.frequencyRatio && previous.releaseSamples == config.releaseSamples
                        && previous.charGroup.matches(config.charGroup)
                        && previous.wordGroup.matches(config.wordGroup)
                        && previous.uppercaseVoices == config.uppercaseVoices && previous.wpm == config.wpm
                        && previous.dahUnits == config.dahUnits && previous.pauseUnits == config.pauseUnits
                        && previous.spaceUnits == config.spaceUnits && previous.voiceRate == config.voiceRate
                        && previous.voicePitch == config.voicePitch
                        && previous.newlineBetween == config.newlineBetween && previous.gain == config.gain
                        && previous.gainLow == config.gainLow && previous.gainHigh == config.gainHigh
                        && previous.mode == config.mode && previous.groupSize == config.groupSize
                        && previous.groupCount == config.groupCount && previous.withMarkers == config.withMarkers
                        && previous.textOnly == config.textOnly) {
                    speechEntry = new SpeechEntry(nextChunk, null);
                } else {
                    speechEntry = new SpeechEntry(nextChunk, config);
                    this.previousSettings = config;
                    config = new ExerciseConfig(this.settings);
                }
                segments.add(speechEntry);
                if (StateCodes.ordinal(nextChunk.lastOfGroup) >= StateCodes.ordinal(groupLimit)) {
                    break;
                }
                nextChunk = this.synth.nextChunk(config, silenceSource);
            } while (nextChunk != null);
            if (this.settings.textOnly) {
                StringBuilder obj = new StringBuilder();
                int size = segments.size();
                boolean needsSpace = false;
                for (int index = 0; index < size; index++) {
                    SpeechChunk chunk = ((SpeechEntry) segments.get(index)).chunk;
                    if (chunk.muted) {
                        continue;
                    }
                    if (needsSpace) {
                        obj.append(" ");
                        needsSpace = false;
                    }
                    int charId = chunk.charId;
                    if (charId != 8192) {
                        obj.append(TextGenerator.charOf(charId));
                    }
                    if (StateCodes.ordinal(chunk.lastOfGroup) >= 1) {
                        needsSpace = true;
                    }
                }
                String obj2 = obj.toString();
                StringBuilder lowered = new StringBuilder();
                // characters in U+0200..U+0209 are kept as they are, everything else is lower-cased
                for (int index = 0; index < obj2.length(); index++) {
                    char charAt = obj2.charAt(index);
                    if (charAt >= '\u0200' && charAt < '\u020a') {
                        lowered.append(charAt);
                    } else {
                        lowered.append(Character.toLowerCase(charAt));
                    }
                }
                String text = lowered.toString();
                TtsSampleFeeder ttsSampleFeeder = this.output;
                if (ttsSampleFeeder != null) {
                    MultiModeHolder blockList = new MultiModeHolder(20, false);
                    blockList.c = null;
                    blockList.d = new ArrayList<>();
                    for (int index = 0; index < text.length(); index++) {
                        char charAt = text.charAt(index);
                        String spellingOf = TextGenerator.spellingOf(charAt);
                        if (spellingOf != null) {
                            blockList.endWord();
                            StringBuilder word = new StringBuilder();
                            blockList.c = word;
                            word.append(spellingOf);
                            blockList.endWord();
                        } else if (charAt >= '!' && charAt <= '/' || charAt >= ':' && charAt <= '@'
                                || charAt >= '[' && charAt <= '`') {
                            // punctuation is spoken on its own
                            blockList.endWord();
                            StringBuilder word = new StringBuilder();
                            blockList.c = word;
                            word.append(charAt);
                            blockList.endWord();
                        } else {
                            if (blockList.c == null) {
                                blockList.endWord();
                                blockList.c = new StringBuilder();
                            }
                            ((StringBuilder) blockList.c).append(charAt);
                        }
                    }
                    blockList.endWord();
                    ttsSampleFeeder.sentences = (ArrayList) blockList.d;
                    if (ttsSampleFeeder.sentences != null) {
                        int sentenceCount = ttsSampleFeeder.sentences.size();
                        SegmentSource segmentSource = new SegmentSource();
                        segmentSource.segmentIndex = -1;
                        segmentSource.segmentOffset = 0;
                        segmentSource.segments = new SegmentSource[sentenceCount];
                        for (int index = 0; index < sentenceCount; index++) {
                            SegmentSource part = new SegmentSource();
                            part.segmentIndex = 0;
                            part.segmentOffset = 0;
                            ((SegmentSource[]) segmentSource.segments)[index] = part;
                        }
                        ttsSampleFeeder.frameSrc = segmentSource;
                        ttsSampleFeeder.sampleSink.pendingSegment = segmentSource;
                        ttsSampleFeeder.nextExpectedSample = -1;
                        ttsSampleFeeder.speakNext();
                    }
                }
            }
            this.segmentIterator = segments.listIterator();
        }
    }

    public final SoundBlock buildTextBlock(int startSample, ExerciseConfig exerciseConfig) {
        char c;
        SoundBlock soundBlock = new SoundBlock();
        StringBuilder stringBuilder = new StringBuilder();
        int leadSamples = exerciseConfig.toSamples(exerciseConfig.charGroup.delayBeforeMs);
        int trailSamples = exerciseConfig.toSamples(exerciseConfig.charGroup.delayAfterMs);
        soundBlock.lead = new SilenceSource(leadSamples);
        int charCount = 0;
        soundBlock.trail = new SilenceSource(0);
        MultiModeHolder blocks = new MultiModeHolder(19);
        soundBlock.blocks = blocks;
        blocks.addSource((SilenceSource) soundBlock.lead);
        soundBlock.length = leadSamples + trailSamples;
        ListIterator listIterator = this.segments.listIterator(this.textBlockIndex);
        boolean muted = false;
        SpeechChunk chunk;
        do {
            SpeechEntry speechEntry;
            try {
                speechEntry = (SpeechEntry) listIterator.next();
            } catch (NoSuchElementException e) {
                break;
            }
            chunk = speechEntry.chunk;
            if (chunk.muted) {
                muted = true;
            }
            c = TextGenerator.charOf(chunk.charId);
            if (c != '\u0000') {
                stringBuilder.append(c);
                charCount++;
                if (StateCodes.ordinal(chunk.lastOfGroup) >= 2) {
                    if (exerciseConfig.newlineBetween) {
                        c = '\n';
                    } else {
                        c = ' ';
                    }
                    stringBuilder.append(c);
                } else if (StateCodes.ordinal(chunk.lastOfGroup) >= 1) {
                    stringBuilder.append(' ');
                }
            }
        } while (StateCodes.ordinal(chunk.lastOfGroup) < StateCodes.ordinal(exerciseConfig.charGroup.group));
        TextEntrySource textEntry = new TextEntrySource();
        textEntry.charCount = charCount;
        textEntry.text = stringBuilder.toString();
        textEntry.sink = this.renderer;
        textEntry.samplePosition = startSample;
        textEntry.delayMs = exerciseConfig.charGroup.delayAfterMs;
        textEntry.muted = muted;
        ((MultiModeHolder) soundBlock.blocks).addSource(textEntry);
        ((MultiModeHolder) soundBlock.blocks).addSource((SilenceSource) soundBlock.trail);
        return soundBlock;
    }

    public final SoundBlock buildSpeechBlock(int startSample, ExerciseConfig exerciseConfig) {
        SoundBlock soundBlock = new SoundBlock();
        int leadSamples = exerciseConfig.toSamples(exerciseConfig.wordGroup.delayBeforeMs);
        int trailSamples = exerciseConfig.toSamples(exerciseConfig.wordGroup.delayAfterMs);
        SilenceSource leadSilence = new SilenceSource(leadSamples);
        SilenceSource trailSilence = new SilenceSource(trailSamples);
        double voiceGain = exerciseConfig.textOnly ? exerciseConfig.gainHigh : exerciseConfig.gainLow;
        int blockStart = startSample + leadSamples;
        soundBlock.lead = leadSilence;
        soundBlock.trail = trailSilence;
        MultiModeHolder blocks = new MultiModeHolder(19);
        soundBlock.blocks = blocks;
        blocks.addSource((SilenceSource) soundBlock.lead);
        soundBlock.length = 0;
        if (!this.settings.textOnly) {
            ListIterator listIterator = this.segments.listIterator(this.speechBlockIndex);
            int voiceGap = exerciseConfig.toSamples(90.0d);
            while (true) {
                SpeechChunk chunk = ((SpeechEntry) listIterator.next()).chunk;
                if (chunk.muted) {
                    if (StateCodes.ordinal(chunk.lastOfGroup) >= StateCodes.ordinal(exerciseConfig.wordGroup.group)) {
                        break;
                    }
                } else {
                    SampleBuffer voiceSample;
                    if (exerciseConfig.uppercaseVoices) {
                        int sampleId = chunk.sampleId;
                        int ascii = sampleId + 32;
                        if (ascii >= 65 && ascii <= 90) {
                            int voiceId = sampleId + 58079;
                            voiceSample = this.sampleBank.getVoiceSample(voiceId);
                            System.out.println("DEBUG_SOUNDENGINE soundChar=" + chunk.toString() + " sampleId="
                                    + chunk.sampleId + " voice=" + String.format("%04X", Integer.valueOf(voiceId)));
                        } else {
                            voiceSample = this.sampleBank.getVoiceSample(chunk.sampleId);
                        }
                    } else {
                        voiceSample = this.sampleBank.getVoiceSample(chunk.sampleId);
                    }
                    if (voiceSample != null) {
                        ArraySource arraySource;
                        if (exerciseConfig.withMarkers) {
                            arraySource = new ArraySource(voiceSample, this.renderer, chunk.start,
                                    chunk.length, blockStart + soundBlock.length, chunk.muted);
                        } else {
                            arraySource = new ArraySource(voiceSample, null, 0, 0, 0, chunk.muted);
                        }
                        ((LinkedList) ((MultiModeHolder) soundBlock.blocks).c).add(new Effect(arraySource, voiceGain));
                        soundBlock.length += voiceSample.samples.length;
                    } else {
                        int sampleId = chunk.sampleId;
                        if ((sampleId == 0 || sampleId == -3) && exerciseConfig.withMarkers) {
                            double silence = exerciseConfig.toSamples(900.0d);
                            MarkedSilenceSource markedSilence = new MarkedSilenceSource();
                            markedSilence.remaining = (int) (silence + 0.5);
                            markedSilence.reported = false;
                            markedSilence.sink = this.renderer;
                            markedSilence.textStart = chunk.start;
                            markedSilence.textLength = chunk.length;
                            markedSilence.samplePosition = soundBlock.length + blockStart;
                            markedSilence.muted = chunk.muted;
                            ((MultiModeHolder) soundBlock.blocks).addSource(markedSilence);
                            soundBlock.length += markedSilence.remaining;
                        }
                    }
                    int gap;
                    if (StateCodes.ordinal(exerciseConfig.wordGroup.group) > 1 && StateCodes.ordinal(chunk.lastOfGroup) >= 1) {
                        gap = exerciseConfig.toSamples(900.0d);
                    } else {
                        gap = voiceGap;
                    }
                    if (StateCodes.ordinal(chunk.lastOfGroup) >= StateCodes.ordinal(exerciseConfig.wordGroup.group)) {
                        break;
                    }
                    ((MultiModeHolder) soundBlock.blocks).addSource(new SilenceSource(gap));
                    soundBlock.length += gap;
                }
            }
        } else {
            SegmentSource pendingSegment = this.pendingSegment;
            if (pendingSegment != null) {
                int length = 0;
                SegmentSource[] parts = (SegmentSource[]) pendingSegment.segments;
                for (int index = 0; index < parts.length; index++) {
                    length += parts[index].segmentOffset - parts[index].segmentIndex;
                }
                soundBlock.length = length;
                ((LinkedList) ((MultiModeHolder) soundBlock.blocks).c).add(new Effect(this.pendingSegment, voiceGain));
                this.pendingSegment = null;
            }
        }
        ((MultiModeHolder) soundBlock.blocks).addSource((SilenceSource) soundBlock.trail);
        if (soundBlock.length > 0) {
            soundBlock.length += trailSamples + leadSamples;
        } else {
            leadSilence.remaining = 0;
            trailSilence.remaining = 0;
        }
        return soundBlock;
    }

    public final void setPlaybackState(int i) {
        for (StateListener stateListener : (HashSet<StateListener>) this.listeners) {
            CwApplication app = (CwApplication) stateListener;
            if (app.listener != null) {
                int followUp;
                if (i == 3 || i == 4) {
                    if (app.started) {
                        followUp = 3;
                        app.started = false;
                    } else if (app.sessionLog == null || app.sessionLog.delayCount > 0) {
                        followUp = 1;
                    } else {
                        followUp = 2;
                    }
                    app.sessionLog = null;
                } else {
                    followUp = 1;
                }
                app.listener.onStateChanged(i, followUp);
            }
            app.state = i;
            if (i == 3 || i == 4) {
                app.listening = false;
            } else if (i == 1) {
                app.listening = true;
                app.handler.postDelayed(app.updateTask, 0L);
            }
        }
    }

    @Override
    public final synchronized int read(short[] buffer, int offset, int max) {
        if (this.state == 1) {
            return 0;
        }
        ExerciseConfig settings = this.settings;
        if (settings == null) {
            return 0;
        }
        if (this.activeSettings == null) {
            this.activeSettings = settings;
        }
        int total = 0;
        while (true) {
            SampleSource source = this.currentSource;
            if (source != null) {
                int read = source.read(buffer, offset, max);
                total += read;
                this.sampleClock.remaining += read;
                offset += read;
                max -= read;
                if (max <= 0) {
                    break;
                }
            }
            this.currentSource = null;
            switch (StateCodes.ordinal(this.state)) {
                case 1: {
                    // next chunk: prepare the text and voice blocks placed before it
                    SoundBlock speechBlock = null;
                    SoundBlock soundBlock;
                    buildSegments();
                    if (this.current == null) {
                        this.finishedAt = this.sampleClock.remaining;
                        this.state = 1;
                        return total;
                    }
                    if (this.current.config != null) {
                        this.activeSettings = this.current.config;
                    }
                    if (StateCodes.ordinal(this.activeSettings.charGroup.group) <= StateCodes.ordinal(this.current.chunk.firstOfGroup)) {
                        this.textBlockIndex = this.segmentIterator.previousIndex();
                        soundBlock = this.activeSettings.charGroup.position == 2
                                ? buildTextBlock(this.sampleClock.remaining, this.activeSettings)
                                : null;
                    } else {
                        soundBlock = null;
                    }
                    if (StateCodes.ordinal(this.activeSettings.wordGroup.group) <= StateCodes.ordinal(this.current.chunk.firstOfGroup)) {
                        this.speechBlockIndex = this.segmentIterator.previousIndex();
                        if (this.activeSettings.wordGroup.position == 2) {
                            speechBlock = buildSpeechBlock(this.sampleClock.remaining, this.activeSettings);
                        }
                    }
                    if (soundBlock == null || speechBlock == null) {
                        if (soundBlock != null) {
                            this.currentSource = (MultiModeHolder) soundBlock.blocks;
                        } else if (speechBlock != null) {
                            this.currentSource = (MultiModeHolder) speechBlock.blocks;
                        }
                    } else if (soundBlock.length > speechBlock.length) {
                        // both blocks run together: pad the shorter one so they end at the same time
                        ((SilenceSource) speechBlock.lead).remaining += soundBlock.length - speechBlock.length;
                        ContentList contentList = new ContentList();
                        contentList.add((MultiModeHolder) soundBlock.blocks);
                        contentList.add((MultiModeHolder) speechBlock.blocks);
                        this.currentSource = contentList;
                    } else {
                        ((SilenceSource) soundBlock.lead).remaining += speechBlock.length - soundBlock.length;
                        ContentList contentList = new ContentList();
                        contentList.add((MultiModeHolder) soundBlock.blocks);
                        contentList.add((MultiModeHolder) speechBlock.blocks);
                        this.currentSource = contentList;
                    }
                    this.state = 3;
                    break;
                }
                case 2: {
                    // the character itself
                    int charId = this.current.chunk.charId;
                    if (charId == 8192) {
                        this.currentSource = new SilenceSource(this.activeSettings.toSamples(1000.0d));
                    } else {
                        GainSource gainSource = new GainSource();
                        gainSource.source = new EnvelopeSource(charId, this.activeSettings);
                        gainSource.gain = this.activeSettings.gain;
                        this.currentSource = gainSource;
                        accumulateStats(this.current.chunk.charId);
                    }
                    this.state = 4;
                    break;
                }
                case 3: {
                    // gap after the character, followed by the blocks placed after it
                    ContentList blockList = new ContentList();
                    this.currentSource = blockList;
                    boolean interCharGap = StateCodes.ordinal(this.current.chunk.lastOfGroup) < 1;
                    blockList.add(new SilenceSource(this.activeSettings.toSamples(
                            (interCharGap ? this.activeSettings.pauseUnits : this.activeSettings.spaceUnits) * 1200.0d
                                    / this.activeSettings.wpm)));
                    if (StateCodes.ordinal(this.current.chunk.lastOfGroup) <= 2) {
                        accumulateStats(interCharGap ? -2 : 0);
                    }
                    if (this.activeSettings.charGroup.position == 3 && StateCodes.ordinal(this.activeSettings.charGroup.group)
                            <= StateCodes.ordinal(this.current.chunk.lastOfGroup)) {
                        blockList.add((MultiModeHolder) buildTextBlock(this.sampleClock.remaining, this.activeSettings).blocks);
                    }
                    if (this.activeSettings.wordGroup.position == 3 && StateCodes.ordinal(this.activeSettings.wordGroup.group)
                            <= StateCodes.ordinal(this.current.chunk.lastOfGroup)) {
                        blockList.add((MultiModeHolder) buildSpeechBlock(this.sampleClock.remaining, this.activeSettings).blocks);
                    }
                    this.state = 2;
                    break;
                }
            }
        }
        return total;
    }

    public final void start(Synthesizer synthesizer, ExerciseConfig exerciseConfig, AudioPlayer audioPlayer,
            PrefsHandler prefsHandler, TimingStats timingStats) {
        this.synth = synthesizer;
        this.settings = exerciseConfig;
        this.audioOutput = audioPlayer;
        this.sampleBank = prefsHandler;
        this.renderer.audioPlayer = audioPlayer;
        this.sampleClock.remaining = 0;
        setPlaybackState(1);
        this.state = 2;
        AudioPlayer player = this.audioOutput;
        synchronized (player) {
            Log.d("CW_TRAINER", "TTS_DEBUG AndroidPlayback starting...");
            player.source = this;
            player.setSource(this);
            player.audioTrack.play();
            player.running = true;
            Log.d("CW_TRAINER", "TTS_DEBUG AndroidPlayback started");
        }
        this.stats = timingStats;
    }

    public final void stop() {
        AudioPlayer player = this.audioOutput;
        if (player != null) {
            synchronized (player) {
                Log.d("CW_TRAINER", "TTS_DEBUG AndroidPlayback stopping...");
                player.running = false;
                player.audioTrack.pause();
                player.setSource(null);
                player.audioTrack.flush();
                player.running = false;
                Log.d("CW_TRAINER", "TTS_DEBUG AndroidPlayback stopped");
            }
        }
        if (this.synth != null) {
            this.synth.reset();
        }
        this.synth = null;
        this.settings = null;
        this.audioOutput = null;
        this.sampleBank = null;
        this.sampleClock.remaining = 0;
        this.state = 1;
        this.segments.clear();
        this.segmentIterator = null;
        this.current = null;
        this.currentSource = null;
        this.finishedAt = -1;
        this.renderer.release();
        setPlaybackState(3);
    }

    public final void accumulateStats(int i) {
        double units = 0.0d;
        if (this.stats != null) {
            switch (i) {
                case -2:
                    if (this.stats.charCount > 0) {
                        this.stats.interCharCount++;
                        this.stats.interCharTime += this.previousSettings.pauseUnits * 1.2 / this.previousSettings.wpm;
                    }
                    return;
                case 0:
                    if (this.stats.charCount > 0) {
                        this.stats.interWordCount++;
                        this.stats.interWordTime += this.previousSettings.spaceUnits * 1.2 / this.previousSettings.wpm;
                    }
                    return;
                default:
                    // two bits per element: 1 is a dit, 2 a dah
                    i = TextGenerator.encode(i, this.previousSettings.mode);
                    double dahUnits = this.previousSettings.dahUnits;
                    if (i != 0) {
                        int elements = 0;
                        while (i != 0) {
                            elements++;
                            switch (i & 3) {
                                case 1:
                                    units += 1.0d;
                                    break;
                                case 2:
                                    units += dahUnits;
                                    break;
                            }
                            i >>= 2;
                        }
                        units += (elements - 1) * 1.0;
                    }
                    this.stats.charCount++;
                    this.stats.charTime += units * 1.2 / this.previousSettings.wpm;
                    return;
            }
        }
    }
}
