/*
 * Gives each sound parameter a fixed integer code, grouped into nested enums that all implement
 * NexSound, so a caller can take any NexSound and read its number through getCode or its constant
 * name through name. Each enum stores the code passed to its constant's constructor in a final
 * field and returns it unchanged, and no constant has any other state or behaviour. Codes are not
 * unique across groups: Configuration.OUTPUT_MODE and Equalizer.BAND_1kHz both yield 0x05, so a
 * bare code does not say which constant it came from unless the enum type travels with it.
 */
package com.lanlaza.nexplayerengine;

public interface NexSound {
    // Sound Id enum
    enum Configuration implements NexSound {
        OUTPUT_MODE(0x05),
        PRE_VOLUME_GAIN(0x06),
        SET_MULTI_CHANNEL_2_DIMENSIONAL_ARRAY_INPUT(0x07),
        SET_MULTI_CHANNEL_OUTPUT(0x08),
        USE_ONE_SPEAKER(0x09),
        HEADROOM(0x0A),
        HEADROOM_FOR_HEADPHONES(0x0B),
        HEADROOM_FOR_SPEAKERS(0x0C),
        HEADROOM_FOR_EXT_SPEAKER(0x0D),
        USE_JSON_CHAIN_ONLY(0x0E),
        CONVERT_STEREO(0x0F);

        /**
         * Set once in the constructor and never reassigned, so each constant's code stays fixed
         * for the life of the program; every enum below repeats this pattern.
         */
        private final int mCode;

        /**
         * Enum constructors are implicitly private, so the only codes that exist are the literals
         * in the constant list above.
         */
        Configuration(int mCode)
        {
            this.mCode = mCode;
        }

        /**
         * Satisfies NexSound.getCode by returning the stored code as is, with no lookup or
         * translation.
         */
        @Override
        public int getCode()
        {
            return mCode;
        }
    }

    /**
     * Its single code, 0x10, falls between Configuration's last code and SpedControlInternal's
     * first.
     */
    enum SpeedControl implements NexSound {
        PLAY_SPEED(0x10);

        private final int mCode;

        SpeedControl(int mCode)
        {
            this.mCode = mCode;
        }

        @Override
        public int getCode()
        {
            return mCode;
        }
    }

    /**
     * The codes jump from 0x12 to 0x14 because 0x13 belongs to PitchControl.MAINTAIN_PITCH.
     */
    enum SpedControlInternal implements NexSound {
        INPUT_SAMPLE_PER_CHANNEL(0x11),
        OUTPUT_SAMPLE_PER_CHANNEL(0x12),
        WINDOW_SIZE(0x14);

        private final int mCode;

        SpedControlInternal(int mCode)
        {
            this.mCode = mCode;
        }

        @Override
        public int getCode()
        {
            return mCode;
        }
    }

    /**
     * The constants are not declared in code order. INDEX has ordinal 0 and code 0x1B, while
     * MAINTAIN_PITCH has ordinal 1 and code 0x13, so sorting by ordinal() and sorting by getCode()
     * give opposite orders.
     */
    enum PitchControl implements NexSound {
        INDEX(0x1B),
        MAINTAIN_PITCH(0x13);

        private final int mCode;

        PitchControl(int mCode)
        {
            this.mCode = mCode;
        }

        @Override
        public int getCode()
        {
            return mCode;
        }
    }

    enum MaxVolume implements NexSound {
        STRENGTH(0x15),
        RELEASE(0x16),
        MAKE_UP_VOLUME(0x17),
        THRESHOLD(0x18),
        HIGH_CUT_FREQUENCY(0x19),
        USE_EXTERNAL_SPEAKER(0x1A);

        private final int mCode;

        MaxVolume(int mCode)
        {
            this.mCode = mCode;
        }

        @Override
        public int getCode()
        {
            return mCode;
        }
    }

    enum VoiceChanger implements NexSound {
        TYPE(0x1C);

        private final int mCode;

        VoiceChanger(int mCode)
        {
            this.mCode = mCode;
        }

        @Override
        public int getCode()
        {
            return mCode;
        }
    }

    enum DialogEnhancer implements NexSound {
        CLARITY(0x1D),
        VOLUME(0x1E);

        private final int mCode;

        DialogEnhancer(int mCode)
        {
            this.mCode = mCode;
        }

        @Override
        public int getCode()
        {
            return mCode;
        }
    }

    enum StereoReverb implements NexSound {
        DIRECT(0x1F),
        REFLECTION(0x20),
        REVERB(0x21);

        private final int mCode;

        StereoReverb(int mCode)
        {
            this.mCode = mCode;
        }

        @Override
        public int getCode()
        {
            return mCode;
        }
    }

    /**
     * CinemaSurround runs contiguously from 0x22 to 0x37: twelve HEADPHONES_ entries (0x22 to
     * 0x2D) followed by ten SPEAKER_ entries (0x2E to 0x37).
     */
    enum CinemaSurround implements NexSound {
        HEADPHONES_LOW_BOOST_FREQ(0x22),
        HEADPHONES_LOW_BOOST_GAIN(0x23),
        HEADPHONES_HIGH_BOOST(0x24),
        HEADPHONES_ORIGINAL_GAIN(0x25),
        HEADPHONES_LMR_GAIN(0x26),
        HEADPHONES_LPR_GAIN(0x27),
        HEADPHONES_DIRECT_GAIN(0x28),
        HEADPHONES_EARLY_GAIN(0x29),
        HEADPHONES_LATE_GAIN(0x2A),
        HEADPHONES_LPR_POST_GAIN(0x2B),
        HEADPHONES_PEAK_FILTER_GAIN(0x2C),
        HEADPHONES_PEAK_FILTER_FREQ(0x2D),
        SPEAKER_FRONT_GAIN(0x2E),
        SPEAKER_SP2SP(0x2F),
        SPEAKER_SP2LS(0x30),
        SPEAKER_MID_HIGH(0x31),
        SPEAKER_MID_LOW(0x32),
        SPEAKER_MONO_GAIN(0x33),
        SPEAKER_LPF_BOOST(0x34),
        SPEAKER_LPF_FREQUENCY(0x35),
        SPEAKER_EFFECT_GAIN(0x36),
        SPEAKER_OUTPUT_GAIN(0x37);

        private final int mCode;

        CinemaSurround(int mCode)
        {
            this.mCode = mCode;
        }

        @Override
        public int getCode()
        {
            return mCode;
        }
    }

    enum Resampler implements NexSound {
        INPUT_SAMPLING_RATE(0x38),
        INPUT_CHANNELS(0x39),
        INPUT_NUMBER_OF_SAMPLES(0x3A),
        OUTPUT_SAMPLING_RATE(0x3B),
        OUTPUT_NUMBER_OF_SAMPLES(0x3C),
        QUALITY_LEVEL(0x3D),
        BIT_PER_SAMPLE(0x3E),
        INITIALIZED(0x3F);

        private final int mCode;

        Resampler(int mCode)
        {
            this.mCode = mCode;
        }

        @Override
        public int getCode()
        {
            return mCode;
        }
    }

    /**
     * ExpanderGate ends at 0x45 and Equalizer's first code is 0x47, so no constant in these enums
     * uses 0x46.
     */
    enum ExpanderGate implements NexSound {
        THRESHOLD(0x40),
        RATIO(0x41),
        ATTACK_TIME(0x42),
        HOLD_TIME(0x43),
        RELEASE_TIME(0x44),
        RANGE(0x45);

        private final int mCode;

        ExpanderGate(int mCode)
        {
            this.mCode = mCode;
        }

        @Override
        public int getCode()
        {
            return mCode;
        }
    }

    /**
     * Equalizer mixes two kinds of codes. EQUALIZER_GAIN through EQUALIZER_TYPE continue the main
     * sequence at 0x47 to 0x4A, while the BAND_ constants restart at 0x01 and count up to 0x09,
     * which overlaps Configuration's 0x05 to 0x09.
     */
    enum Equalizer implements NexSound {
        EQUALIZER_GAIN(0x47),
        EQUALIZER_FC(0x48),
        EQUALIZER_Q(0x49),
        EQUALIZER_TYPE(0x4A),
        BAND_64Hz(0x01),
        BAND_125Hz(0x02),
        BAND_250Hz(0x03),
        BAND_500Hz(0x04),
        BAND_1kHz(0x05),
        BAND_2kHz(0x06),
        BAND_4kHz(0x07),
        BAND_8kHz(0x08),
        BAND_16kHz(0x09);

        private final int mCode;

        Equalizer(int mCode)
        {
            this.mCode = mCode;
        }

        @Override
        public int getCode()
        {
            return mCode;
        }
    }

    /**
     * NoiseReduction spans fourteen consecutive codes, 0x4B through 0x58.
     */
    enum NoiseReduction implements NexSound {
        NOISE_GAIN(0x4B),
        SENSITIVITY(0x4C),
        FREQ_SMOOTHING(0x4D),
        HIGH_PASS_FREQ(0x4E),
        LOW_PASS_FREQ(0x4F),
        FILTER_ENABLE(0x50),
        CHORUS_ENABLE(0x51),
        CHORUS_STRENGTH(0x52),
        SET_NOISE(0x53),
        AUTO_PICK_NOISE(0x54),
        PICK_NOISE(0x55),
        GET_NOISE_WEIGHT(0x56),
        SET_NOISE_WEIGHT(0x57),
        SET_STRENGTH(0x58);

        private final int mCode;

        NoiseReduction(int mCode)
        {
            this.mCode = mCode;
        }

        @Override
        public int getCode()
        {
            return mCode;
        }
    }

    enum DeHumm implements NexSound {
        CENTER_FREQUENCY(0x59),
        Q(0x5A),
        SELECT_FREQUENCY_SET(0x5B),
        SET_STRENGTH(0x5C);

        private final int mCode;

        DeHumm(int mCode)
        {
            this.mCode = mCode;
        }

        @Override
        public int getCode()
        {
            return mCode;
        }
    }

    enum DeEsser implements NexSound {
        CENTER_FREQUENCY(0x5D),
        NOTCH_Q(0x5E),
        STRENGTH(0x5F);

        private final int mCode;

        DeEsser(int mCode)
        {
            this.mCode = mCode;
        }

        @Override
        public int getCode()
        {
            return mCode;
        }
    }

    enum Frequency implements NexSound {
        LOW_PASS_FREQ(0x60),
        HIGH_PASS_FREQ(0x61);

        private final int mCode;

        Frequency(int mCode)
        {
            this.mCode = mCode;
        }

        @Override
        public int getCode()
        {
            return mCode;
        }
    }

    enum VocalRemover implements NexSound {
        STRENGTH(0x62);

        private final int mCode;

        VocalRemover(int mCode)
        {
            this.mCode = mCode;
        }

        @Override
        public int getCode()
        {
            return mCode;
        }
    }

    /**
     * These codes leave the small-number sequence, starting at 0xF010 and counting up to 0xF014.
     */
    enum SoundEffectInternal implements NexSound {
        SWEEP(0xF010),
        FLANGER(0xF011),
        TREMOLO(0xF012),
        FEEDBACK(0xF013),
        DISTORTION(0xF014);

        private final int mCode;

        SoundEffectInternal(int mCode)
        {
            this.mCode = mCode;
        }

        @Override
        public int getCode()
        {
            return mCode;
        }
    }

    /**
     * The codes 0xF0001 to 0xF0004 have five hex digits, so each is larger than every
     * SoundEffectInternal code (0xF0001 is 983041, while 0xF014 is 61460), but they still fit
     * easily in an int.
     */
    enum SoundEffect implements NexSound {
        EAR_COMFORT(0xF0001),
        LIVE_CONCERT(0xF0002),
        STEREO_CHORUS(0xF0003),
        MUSIC_ENHANCER(0xF0004);

        private final int mCode;

        SoundEffect(int mCode) {
            this.mCode = mCode;
        }

        @Override
        public int getCode()
        {
            return mCode;
        }
    }

    /**
     * Every nested enum implements this the same way, so a caller holding only a NexSound
     * reference gets the numeric code without knowing which group the constant belongs to.
     */
    int getCode();

    /**
     * No enum needs a body for this, because java.lang.Enum already supplies a public final name()
     * that returns the constant's declared identifier. Names repeat across groups, for example
     * THRESHOLD in MaxVolume and ExpanderGate, or STRENGTH in MaxVolume, DeEsser and VocalRemover,
     * so name() alone is no more unique than getCode().
     */
    String name();
}
