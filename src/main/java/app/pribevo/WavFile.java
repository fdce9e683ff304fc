/*
 * Opens a RIFF/WAVE file and reads its uncompressed PCM samples as 16-bit values, keeping only the
 * first channel of each frame. open checks the 12-byte RIFF header, walks the chunks, takes
 * channels, rate and bit depth from "fmt ", and returns at "data" with frameCount set, ioState 1
 * and the stream at the first sample byte. readFrames then reads whole frames from that stream and
 * counts them in framesRead against frameCount. Each rejected file closes the stream before
 * WavFileException is thrown.
 */
package app.pribevo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reader of PCM WAV files (8 or 16 bits per sample). readFrames returns the first channel of
 * each frame.
 */
public final class WavFile {
    public long frameCount;
    public int channelCount;
    public int bitsPerSample;
    public long sampleRate;
    public FileInputStream inputStream;
    /** 1 = reading, 3 = closed. */
    public int ioState;
    public long framesRead;

    public static WavFile open(File file) throws IOException, WavFileException {
        WavFile wav = new WavFile();
        wav.inputStream = new FileInputStream(file);
        byte[] header = new byte[12];
        if (wav.inputStream.read(header) != 12 || !"RIFF".equals(new String(header, 0, 4, "US-ASCII"))
                || !"WAVE".equals(new String(header, 8, 4, "US-ASCII"))) {
            wav.inputStream.close();
            throw new WavFileException("Not a RIFF/WAVE file: " + file);
        }
        // Walks the chunks until "data"; "fmt " gives the format.
        boolean haveFormat = false;
        byte[] chunkHeader = new byte[8];
        while (wav.inputStream.read(chunkHeader) == 8) {
            String id = new String(chunkHeader, 0, 4, "US-ASCII");
            // The chunk size is 4 little-endian bytes read unsigned into a long, e.g. bytes 10 00
            // 00 00 give 16.
            long size = readLittleEndian(chunkHeader, 4, 4);
            if (id.equals("fmt ")) {
                // Chunk bodies are padded to an even length, so an odd size reads one byte more:
                // size 16 reads 16 bytes, size 17 reads 18. Field offsets in the body are format
                // tag 0, channels 2, sample rate 4, bits per sample 14.
                byte[] format = new byte[(int) size + (int) (size & 1)];
                if (wav.inputStream.read(format) != format.length || readLittleEndian(format, 0, 2) != 1) {
                    wav.inputStream.close();
                    throw new WavFileException("Only uncompressed PCM is read");
                }
                wav.channelCount = (int) readLittleEndian(format, 2, 2);
                wav.sampleRate = readLittleEndian(format, 4, 4);
                wav.bitsPerSample = (int) readLittleEndian(format, 14, 2);
                haveFormat = true;
            } else if (id.equals("data")) {
                if (!haveFormat || wav.channelCount < 1 || (wav.bitsPerSample != 8 && wav.bitsPerSample != 16)) {
                    wav.inputStream.close();
                    throw new WavFileException("Unsupported format");
                }
                // Payload bytes divided by bytes per frame, e.g. 8000 bytes of 2-channel 16-bit
                // data give 8000 / (2 * 2) = 2000 frames.
                wav.frameCount = size / (wav.channelCount * (wav.bitsPerSample / 8));
                // Returning here leaves the stream at the first sample byte, where readFrames
                // starts reading.
                wav.ioState = 1;
                return wav;
            } else {
                // Unknown chunks are skipped together with their pad byte, so the next read lands
                // on a chunk header.
                wav.inputStream.skip(size + (size & 1));
            }
        }
        wav.inputStream.close();
        throw new WavFileException("No data chunk");
    }

    /** Reads up to count frames into samples and returns how many were read. */
    public int readFrames(short[] samples, int count) throws IOException, WavFileException {
        if (ioState != 1) {
            throw new WavFileException("File is not open for reading");
        }
        // Only 8 or 16 bits pass open, so this is 1 or 2. An 8-bit byte 255 becomes (255 - 128) <<
        // 8 = 32512, and 16-bit bytes 34 12 give 0x1234.
        int bytesPerSample = bitsPerSample / 8;
        // The buffer spans all channels, so each loop consumes one whole frame even though only
        // the first channel is kept.
        byte[] frame = new byte[channelCount * bytesPerSample];
        int n = 0;
        // Stops at count or at the end of the data chunk, so the result can be below count, and is
        // 0 once every frame is read.
        while (n < count && framesRead < frameCount) {
            int got = 0;
            // A read may return fewer bytes than asked, so it repeats until the frame is full; end
            // of stream inside a frame throws.
            while (got < frame.length) {
                int r = inputStream.read(frame, got, frame.length - got);
                if (r < 0) {
                    throw new WavFileException("Data ends before frame " + framesRead);
                }
                got += r;
            }
            // 8-bit samples are unsigned, 16-bit ones signed little-endian.
            samples[n++] = bytesPerSample == 1 ? (short) (((frame[0] & 255) - 128) << 8)
                    : (short) ((frame[1] << 8) | (frame[0] & 255));
            framesRead++;
        }
        return n;
    }

    /**
     * Builds the value from the last byte back to the first, so the byte at offset is least
     * significant, e.g. 44 AC 00 00 gives 0xAC44 = 44100. Masking with 255 keeps each byte
     * unsigned.
     */
    public static long readLittleEndian(byte[] bytes, int offset, int count) {
        long value = 0;
        for (int i = count - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[offset + i] & 255);
        }
        return value;
    }
}
