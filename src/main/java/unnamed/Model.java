/*
 * Cycles through a model's frames: update runs once per game tick and raises morphFactor by 0.1,
 * and after about ten ticks makes the next frame current, wrapping to the first. currentFrame and
 * nextFrame give the renderer the two frames to blend, with morphFactor as the weight.
 */
package unnamed;

/**
 * A model of the scene: its frames, and the morph from the current frame towards the next.
 */
public final class Model {
    public final String type;
    public float morphFactor = 0.0f;
    private final ModelFrame[] frames;
    private int current = 0;

    /**
     * Reads the model's type and its "<name>.frames" frames from the model data.
     */
    public Model(ConfigFile data, String name) {
        // intern makes equal type strings one object, so they can be compared by reference with
        // literal constants such as Game.glowTypeA.
        type = data.getString(name + ".type").intern();
        // A missing or non-numeric frame count gives zero frames.
        frames = new ModelFrame[data.getInt(name + ".frames", 0)];
        for (byte i = 0; i < frames.length; i++) {
            frames[i] = new ModelFrame(data, name, i);
        }
    }

    public ModelFrame currentFrame() {
        return frames.length == 0 ? null : frames[current];
    }

    /**
     * The frame being blended towards; null while the current frame is shown as it is.
     */
    public ModelFrame nextFrame() {
        return morphFactor > 0.0f ? frames[(current + 1) % frames.length] : null;
    }

    /**
     * Moves the morph on by a tenth; at 1 the next frame becomes the current one.
     */
    public void update() {
        morphFactor += 0.1f;
        // At 1 the blend would show the next frame unchanged, so that frame becomes current and
        // the morph starts over towards the one after it.
        if (morphFactor >= 1.0f) {
            current = (current + 1) % frames.length;
            morphFactor = 0.0f;
        }
    }
}
