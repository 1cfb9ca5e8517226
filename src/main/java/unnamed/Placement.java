/*
 * Holds plain values shared by the camera and by ModelFrame, which extends it; the scales start at
 * 1 and everything else at 0.
 */
package unnamed;

/**
 * Position, scale and turn (in degrees) of the camera or of one model frame.
 */
public class Placement {
    public float posX = 0.0f;
    public float posY = 0.0f;
    public float posZ = 0.0f;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float scaleZ = 1.0f;
    public float yaw = 0.0f;
    public float pitch = 0.0f;
    public float roll = 0.0f;

    /**
     * The yaw brought into 0..360 degrees.
     */
    public float getCameraYaw() {
        // Java's % keeps the sign of the dividend, so -90 stays -90 and is moved to 270, while 450
        // gives 90.
        float angle = yaw % 360.0f;
        return angle < 0.0f ? angle + 360.0f : angle;
    }
}
