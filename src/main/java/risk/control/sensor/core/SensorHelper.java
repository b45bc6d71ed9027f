package risk.control.sensor.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.lang.ref.WeakReference;

/**
 * 陀螺仪监听：把角速度积分成转过的角度，任一轴转过 {@link #TURN_DEGREES} 度时通知
 */
public class SensorHelper implements SensorEventListener {

    private static final float TURN_DEGREES = 30;
    private static final float NS_TO_S = 1.0f / 1_000_000_000;

    public WeakReference<Context> contextRef;
    public SensorManager sensorManager;

    private final AngleListener listener;
    private final float[] angles = new float[3];
    private long lastTimestamp;

    private SensorHelper(Context context, AngleListener listener) {
        this.listener = listener;
        if (context != null) {
            contextRef = new WeakReference<>(context);
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
    }

    public static SensorHelper create(Context context, AngleListener listener) {
        return new SensorHelper(context, listener);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor != null && event.sensor.getType() != Sensor.TYPE_GYROSCOPE) {
            return;
        }
        if (lastTimestamp != 0) {
            float dt = (event.timestamp - lastTimestamp) * NS_TO_S;
            for (int i = 0; i < 3; i++) {
                angles[i] += (float) Math.toDegrees(event.values[i] * dt);
            }
            if (Math.abs(angles[0]) >= TURN_DEGREES || Math.abs(angles[1]) >= TURN_DEGREES || Math.abs(angles[2]) >= TURN_DEGREES) {
                listener.onAngleXChanged((int) angles[0], (int) angles[1], (int) angles[2]);
                angles[0] = angles[1] = angles[2] = 0;
            }
        }
        lastTimestamp = event.timestamp;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
