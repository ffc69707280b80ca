package com.obrozo.AlgoSdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the headset maker's closed algorithm library (NskAlgoSdk, native code that no
 * registry serves), written from the app's calls. It works on the data it is fed and reports once
 * for every second of EEG, that is each 512 raw samples:
 * - signal quality 0 (good), 1 (medium), 2 (poor), 3 (no contact) from the headset's poor-signal
 *   value (0 to 200);
 * - attention and meditation: the mean of the headset's values fed during that second;
 * - AP index 1 to 5 from the raw samples: 1 + 2 * baseline amplitude / this second's amplitude
 *   (the mean distance of the samples from their mean), so a calmer signal than the baseline
 *   gives a higher index.
 * A start first collects a baseline over BASELINE_SECONDS seconds of good signal, then runs.
 * Poor signal pauses it and good signal resumes it; STOP_SECONDS of poor signal stop it. A stop
 * drops the baseline, a pause keeps it. The licence key is not checked.
 * Listeners are static: the app sets them on one instance and feeds data into another. The reports of
 * the data and of a start reach them in the order made through the main looper, as from the library's
 * own thread: after the start call has returned and the app has handled its result. A pause, stop or
 * uninit by the app is reported at once, on the caller's thread, before the call returns.
 */
public class NskAlgoSdk {

    public interface OnSignalQualityListener {
        void onSignalQuality(int level);
    }

    public interface OnAttAlgoIndexListener {
        void onAttAlgoIndex(int value);
    }

    public interface OnMedAlgoIndexListener {
        void onMedAlgoIndex(int value);
    }

    public interface OnAPAlgoIndexListener {
        void onAPAlgoIndex(float value);
    }

    public interface OnStateChangeListener {
        void onStateChange(int state, int reason);
    }

    private static final int SAMPLES_PER_SECOND = 512;
    private static final int BASELINE_SECONDS = 10;
    private static final int STOP_SECONDS = 30;
    private static final int POOR_LEVEL = 2;
    /** Reason given with the states that are not a pause or a stop. */
    private static final int NO_REASON = 0;

    private static OnSignalQualityListener signalQualityListener;
    private static OnAttAlgoIndexListener attListener;
    private static OnMedAlgoIndexListener medListener;
    private static OnAPAlgoIndexListener apListener;
    private static OnStateChangeListener stateListener;

    private NskAlgoState state = NskAlgoState.NSK_ALGO_STATE_UNINTIED;
    private boolean pausedBySignal = false;
    private int types = 0;

    private int poorSignal = 200;
    private int attSum, attCount, medSum, medCount;
    private final short[] raw = new short[SAMPLES_PER_SECOND];
    private int rawCount = 0;
    private double baselineSum = 0;
    private int baselineSeconds = 0;
    private int poorSeconds = 0;

    public void setOnSignalQualityListener(OnSignalQualityListener listener) {
        signalQualityListener = listener;
    }

    public void setOnAttAlgoIndexListener(OnAttAlgoIndexListener listener) {
        attListener = listener;
    }

    public void setOnMedAlgoIndexListener(OnMedAlgoIndexListener listener) {
        medListener = listener;
    }

    public void setOnAPAlgoIndexListener(OnAPAlgoIndexListener listener) {
        apListener = listener;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        stateListener = listener;
    }

    public String NskAlgoSdkVersion() {
        // A fixed string here, whatever type is given; the library reports its real version.
        return "stand-in";
    }

    public String NskAlgoAlgoVersion(int type) {
        return "stand-in";
    }

    /** Returns 0 on success, -1 when already initialised. An initialised library is stopped. */
    public synchronized int NskAlgoInit(int algoTypes, String dataPath, String licenseKey) {
        if (state != NskAlgoState.NSK_ALGO_STATE_UNINTIED) {
            return -1;
        }
        types = algoTypes;
        clearSecond();
        baselineSum = 0;
        baselineSeconds = 0;
        state = NskAlgoState.NSK_ALGO_STATE_STOP;
        return 0;
    }

    public synchronized int NskAlgoUninit() {
        if (state == NskAlgoState.NSK_ALGO_STATE_UNINTIED) {
            return -1;
        }
        change(NskAlgoState.NSK_ALGO_STATE_UNINTIED, NO_REASON, true);
        return 0;
    }

    public synchronized int NskAlgoStart(boolean bulkMode) {
        if (state != NskAlgoState.NSK_ALGO_STATE_STOP && state != NskAlgoState.NSK_ALGO_STATE_PAUSE) {
            return -1;
        }
        clearSecond();
        poorSeconds = 0;
        change(baselineSeconds < BASELINE_SECONDS ? NskAlgoState.NSK_ALGO_STATE_COLLECTING_BASELINE_DATA
                : NskAlgoState.NSK_ALGO_STATE_RUNNING, NO_REASON, false);
        return 0;
    }

    public synchronized int NskAlgoPause() {
        if (state != NskAlgoState.NSK_ALGO_STATE_RUNNING && state != NskAlgoState.NSK_ALGO_STATE_PAUSE
                && state != NskAlgoState.NSK_ALGO_STATE_COLLECTING_BASELINE_DATA) {
            return -1;
        }
        change(NskAlgoState.NSK_ALGO_STATE_PAUSE, NskAlgoState.NSK_ALGO_REASON_BY_USER.value, true);
        return 0;
    }

    public synchronized int NskAlgoStop() {
        if (state == NskAlgoState.NSK_ALGO_STATE_UNINTIED || state == NskAlgoState.NSK_ALGO_STATE_STOP) {
            return -1;
        }
        change(NskAlgoState.NSK_ALGO_STATE_STOP, NskAlgoState.NSK_ALGO_REASON_BY_USER.value, true);
        return 0;
    }

    /** Returns 0 when the data is taken, -1 when the library is not initialised. */
    public synchronized int NskAlgoDataStream(int type, short[] data, int length) {
        if (state == NskAlgoState.NSK_ALGO_STATE_UNINTIED) {
            return -1;
        }
        for (int i = 0; i < length; i++) {
            if (type == NskAlgoDataType.NSK_ALGO_DATA_TYPE_EEG.value) {
                raw[rawCount++] = data[i];
                if (rawCount == SAMPLES_PER_SECOND) {
                    second();
                    clearSecond();
                }
            } else if (type == NskAlgoDataType.NSK_ALGO_DATA_TYPE_PQ.value) {
                poorSignal = data[i];
            } else if (type == NskAlgoDataType.NSK_ALGO_DATA_TYPE_ATT.value) {
                attSum += data[i];
                attCount++;
            } else if (type == NskAlgoDataType.NSK_ALGO_DATA_TYPE_MED.value) {
                medSum += data[i];
                medCount++;
            }
        }
        return 0;
    }

    /** One second of data: reports and moves the state only while started. */
    private void second() {
        boolean byUser = state == NskAlgoState.NSK_ALGO_STATE_PAUSE && !pausedBySignal;
        if (state == NskAlgoState.NSK_ALGO_STATE_STOP || byUser) {
            return;
        }
        int level = poorSignal == 0 ? 0 : poorSignal <= 50 ? 1 : poorSignal < 200 ? 2 : 3;
        final OnSignalQualityListener quality = signalQualityListener;
        final int signal = level;
        if (quality != null) {
            deliver(new Runnable() {
                public void run() {
                    quality.onSignalQuality(signal);
                }
            });
        }
        if (level >= POOR_LEVEL) {
            poorSeconds++;
            if (state == NskAlgoState.NSK_ALGO_STATE_PAUSE && poorSeconds >= STOP_SECONDS) {
                change(NskAlgoState.NSK_ALGO_STATE_STOP, NskAlgoState.NSK_ALGO_REASON_SIGNAL_QUALITY.value, false);
            } else if (state != NskAlgoState.NSK_ALGO_STATE_PAUSE) {
                change(NskAlgoState.NSK_ALGO_STATE_PAUSE, NskAlgoState.NSK_ALGO_REASON_SIGNAL_QUALITY.value, false);
            }
            return;
        }
        poorSeconds = 0;
        double amplitude = amplitude();
        if (state == NskAlgoState.NSK_ALGO_STATE_PAUSE) {
            change(baselineSeconds < BASELINE_SECONDS ? NskAlgoState.NSK_ALGO_STATE_COLLECTING_BASELINE_DATA
                    : NskAlgoState.NSK_ALGO_STATE_RUNNING, NO_REASON, false);
        } else if (state == NskAlgoState.NSK_ALGO_STATE_COLLECTING_BASELINE_DATA) {
            baselineSum += amplitude;
            if (++baselineSeconds == BASELINE_SECONDS) {
                change(NskAlgoState.NSK_ALGO_STATE_RUNNING, NO_REASON, false);
            }
        } else if (state == NskAlgoState.NSK_ALGO_STATE_RUNNING) {
            final OnAttAlgoIndexListener att = attListener;
            final OnMedAlgoIndexListener med = medListener;
            final OnAPAlgoIndexListener ap = apListener;
            if ((types & NskAlgoType.NSK_ALGO_TYPE_ATT.value) != 0 && attCount > 0 && att != null) {
                final int attention = attSum / attCount;
                deliver(new Runnable() {
                    public void run() {
                        att.onAttAlgoIndex(attention);
                    }
                });
            }
            if ((types & NskAlgoType.NSK_ALGO_TYPE_MED.value) != 0 && medCount > 0 && med != null) {
                final int meditation = medSum / medCount;
                deliver(new Runnable() {
                    public void run() {
                        med.onMedAlgoIndex(meditation);
                    }
                });
            }
            if ((types & NskAlgoType.NSK_ALGO_TYPE_AP.value) != 0 && ap != null) {
                double baseline = baselineSum / baselineSeconds;
                final float index = amplitude == 0 ? 5f : (float) (1 + 2 * baseline / amplitude);
                deliver(new Runnable() {
                    public void run() {
                        ap.onAPAlgoIndex(Math.max(1f, Math.min(5f, index)));
                    }
                });
            }
        }
    }

    /** Mean distance of this second's raw samples from their mean. */
    private double amplitude() {
        double mean = 0;
        for (short s : raw) {
            mean += s;
        }
        mean /= raw.length;
        double sum = 0;
        for (short s : raw) {
            sum += Math.abs(s - mean);
        }
        return sum / raw.length;
    }

    private void clearSecond() {
        rawCount = 0;
        attSum = attCount = medSum = medCount = 0;
    }

    private void change(NskAlgoState newState, final int reason, boolean atOnce) {
        state = newState;
        pausedBySignal = reason == NskAlgoState.NSK_ALGO_REASON_SIGNAL_QUALITY.value
                && newState == NskAlgoState.NSK_ALGO_STATE_PAUSE;
        if (newState == NskAlgoState.NSK_ALGO_STATE_STOP || newState == NskAlgoState.NSK_ALGO_STATE_UNINTIED) {
            baselineSum = 0;
            baselineSeconds = 0;
        }
        final OnStateChangeListener listener = stateListener;
        final int value = newState.value;
        if (listener != null && atOnce) {
            listener.onStateChange(value, reason);
        } else if (listener != null) {
            deliver(new Runnable() {
                public void run() {
                    listener.onStateChange(value, reason);
                }
            });
        }
    }

    private static void deliver(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
