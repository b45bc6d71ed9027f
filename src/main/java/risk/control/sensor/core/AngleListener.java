/*
 * Callback that gets all three rotation angles, in degrees, in one call.
 */
package risk.control.sensor.core;

/**
 * 设备转动的角度（度）
 */
public interface AngleListener {

    void onAngleXChanged(int angleX, int angleY, int angleZ);
}
