/*
 * Renders animated models with the M3G API. init builds the shared camera, directional light and
 * black background once, and beginFrame binds a target and sets up the light; callers then place
 * the camera and render models, and endFrame releases the target. renderModel builds and caches a
 * base mesh for each frame on first use, and when a next frame exists it blends positions by
 * morphFactor into a second mesh. Textures are loaded into TextureCache.appearances by name and
 * get a default material on first draw. init must run first, and rendering must fall between
 * beginFrame and endFrame.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Material;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.PolygonMode;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.TriangleStripArray;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;

import phone.Midlet;

public final class Renderer3D {
    /**
     * Null until init runs; init then returns early, so repeated calls keep the same objects.
     */
    private Graphics3D graphics3D = null;
    private Transform meshTransform = null;
    private Transform cameraTransform = null;
    private Transform lightTransform = null;
    private Group root = null;
    private Camera camera = null;
    private Light light = null;
    private Background background = null;


    public final String getApiName() {
        return "M3G";
    }

    public final void init() {
        if (graphics3D != null) return;

        graphics3D = Graphics3D.getInstance();

        meshTransform = new Transform();
        cameraTransform = new Transform();
        lightTransform = new Transform();
        // A config flag picks the light's orientation. The default path turns M3G's -z light
        // direction by -90 degrees about x so it points down -y; the flag path rotates 90 degrees
        // about z instead.
        if (Settings.fixJsr184LightForNokia) {
            lightTransform.postRotate(90.0f, 0.0f, 0.0f, 1.0f);
        } else {
            lightTransform.postRotate(-90.0f, 1.0f, 0.0f, 0.0f);
        }
        camera = new Camera();
        // The aspect ratio comes from the configured screen size, e.g. 176/208 ≈ 0.846, with near
        // and far planes at 0.1 and 100.
        camera.setPerspective(60.0f, (float) Settings.screenWidth / (float) Settings.screenHeight, 0.1f, 100.0f);
        root = new Group();
        root.addChild(camera);
        light = new Light();
        light.setMode(Light.DIRECTIONAL);
        light.setColor(0x00FFFFFF);
        light.setIntensity(1.7f);
        background = new Background();
        background.setColor(0);
    }

    public final void beginFrame(Object target) {
        graphics3D.bindTarget(target);
        // The viewport always covers the configured width and height.
        graphics3D.setViewport(0, 0, Settings.screenWidth, Settings.screenHeight);
        graphics3D.clear(background);

        // Lights are reset every frame so this light is the only one active; its transform from
        // init is reused unchanged.
        graphics3D.resetLights();
        graphics3D.addLight(light, lightTransform);
    }

    public final void endFrame() {
        graphics3D.releaseTarget();
    }

    public final void applyCamera(Placement placement) {
        // The camera matrix is translate, yaw from getCameraYaw rather than the raw yaw, then
        // pitch, then roll. Points are therefore rolled first and translated last, so the camera
        // turns about its own position.
        cameraTransform.setIdentity();
        cameraTransform.postTranslate(placement.posX, placement.posY, placement.posZ);

        cameraTransform.postRotate(placement.getCameraYaw(), 0.0f, 1.0f, 0.0f);
        cameraTransform.postRotate(placement.pitch, 1.0f, 0.0f, 0.0f);
        cameraTransform.postRotate(placement.roll, 0.0f, 0.0f, 1.0f);
        graphics3D.setCamera(camera, cameraTransform);
    }

    /**
     * The model matrix is translate, scale, yaw, then pitch, with no roll. Vertices are pitched,
     * then yawed, then scaled along world axes, then moved.
     */
    private static void applyTransform(Transform transform, Placement placement) {
        transform.setIdentity();
        transform.postTranslate(placement.posX, placement.posY, placement.posZ);
        transform.postScale(placement.scaleX, placement.scaleY, placement.scaleZ);
        transform.postRotate(placement.yaw, 0.0f, 1.0f, 0.0f);
        transform.postRotate(placement.pitch, 1.0f, 0.0f, 0.0f);
    }

    public final void ensureMesh(Model model) throws IOException {
        // An empty meshes table means this frame has not been built yet; buildMesh stores its
        // result under key 10, which marks the frame as done.
        if (model.currentFrame().meshes.size == 0) {
            buildMesh(model);
        }
    }

    public final void renderModel(Model model) throws IOException {
        // Nothing is drawn when the model has no current frame.
        if (model.currentFrame() != null) {
            Mesh mesh;

            // A still frame uses the cached base mesh. Otherwise a blended mesh is rebuilt on
            // every call and looked up under the next frame's id.
            if (model.nextFrame() == null) {
                ensureMesh(model);
                mesh = (Mesh) model.currentFrame().meshes.get((byte) 10);
            } else {
                ensureMesh(model);
                // Only positions are blended; normals and texture coordinates come from the base
                // mesh.
                blendMorph(model, true, false, false);
                mesh = (Mesh) model.currentFrame().morphMeshes.get(model.nextFrame().id);
            }

            // The appearance is shared by every model using that texture name. The material is
            // therefore made once per name, and the type of the first model drawn decides whether
            // it glows.
            Appearance appearance = (Appearance) TextureCache.appearances.get(model.currentFrame().textureNames.names[model.currentFrame().textureIndex]);
            if (appearance.getMaterial() == null) {
                Material material = new Material();
                material.setColor(Material.DIFFUSE, 0xFF999999);
                material.setColor(Material.SPECULAR, 0xFFFFFFFF);
                material.setShininess(100.0f);

                // Three model types get a bright emissive term, DD per channel, instead of 44 per
                // channel.
                if (model.type == Game.glowTypeA || model.type == Game.glowTypeB || model.type == Game.glowTypeC) {
                    material.setColor(Material.EMISSIVE, 0x00DDDDDD);
                } else {
                    material.setColor(Material.EMISSIVE, 0x00444444);
                }

                appearance.setMaterial(material);
                // Back faces are culled with counter-clockwise front faces. buildMesh emits
                // triangles in stored vertex order, so the model data decides which side faces
                // out.
                PolygonMode polygonMode = new PolygonMode();
                polygonMode.setPerspectiveCorrectionEnable(true);
                polygonMode.setCulling(PolygonMode.CULL_BACK);
                polygonMode.setShading(PolygonMode.SHADE_SMOOTH);
                polygonMode.setWinding(PolygonMode.WINDING_CCW);
                appearance.setPolygonMode(polygonMode);
            }

            // Setting the appearance on every render lets a change of textureIndex show without
            // rebuilding the mesh.
            mesh.setAppearance(0, appearance);
            applyTransform(meshTransform, model.currentFrame());
            graphics3D.render(mesh, meshTransform);
        }
    }

    /**
     * Copies the current frame's vertex, normal and texture data into 16-bit arrays, gives each
     * triangle its own three-index strip, loads any missing textures, and caches the mesh under
     * key 10.
     */
    private static void buildMesh(Model model) throws IOException {
        // VertexBuffer.
        VertexBuffer buffer = new VertexBuffer();
        {
            // Positions.
            VertexArray positionArray = new VertexArray(model.currentFrame().vertexCount, 3, 2);
            // Interleaved as x, y, z for each vertex.
            short[] positions = new short[model.currentFrame().vertexCount * 3];

            for (int i = 0; i < model.currentFrame().vertexCount; i++) {
                positions[3 * i + 0] = model.currentFrame().vertexX[i];
                positions[3 * i + 1] = model.currentFrame().vertexY[i];
                positions[3 * i + 2] = model.currentFrame().vertexZ[i];
            }
            positionArray.set(0, model.currentFrame().vertexCount, positions);

            // This scale equals 1/32760, so a stored 32760 becomes 1.0 and the short range covers
            // about -1 to 1 model units.
            float positionScale = 3.0525032e-05f;
            float[] bias = {0.0f, 0.0f, 0.0f};
            buffer.setPositions(positionArray, positionScale, bias);

            // Normals.
            {
                VertexArray normalArray = new VertexArray(model.currentFrame().normalCount, 3, 2);
                short[] normals = new short[model.currentFrame().normalCount * 3];

                for (int i = 0; i < model.currentFrame().normalCount; i++) {
                    normals[3 * i + 0] = model.currentFrame().normalX[i];
                    normals[3 * i + 1] = model.currentFrame().normalY[i];
                    normals[3 * i + 2] = model.currentFrame().normalZ[i];
                }
                normalArray.set(0, model.currentFrame().normalCount, normals);
                buffer.setNormals(normalArray);
            }

            // Texture coords.
            {
                VertexArray texArray = new VertexArray(model.currentFrame().texCoordCount, 2, 2);
                short[] texCoords = new short[model.currentFrame().texCoordCount * 2];

                for (int i = 0; i < model.currentFrame().texCoordCount; i++) {
                    // U and V are scaled by 32760, and V is flipped because M3G puts the texture
                    // origin at the image's top-left. Example: u 0.25 and v 0.75 both become 8190,
                    // and the 1/32760 scale turns them back into 0.25 and 0.25.
                    texCoords[2 * i + 0] = (short) (model.currentFrame().texU[i] * 32760.0f);
                    texCoords[2 * i + 1] = (short) ((1.0f - model.currentFrame().texV[i]) * 32760.0f);
                }
                texArray.set(0, model.currentFrame().texCoordCount, texCoords);
                buffer.setTexCoords(0, texArray, positionScale, bias);
            }
        }

        // Strips.
        {
            // Every three consecutive vertices form a strip of length 3, e.g. 12 vertices give 4
            // strips. Vertices beyond a multiple of 3 get no strip.
            int[] indices = new int[model.currentFrame().vertexCount];
            int[] stripLengths = new int[model.currentFrame().vertexCount / 3];
            for (int i = 0; i < model.currentFrame().vertexCount / 3; i++) {
                indices[3 * i + 0] = 3 * i + 0;
                indices[3 * i + 1] = 3 * i + 1;
                indices[3 * i + 2] = 3 * i + 2;
                stripLengths[i] = 3;
            }
            TriangleStripArray strips = new TriangleStripArray(indices, stripLengths);

            // Load textures.
            byte index = 0;
            // Loads each texture name of the frame that is not cached yet. The first failure logs
            // the name and stops loading the rest; the index only advances on success.
            while (index < model.currentFrame().textureNames.count) {
                String name = "";
                try {
                    // Load texture into cache, if needed.
                    String dir = (String) ModelTextures.directories.get(ModelTextures.directoryByQuality[Settings.activeQualityTexture][ModelTextures.modelTypes.indexOf(model.type)]);
                    name = (String) model.currentFrame().textureNames.names[index];

                    if (TextureCache.appearances.get(name) == null) {
                        Appearance newAppearance = new Appearance();
                        newAppearance.setMaterial(null);
                        Image image = Image.createImage(Midlet.openResource("/res/" + dir + "/" + name + ".png"));
                        // M3G Texture2D needs power-of-two image dimensions.
                        newAppearance.setTexture(0, new Texture2D(new Image2D(Image2D.RGBA, image)));
                        TextureCache.appearances.put(name, newAppearance);
                    }
                    ++index;
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log(name + ".png texture load failed");
                    break;
                }
            }

            // The mesh starts with the appearance of the current textureIndex, taken from the
            // cache filled just above.
            Appearance appearance = (Appearance) TextureCache.appearances.get(model.currentFrame().textureNames.names[model.currentFrame().textureIndex]);
            Mesh mesh = new Mesh(buffer, strips, appearance);
            model.currentFrame().meshes.put((byte) 10, mesh);
        }
    }

    private static void blendMorph(Model model, boolean morphPositions, boolean morphNormals, boolean morphTexCoords) throws IOException {
        // Reuses the base mesh's index buffer and appearance, so the base mesh must exist;
        // renderModel calls ensureMesh first.
        Mesh mesh = (Mesh) model.currentFrame().meshes.get((byte) 10);
        float positionScale = 3.0525032e-05f;
        float[] bias = {0.0f, 0.0f, 0.0f};
        VertexBuffer buffer = new VertexBuffer();
        float dx, dy, dz;

        // Positions.
        if (morphPositions) {
            VertexArray positionArray = new VertexArray(model.currentFrame().vertexCount, 3, 2);
            short[] positions = new short[model.currentFrame().vertexCount * 3];
            // Each coordinate is current + (next - current) * morphFactor, truncated to short; 100
            // and 200 at factor 0.25 give 125.
            for (int i = 0; i < model.currentFrame().vertexCount; i++) {
                dx = model.nextFrame().vertexX[i] - model.currentFrame().vertexX[i];
                positions[3 * i + 0] = (short) (model.currentFrame().vertexX[i] + (dx * model.morphFactor));
                dy = model.nextFrame().vertexY[i] - model.currentFrame().vertexY[i];
                positions[3 * i + 1] = (short) (model.currentFrame().vertexY[i] + (dy * model.morphFactor));
                dz = model.nextFrame().vertexZ[i] - model.currentFrame().vertexZ[i];
                positions[3 * i + 2] = (short) (model.currentFrame().vertexZ[i] + (dz * model.morphFactor));
            }
            positionArray.set(0, model.currentFrame().vertexCount, positions);
            buffer.setPositions(positionArray, positionScale, bias);
        } else {
            // renderModel always passes true here, so this branch is not reached from the code
            // shown.
            Logger.log("Morph vertices must be on.");
        }

        // Normals.
        if (morphNormals) {
            VertexArray normalArray = new VertexArray(model.currentFrame().normalCount, 3, 2);
            short[] normals = new short[model.currentFrame().normalCount * 3];
            for (int i = 0; i < model.currentFrame().normalCount; i++) {
                dx = model.nextFrame().normalX[i] - model.currentFrame().normalX[i];
                normals[3 * i + 0] = (short) (model.currentFrame().normalX[i] + (dx * model.morphFactor));
                dy = model.nextFrame().normalY[i] - model.currentFrame().normalY[i];
                normals[3 * i + 1] = (short) (model.currentFrame().normalY[i] + (dy * model.morphFactor));
                dz = model.nextFrame().normalZ[i] - model.currentFrame().normalZ[i];
                normals[3 * i + 2] = (short) (model.currentFrame().normalZ[i] + (dz * model.morphFactor));
            }
            normalArray.set(0, model.currentFrame().normalCount, normals);
            buffer.setNormals(normalArray);
        } else {
            // Unblended normals reuse the base mesh's normal array rather than a fresh copy.
            buffer.setNormals(mesh.getVertexBuffer().getNormals());
        }

        // Texture coords.
        if (morphTexCoords) {
            VertexArray texArray = new VertexArray(model.currentFrame().texCoordCount, 2, 2);
            short[] texCoords = new short[model.currentFrame().texCoordCount * 2];
            for (int i = 0; i < model.currentFrame().texCoordCount; i++) {
                dx = model.nextFrame().texU[i] - model.currentFrame().texU[i];
                texCoords[2 * i + 0] = (short) ((model.currentFrame().texU[i] + (dx * model.morphFactor)) * 32760.0f);
                dy = model.nextFrame().texV[i] - model.currentFrame().texV[i];
                texCoords[2 * i + 1] = (short) ((1.0f - (model.currentFrame().texV[i] + (dy * model.morphFactor))) * 32760.0f);
            }
            texArray.set(0, model.currentFrame().texCoordCount, texCoords);
            buffer.setTexCoords(0, texArray, positionScale, bias);
        } else {
            // Unblended texture coordinates likewise reuse the base mesh's texture coordinate
            // array.
            buffer.setTexCoords(0, mesh.getVertexBuffer().getTexCoords(0, bias), positionScale, bias);
        }

        Mesh blended = new Mesh(buffer, mesh.getIndexBuffer(0), mesh.getAppearance(0));
        // Stored under the next frame's id, where renderModel reads it back immediately.
        model.currentFrame().morphMeshes.put(model.nextFrame().id, blended);
    }
}
