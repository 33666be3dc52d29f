package com.evnono.clearvrdecoder.audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Arrays;

/**
 * Changes the playback speed of interleaved 16 bit PCM while keeping its pitch: pitch periods are
 * found by the average magnitude difference over a mono mix, and whole periods are dropped (to
 * speed up) or repeated (to slow down), blended with an overlap-add so no clicks are heard.
 * Only a pitch of 1 and equal input and output sample rates are supported.
 */
public class AudioFilterSonicImpl {
    private static final int MINIMUM_PITCH_HZ = 65;
    private static final int MAXIMUM_PITCH_HZ = 400;

    private final int channelCount;
    private final float speed;
    private final int minPeriod;
    private final int maxPeriod;
    private final int maxRequiredFrames;

    private short[] inputBuffer;
    private int inputFrameCount;
    private short[] outputBuffer;
    private int outputFrameCount;
    private int remainingInputToCopyFrames;
    private long inputFramesQueued;
    private long outputFramesProduced;

    public AudioFilterSonicImpl(int inputSampleRateHz, int channelCount, float speed, float pitch, int outputSampleRateHz) {
        if (pitch != 1f || inputSampleRateHz != outputSampleRateHz) {
            throw new IllegalArgumentException("[ClearVR] Only speed changes are supported by the audio filter.");
        }
        this.channelCount = channelCount;
        this.speed = speed;
        this.minPeriod = inputSampleRateHz / MAXIMUM_PITCH_HZ;
        this.maxPeriod = inputSampleRateHz / MINIMUM_PITCH_HZ;
        this.maxRequiredFrames = 2 * maxPeriod;
        this.inputBuffer = new short[maxRequiredFrames * channelCount];
        this.outputBuffer = new short[maxRequiredFrames * channelCount];
    }

    /**
     * Queues the remaining 16 bit PCM (native byte order) of the buffer, without moving its
     * position.
     */
    public void queueInput(ByteBuffer data) {
        ShortBuffer shorts = data.duplicate().order(ByteOrder.nativeOrder()).asShortBuffer();
        int frames = shorts.remaining() / channelCount;
        ensureInputCapacity(frames);
        shorts.get(inputBuffer, inputFrameCount * channelCount, frames * channelCount);
        inputFrameCount += frames;
        inputFramesQueued += frames;
        processStreamInput();
    }

    /**
     * Processes all input still held: the output is made up to the length the input would have
     * at this speed.
     */
    public void queueEndOfStream() {
        long expectedOutputFrames = (long) (inputFramesQueued / speed);
        long missing = expectedOutputFrames - outputFramesProduced;
        if (missing > 0) {
            int frames = (int) Math.min(missing, inputFrameCount);
            appendOutput(inputBuffer, 0, frames);
            if (missing > frames) {
                int silence = (int) (missing - frames);
                ensureOutputCapacity(silence);
                Arrays.fill(outputBuffer, outputFrameCount * channelCount, (outputFrameCount + silence) * channelCount, (short) 0);
                outputFrameCount += silence;
                outputFramesProduced += silence;
            }
        }
        inputFrameCount = 0;
        remainingInputToCopyFrames = 0;
    }

    /**
     * @return the processed output ready to be taken, in bytes.
     */
    public int getOutputSize() {
        return outputFrameCount * channelCount * 2;
    }

    /**
     * Moves as much processed output as fits into the buffer.
     */
    public void getOutput(ShortBuffer buffer) {
        int frames = Math.min(buffer.remaining() / channelCount, outputFrameCount);
        buffer.put(outputBuffer, 0, frames * channelCount);
        outputFrameCount -= frames;
        System.arraycopy(outputBuffer, frames * channelCount, outputBuffer, 0, outputFrameCount * channelCount);
    }

    public void stop() {
        inputFrameCount = 0;
        outputFrameCount = 0;
        remainingInputToCopyFrames = 0;
        inputFramesQueued = 0;
        outputFramesProduced = 0;
    }

    private void ensureInputCapacity(int additionalFrames) {
        int required = (inputFrameCount + additionalFrames) * channelCount;
        if (required > inputBuffer.length) {
            inputBuffer = Arrays.copyOf(inputBuffer, Math.max(required, inputBuffer.length * 2));
        }
    }

    private void ensureOutputCapacity(int additionalFrames) {
        int required = (outputFrameCount + additionalFrames) * channelCount;
        if (required > outputBuffer.length) {
            outputBuffer = Arrays.copyOf(outputBuffer, Math.max(required, outputBuffer.length * 2));
        }
    }

    private void appendOutput(short[] source, int frameOffset, int frames) {
        ensureOutputCapacity(frames);
        System.arraycopy(source, frameOffset * channelCount, outputBuffer, outputFrameCount * channelCount, frames * channelCount);
        outputFrameCount += frames;
        outputFramesProduced += frames;
    }

    private void processStreamInput() {
        if (Math.abs(speed - 1f) < 0.00001f) {
            appendOutput(inputBuffer, 0, inputFrameCount);
            inputFrameCount = 0;
            return;
        }
        if (inputFrameCount < maxRequiredFrames) {
            return;
        }
        int position = 0;
        do {
            if (remainingInputToCopyFrames > 0) {
                int frames = Math.min(remainingInputToCopyFrames, inputFrameCount - position);
                appendOutput(inputBuffer, position, frames);
                remainingInputToCopyFrames -= frames;
                position += frames;
            } else {
                int period = findPitchPeriod(position);
                if (speed > 1f) {
                    position += skipPitchPeriod(position, period);
                } else {
                    position += insertPitchPeriod(position, period);
                }
            }
        } while (position + maxRequiredFrames <= inputFrameCount);
        inputFrameCount -= position;
        System.arraycopy(inputBuffer, position * channelCount, inputBuffer, 0, inputFrameCount * channelCount);
    }

    private int monoSample(int frame) {
        int sum = 0;
        int base = frame * channelCount;
        for (int c = 0; c < channelCount; c++) {
            sum += inputBuffer[base + c];
        }
        return sum / channelCount;
    }

    /**
     * @return the period in frames, between the minimum and maximum pitch period, whose shift
     * differs least from the signal (average magnitude difference).
     */
    private int findPitchPeriod(int position) {
        int bestPeriod = maxPeriod;
        long bestDiff = Long.MAX_VALUE;
        for (int period = minPeriod; period <= maxPeriod; period++) {
            long diff = 0;
            for (int i = 0; i < period; i++) {
                diff += Math.abs(monoSample(position + i) - monoSample(position + period + i));
            }
            // Compare diff / period without dividing: diff * bestPeriod < bestDiff * period.
            if (bestDiff == Long.MAX_VALUE || diff * bestPeriod < bestDiff * period) {
                bestDiff = diff;
                bestPeriod = period;
            }
        }
        return bestPeriod;
    }

    /** Drops one pitch period: two periods are blended into one. Returns the frames consumed. */
    private int skipPitchPeriod(int position, int period) {
        int newFrames;
        if (speed >= 2f) {
            newFrames = (int) (period / (speed - 1f));
        } else {
            newFrames = period;
            remainingInputToCopyFrames = (int) (period * (2f - speed) / (speed - 1f));
        }
        overlapAdd(newFrames, position, position + period);
        return period + newFrames;
    }

    /** Repeats one pitch period: a period is copied, then blended with itself. Returns the frames consumed. */
    private int insertPitchPeriod(int position, int period) {
        int newFrames;
        if (speed < 0.5f) {
            newFrames = (int) (period * speed / (1f - speed));
        } else {
            newFrames = period;
            remainingInputToCopyFrames = (int) (period * (2f * speed - 1f) / (1f - speed));
        }
        appendOutput(inputBuffer, position, period);
        overlapAdd(newFrames, position + period, position);
        return newFrames;
    }

    /** Appends frames that fade from the rampDown frames into the rampUp frames. */
    private void overlapAdd(int frames, int rampDownFrame, int rampUpFrame) {
        ensureOutputCapacity(frames);
        for (int c = 0; c < channelCount; c++) {
            int out = outputFrameCount * channelCount + c;
            int down = rampDownFrame * channelCount + c;
            int up = rampUpFrame * channelCount + c;
            for (int t = 0; t < frames; t++) {
                outputBuffer[out] = (short) ((inputBuffer[down] * (frames - t) + inputBuffer[up] * t) / frames);
                out += channelCount;
                down += channelCount;
                up += channelCount;
            }
        }
        outputFrameCount += frames;
        outputFramesProduced += frames;
    }
}
