/*
 * Checks the meshes the game builds for each model frame, including the morph mesh blended toward
 * the next frame. It also checks how model textures load into TextureCache according to the
 * quality setting and the texture type.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.m3g.Mesh;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import phone.Phone;

public class Render3DTest {
    @Before
    public void start() {
        Phone.start();
        // The cache is cleared so that each test loads its textures again on its first paint.
        TextureCache.appearances.clear();
        Game.proceed();
        AppState.set(AppState.GAME);
    }

    @After
    public void lowQuality() {
        // Restores quality 0 so that a test ending early cannot leave high quality on for the next
        // one.
        Settings.activeQualityTexture = 0;
    }

    private static short[] positions(Mesh mesh, int vertexCount) {
        short[] positions = new short[vertexCount * 3];
        // Reads vertexCount (x, y, z) triples starting at vertex 0.
        mesh.getVertexBuffer().getPositions(null).get(0, vertexCount, positions);
        return positions;
    }

    @Test
    public void gameDrawsEachFrameAndItsMorph() {
        Phone.shot();
        Game.update();
        Phone.shot();
        for (int m = 0; m < Game.models.length; m++) {
            Model model = Game.models[m];
            ModelFrame current = model.currentFrame();
            ModelFrame next = model.nextFrame();
            short[] built = positions((Mesh) current.meshes.get((byte) 10), current.vertexCount);
            short[] blended = positions((Mesh) current.morphMeshes.get(next.id), current.vertexCount);
            for (int i = 0; i < current.vertexCount; i++) {
                assertEquals(current.vertexX[i], built[3 * i]);
                assertEquals(current.vertexZ[i], built[3 * i + 2]);
                // Only Y is blended. For example, y 10 moving to 20 with morphFactor 0.5 gives 15
                // in the morph mesh, truncated by the short cast.
                assertEquals((short) (current.vertexY[i] + (next.vertexY[i] - current.vertexY[i]) * model.morphFactor), blended[3 * i + 1]);
            }
        }
        Mesh stone = (Mesh) Game.models[0].currentFrame().meshes.get((byte) 10);
        // Meshes share the cached Appearance object itself rather than separate ones.
        assertSame(TextureCache.appearances.get("stone"), stone.getAppearance(0));
    }

    @Test
    public void textureDirectoryFollowsQualityAndType() {
        // Index 3 holds glow_high. Renaming it makes lamp fail at quality 1 while stone still
        // loads, and the finally block restores the name.
        ModelTextures.directories.names[3] = "none";
        try {
            Settings.activeQualityTexture = 1;
            String log = Phone.log(Phone::shot);
            assertTrue(TextureCache.appearances.containsKey("stone"));
            assertTrue(log.contains("lamp.png texture load failed"));
            Settings.activeQualityTexture = 0;
            // After a reload at quality 0, lamp loads even though index 3 is still renamed.
            Game.proceed();
            AppState.set(AppState.GAME);
            Phone.shot();
            assertTrue(TextureCache.appearances.containsKey("lamp"));
        } finally {
            ModelTextures.directories.names[3] = "glow_high";
        }
    }

    @Test
    public void missingTextureIsLoggedAndStopsLaterLoads() {
        // A failed name stops the loading of the rest of the list, so lamp, which comes after
        // none, never loads.
        Game.models[1].currentFrame().textureNames = new NameList("none,lamp");
        String log = Phone.log(Phone::shot);
        assertTrue(log.contains("none.png texture load failed"));
        assertTrue(TextureCache.appearances.containsKey("stone"));
        assertFalse(TextureCache.appearances.containsKey("lamp"));
    }
}
