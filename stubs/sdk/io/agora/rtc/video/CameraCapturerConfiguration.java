// Stand-in for the Agora RTC video SDK (io.agora.rtc), which cannot run here: the camera settings.
package io.agora.rtc.video;

public class CameraCapturerConfiguration {
    public enum CAPTURER_OUTPUT_PREFERENCE { CAPTURER_OUTPUT_PREFERENCE_MANUAL }

    public enum CAMERA_DIRECTION { CAMERA_FRONT, CAMERA_REAR }

    public final CAPTURER_OUTPUT_PREFERENCE preference;
    public CAMERA_DIRECTION cameraDirection;

    public CameraCapturerConfiguration(CAPTURER_OUTPUT_PREFERENCE preference, CAMERA_DIRECTION cameraDirection) {
        this.preference = preference;
        this.cameraDirection = cameraDirection;
    }
}
