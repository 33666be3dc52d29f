/*
 * Call audio routing is kept in a few fields that start and stop share. create wraps the platform
 * audio service, which may be null. start stores the listener, saves the current mode and speaker
 * state, switches to communication mode, builds the set of available devices, selects one, sets
 * the speaker to match and reports both to the listener. stop restores the saved mode and speaker
 * state only when start got as far as saving them, then clears the selection and the listener, so
 * getSelectedAudioDevice reads NONE again.
 */
package com.wt.sdk;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * The call's audio routing: start puts the platform's audio manager in communication mode and picks
 * the device (a wired headset when one is plugged in, else the speaker phone for a video call), telling
 * the events listener; stop gives back the mode and speaker state found at start.
 */
class AudioManager {

    enum AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE }

    interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    /**
     * Null when the context gives no audio service; start and stop then make no platform calls.
     */
    private final android.media.AudioManager audioManager;
    private AudioManagerEvents events;
    /**
     * MODE_INVALID means nothing was saved, which stop uses to decide whether to restore.
     */
    private int savedMode = android.media.AudioManager.MODE_INVALID;
    private boolean savedSpeakerphoneOn;
    private AudioDevice selectedAudioDevice = AudioDevice.NONE;

    private AudioManager(Context context) {
        audioManager = (android.media.AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    static AudioManager create(Context context) {
        return new AudioManager(context);
    }

    @SuppressWarnings("deprecation")
    public void start(AudioManagerEvents events) {
        // The listener is kept even when the audio service is missing, but no callback is sent in
        // that case.
        this.events = events;
        if (audioManager == null) {
            return;
        }
        // Saved before setMode changes it, so stop can put back the mode that was in place before
        // the call.
        savedMode = audioManager.getMode();
        savedSpeakerphoneOn = audioManager.isSpeakerphoneOn();
        audioManager.setMode(android.media.AudioManager.MODE_IN_COMMUNICATION);

        // Speaker and earpiece are always listed; the headset and Bluetooth are added only when
        // the platform reports them on.
        Set<AudioDevice> available = new HashSet<>();
        available.add(AudioDevice.SPEAKER_PHONE);
        available.add(AudioDevice.EARPIECE);
        if (audioManager.isWiredHeadsetOn()) {
            available.add(AudioDevice.WIRED_HEADSET);
        }
        if (audioManager.isBluetoothScoOn()) {
            available.add(AudioDevice.BLUETOOTH);
        }
        // Priority is headset, then Bluetooth, then speaker. With a headset plugged in and
        // Bluetooth on, WIRED_HEADSET wins; with only Bluetooth on, BLUETOOTH. EARPIECE is never
        // picked here.
        selectedAudioDevice = available.contains(AudioDevice.WIRED_HEADSET) ? AudioDevice.WIRED_HEADSET
                : available.contains(AudioDevice.BLUETOOTH) ? AudioDevice.BLUETOOTH : AudioDevice.SPEAKER_PHONE;
        // The speaker is on only for SPEAKER_PHONE, so choosing the headset or Bluetooth turns it
        // off.
        audioManager.setSpeakerphoneOn(selectedAudioDevice == AudioDevice.SPEAKER_PHONE);
        events.onAudioDeviceChanged(selectedAudioDevice, available);
    }

    public void stop() {
        if (audioManager != null && savedMode != android.media.AudioManager.MODE_INVALID) {
            audioManager.setSpeakerphoneOn(savedSpeakerphoneOn);
            audioManager.setMode(savedMode);
        }
        // Reset even when nothing was restored, so the reported device reads NONE after stop.
        selectedAudioDevice = AudioDevice.NONE;
        events = null;
    }

    public AudioDevice getSelectedAudioDevice() {
        return selectedAudioDevice;
    }
}
