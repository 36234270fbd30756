/*
 * Alters 16-bit PCM WAV audio: read parses a file into interleaved samples plus rate and channel
 * count, and effect builds a new sample array for a type number. change then streams the result to
 * an AudioTrack, while save passes it to write. The playing flag is the only shared state; change
 * sets it and stop clears it from another thread.
 */
package com.dorleno.mastersy.utils;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.dorleno.mastersy.ad.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The voice effects on 16-bit PCM WAV files: 0 original, 1 萝莉 (higher), 2 大叔 (lower),
 * 3 搞怪 (fast and high), 4 惊悚 (low and trembling), 5 空灵 (echo).
 */
public class ChangeUtils {

    /**
     * Volatile so a stop() call on another thread is seen by the loop in change.
     */
    private static volatile boolean playing;

    /**
     * Plays the file with the effect type until it ends or stop() is called. Blocks the calling
     * thread meanwhile.
     */
    public static void change(String path, int type, int save) {
        try {
            Wav wav = read(new File(path));
            short[] out = effect(wav.samples, wav.rate, wav.channels, type);
            int channelConfig = wav.channels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
            // getMinBufferSize reports errors as negative values, so the 4096 floor also keeps the
            // size positive.
            int buffer = Math.max(AudioTrack.getMinBufferSize(wav.rate, channelConfig, AudioFormat.ENCODING_PCM_16BIT), 4096);
            AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, wav.rate, channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT, buffer, AudioTrack.MODE_STREAM);
            playing = true;
            track.play();
            // Writes 1024 samples per call and checks the flag between calls, so 3000 samples go
            // out as 1024, 1024 and 952 unless stopped.
            for (int offset = 0; offset < out.length && playing; offset += 1024) {
                track.write(out, offset, Math.min(1024, out.length - offset));
            }
            track.stop();
            track.release();
        } catch (IOException e) {
            Logger.outPut("ChangeUtils", "play failed: " + e.getMessage());
        }
    }

    public static void stop() {
        playing = false;
    }

    /**
     * Writes the file at path with the effect type applied as a WAV file at target.
     */
    public static void save(String path, int type, File target) throws IOException {
        Wav wav = read(new File(path));
        write(target, effect(wav.samples, wav.rate, wav.channels, type), wav.rate, wav.channels);
    }

    /**
     * Computes the effect's samples from interleaved input samples.
     */
    public static short[] effect(short[] in, int rate, int channels, int type) {
        // Factors above 1 shorten the sound and raise its pitch; type 2 output is about 1.33 times
        // as long as the input, type 4 about 1.67 times.
        switch (type) {
            case 1:
                return resample(in, channels, 1.5);
            case 2:
                return resample(in, channels, 0.75);
            case 3:
                return resample(in, channels, 2.0);
            case 4:
                return tremolo(resample(in, channels, 0.6), rate, channels, 6);
            case 5:
                return echo(in, rate, channels);
            // Type 0 and unknown types return a copy, so the caller always gets a new array.
            default:
                return in.clone();
        }
    }

    /**
     * Reads the input faster (factor above 1) or slower, which raises or lowers the pitch.
     */
    private static short[] resample(short[] in, int channels, double factor) {
        // A trailing partial frame is dropped: 10 stereo samples are 5 frames, which at factor 1.5
        // become 3 output frames.
        int frames = in.length / channels;
        int outFrames = (int) (frames / factor);
        short[] out = new short[outFrames * channels];
        for (int j = 0; j < outFrames; j++) {
            // j*factor stays below frames because j < frames/factor; for j = 1 at factor 1.5 it
            // blends frames 1 and 2 half and half.
            double src = j * factor;
            int i = (int) src;
            double frac = src - i;
            for (int c = 0; c < channels; c++) {
                int a = in[i * channels + c];
                int b = i + 1 < frames ? in[(i + 1) * channels + c] : a;
                out[j * channels + c] = (short) Math.round(a + (b - a) * frac);
            }
        }
        return out;
    }

    private static short[] tremolo(short[] in, int rate, int channels, double hz) {
        short[] out = new short[in.length];
        for (int i = 0; i < in.length; i++) {
            // Gain follows the frame index, so the channels of one frame match; at 44100 Hz one 6
            // Hz cycle spans 7350 frames.
            double t = (double) (i / channels) / rate;
            out[i] = (short) Math.round(in[i] * (0.5 + 0.5 * Math.sin(2 * Math.PI * hz * t)));
        }
        return out;
    }

    /**
     * Adds the signal back after 250 ms at half strength, repeatedly, and lets the tail ring out.
     */
    private static short[] echo(short[] in, int rate, int channels) {
        // rate is divided by 4 first, so 44100 Hz stereo gives 11025 * 2 = 22050 samples.
        int delay = rate / 4 * channels;
        short[] out = new short[in.length + 2 * delay];
        for (int i = 0; i < out.length; i++) {
            // out[i - delay] already holds earlier echoes, so 1000 returns as 500, then 250. The
            // sum is clamped to 16 bits.
            int value = (i < in.length ? in[i] : 0) + (i >= delay ? out[i - delay] / 2 : 0);
            out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, value));
        }
        return out;
    }

    static class Wav {
        int rate;
        int channels;
        short[] samples;
    }

    /**
     * Loads the whole file, checks the tags at offsets 0 and 8, then walks chunks from byte 12.
     * Each chunk is an 8-byte id and size before its body.
     */
    static Wav read(File file) throws IOException {
        byte[] bytes;
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
            bytes = buffer.toByteArray();
        }
        ByteBuffer bb = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        if (bytes.length < 12 || bb.getInt(0) != 0x46464952 || bb.getInt(8) != 0x45564157) {
            throw new IOException("not a WAV file: " + file);
        }
        Wav wav = new Wav();
        int pos = 12;
        while (pos + 8 <= bytes.length) {
            int id = bb.getInt(pos);
            int size = bb.getInt(pos + 4);
            if (id == 0x20746d66) { // "fmt "
                if (bb.getShort(pos + 8) != 1 || bb.getShort(pos + 22) != 16) {
                    throw new IOException("not 16-bit PCM: " + file);
                }
                wav.channels = bb.getShort(pos + 10);
                wav.rate = bb.getInt(pos + 12);
            } else if (id == 0x61746164) { // "data"
                // A data chunk claiming more bytes than remain is cut: size 1000 with 600 bytes
                // left gives 300 samples.
                int length = Math.min(size, bytes.length - pos - 8) / 2;
                wav.samples = new short[length];
                bb.position(pos + 8);
                bb.asShortBuffer().get(wav.samples);
            }
            // Odd-sized bodies carry one pad byte, so a size of 7 advances 16 bytes.
            pos += 8 + size + (size & 1);
        }
        if (wav.samples == null || wav.channels == 0) {
            throw new IOException("no PCM data: " + file);
        }
        return wav;
    }

    static void write(File file, short[] samples, int rate, int channels) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        ByteBuffer bb = ByteBuffer.allocate(44 + samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The size field is 36 + data bytes. Mono 44100 Hz with 1000 samples gives 2000 data
        // bytes, a size of 2036 and 88200 bytes per second.
        bb.putInt(0x46464952).putInt(36 + samples.length * 2).putInt(0x45564157)
                .putInt(0x20746d66).putInt(16).putShort((short) 1).putShort((short) channels)
                .putInt(rate).putInt(rate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16)
                .putInt(0x61746164).putInt(samples.length * 2);
        bb.asShortBuffer().put(samples);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bb.array());
        }
    }
}
