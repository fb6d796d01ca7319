/*
 * Vibration helpers over one Vibrator, cached in a static field and fetched lazily from the
 * application context. The convenience methods convert their input and pass it to vibrateOneShot
 * or vibrateWaveformWithRepeat. Each vibrator call picks VibrationEffect on API 26 and above and
 * the older duration or array calls below it.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.StringDecoder;

public class Vibrations {
    /**
     * Set once on first use and never reset, so every later call reuses the same service object.
     */
    private static Vibrator vibrator;

    public static void vibrate(Context context, long time) {
        // -1 equals VibrationEffect.DEFAULT_AMPLITUDE.
        vibrateOneShot(context, time, -1);
    }

    public static void cancelVibration(Context context) {
        try {
            getVibrator(context).cancel();
        } catch (Exception e) {

        }
    }

    public static void vibrateOneShot(Context context, long time, int amplitude) {
        try {
            Vibrator vibrator = getVibrator(context);
            if (vibrator != null && vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (amplitude == VibrationEffect.DEFAULT_AMPLITUDE) {
                        amplitude = VibrationEffect.DEFAULT_AMPLITUDE;
                    }
                    // On API 26+ createOneShot rejects a non-positive time, or an amplitude
                    // outside 1 to 255 other than -1, with IllegalArgumentException, which the
                    // catch below drops.
                    vibrator.vibrate(VibrationEffect.createOneShot(time, amplitude));
                } else {
                    // Older devices ignore the amplitude and vibrate for the duration alone.
                    vibrator.vibrate(time);
                }
            }
        } catch (Exception e) {
            
        }
    }

    public static void vibrateWaveform(Context context, long[] pattern) {
        vibrateWaveformWithRepeat(context, pattern, -1);
    }

    /**
     * i is the repeat index: -1 plays the pattern once, otherwise playback loops from pattern[i].
     * The pattern alternates off and on times, starting with an off delay.
     */
    public static void vibrateWaveformWithRepeat(Context context, long[] pattern, int i) {
        try {
            Vibrator vibrator = getVibrator(context);
            if (vibrator != null && vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createWaveform(pattern, i));
                } else {
                    vibrator.vibrate(pattern, i);
                }
            }
        } catch (Exception unused) {
        }
    }
    public static void vibrateFromJson(Context context, String json, int repeat) {
        try {
            JSONArray jsonArray = new JSONObject(json).getJSONArray(StringDecoder.decode("", ""));
            long[] pattern = new long[jsonArray.length()];
            for (int index = 0; index < jsonArray.length(); index++) {
                // Each element goes through toString and parseLong, so numeric strings are
                // accepted too. A non-numeric element throws NumberFormatException, which the
                // JSONException catch does not stop.
                pattern[index] = Long.parseLong(jsonArray.get(index).toString());
            }
            vibrateWaveformWithRepeat(context, pattern, repeat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void vibrateIntWaveform(Context context, int[] durations, int repeat) {
        if (durations == null || durations.length <= 0) {
            return;
        }
        long[] pattern = new long[durations.length];
        for (int index = 0; index < durations.length; index++) {
            pattern[index] = (long) durations[index];
        }
        vibrateWaveformWithRepeat(context, pattern, repeat);
    }

    public static void vibrateWaveformWithAmplitudes(Context context, long[] pattern, int[] amplitudes, int i) {
        try {
            Vibrator vibrator = getVibrator(context);
            if (vibrator != null && vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (i == VibrationEffect.DEFAULT_AMPLITUDE) {
                        i = -1;
                    }
                    // Here i is also the repeat index. The amplitudes array must match pattern in
                    // length or createWaveform throws, and older devices ignore amplitudes
                    // entirely.
                    vibrator.vibrate(VibrationEffect.createWaveform(pattern, amplitudes, i));
                } else {
                    vibrator.vibrate(pattern, i);
                }
            }
        } catch (Exception unused) {

        }
    }

    private static Vibrator getVibrator(Context context) {
        if (vibrator == null) {
            vibrator = (Vibrator)context.getApplicationContext().getSystemService(StringDecoder.decode("", ""));
        }
        return vibrator;
    }
}
