/*
 * Loads speech samples from one raw resource into memory, keyed by character id, and returns them
 * by id. loadSamplesIfNotLoaded parses the resource once. After a 32-bit header come records, each
 * a 32-bit id, a 32-bit sample count and that many 16-bit little-endian samples, ending at id
 * 65535; read32bit decodes each 32-bit field. getSample returns null for any id not loaded,
 * including before the first load.
 */
package net.elbelor.cwkoch;

import android.content.res.Resources;
import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public final class SamplesManager {
	public class Sample {
		public short rawData[];
	}

	static final int NO_SAMPLES_PER_BUFFER = 1024;

	private HashMap<Integer, Sample> voicesMap;
	private boolean samplesLoaded;
	Resources resources;

	public SamplesManager(Resources _resources) {
		voicesMap = new HashMap<Integer, Sample>();
		samplesLoaded = false;
		resources = _resources;
	}

	public Sample getSample(int charId) {
		return voicesMap.containsKey(charId) ? voicesMap.get(charId) : null;
	}

	public void loadSamplesIfNotLoaded() {
		if (!samplesLoaded) {
			int charId, noOfSamples;
			int i, j;
			int samplesToRead;
			byte[] buffer = new byte[NO_SAMPLES_PER_BUFFER * 2];
			DataInputStream rawResource;
			Sample sample;

			// Set before parsing, so a parse that throws is not retried on later calls, and the
			// map keeps whatever was stored before the error.
			samplesLoaded = true;
			rawResource = new DataInputStream(resources.openRawResource(R.raw.voice));

			try {
				read32bit(rawResource); // skip the file header

				charId = read32bit(rawResource);

				while (charId != 65535) {
					noOfSamples = read32bit(rawResource);

					sample = new Sample();
					sample.rawData = new short[noOfSamples];
					voicesMap.put(charId, sample);

					i = 0;
					while (i < noOfSamples) {
						// Copies at most 1024 samples per pass through the byte buffer: a count of
						// 2500 is read as 1024, 1024, then 452.
						if (noOfSamples - i > NO_SAMPLES_PER_BUFFER)
							samplesToRead = NO_SAMPLES_PER_BUFFER;
						else
							samplesToRead = noOfSamples - i;

						// read a buffer
						rawResource.readFully(buffer, 0, samplesToRead * 2);

						// store it
						for (j = 0; j < samplesToRead; j++) {
							// The low byte comes first: bytes 34 12 give 0x1234, and FF FF gives
							// -1 once cast to short.
							sample.rawData[i + j] = (short)
									((((int)buffer[j * 2 + 1]) & 0x000000FF) << 8
									| ((int)buffer[j * 2]) & 0x000000FF);
						}

						i = i + samplesToRead;
					}

					charId = read32bit(rawResource);
				}

				rawResource.close();
			} catch (IOException e) {
				Log.e("CWKOCH", "Error reading voice file: " + e);
			}
		}
	}

	/**
	 * Little-endian: bytes 01 00 00 00 give 1, and FF FF 00 00 give 65535. The end of the stream
	 * throws EOFException.
	 */
	public static int read32bit(final InputStream stream) throws IOException {
		int ret = 0;
		final byte[] buffer = new byte[4];

		new DataInputStream(stream).readFully(buffer, 0, 4);

		int i;
		// The first pass takes buffer[3] as the most significant byte, and each later byte is
		// shifted in below it.
		for (i = 0; i < 4; i++)
			ret = ret << 8 | ((int) buffer[3 - i]) & 0xFF;

		return ret;
	}

}
