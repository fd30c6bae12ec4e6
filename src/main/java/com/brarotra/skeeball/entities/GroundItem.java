/*
 * Loads the scenery meshes, registers the ground mesh as physics terrain and lets the player cycle
 * through three texture sets, saving the choice in configuration. render draws the base, track and
 * web. The ground mesh is only given to the physics manager as terrain, and the board mesh is
 * drawn by Board.
 */
package com.brarotra.skeeball.entities;

import com.brarotra.framework.ConfigurationManager;
import com.brarotra.framework.Skeleton.AbstractRenderable;
import com.brarotra.framework.graphics.Renderable;
import com.brarotra.framework.physics.PhysicsManager;
import com.brarotra.ndk.mesh.Mesh;
import com.brarotra.skeeball.R;

import javax.microedition.khronos.opengles.GL10;

public class GroundItem extends AbstractRenderable
{
    private static final String Index_CONFIG = "Ground_Index";

    public static int textureIndex;
    /**
     * Each row is one texture set in the order track, model, web, board, which selectTexture
     * relies on; the last two sets share web2.
     */
    public static int[][] modelResIds =
    {
        {
            R.drawable.tracktexture,
            R.drawable.model,
            R.drawable.web,
            R.drawable.board,
        },
        {
            R.drawable.tracktexture2,
            R.drawable.model2,
            R.drawable.web2,
            R.drawable.board2,
        },
        {
            R.drawable.tracktexture3,
            R.drawable.model3,
            R.drawable.web2,
            R.drawable.board3,
        },
    };

    public static final Mesh groundMesh;
    public static final Mesh trackMesh;
    public static final Mesh modelMesh;
    public static final Mesh webMesh;
    public static final Mesh boardMesh;
    static
    {
        final float g_groundSize = 0.8f;

        groundMesh = new Mesh();
        // This mesh is given to physics as terrain and is never drawn here, so its texture is not
        // used in this code.
        groundMesh.initiate(R.raw.ground, R.drawable.ball0, g_groundSize);

        trackMesh = new Mesh();
        trackMesh.initiate(R.raw.justtrack, R.drawable.tracktexture, g_groundSize);

        modelMesh = new Mesh();
        modelMesh.initiate(R.raw.justbase, R.drawable.model, g_groundSize);

        webMesh = new Mesh();
        webMesh.initiate(R.raw.justweb, R.drawable.web, g_groundSize);

        boardMesh = new Mesh();
        boardMesh.initiate(R.raw.justscoreboard, R.drawable.board, g_groundSize);

        // Restores the saved set; no bounds check is made, so the stored value must be 0 to 2.
        selectTexture(ConfigurationManager.getInstance().getInt(Index_CONFIG, 0));
    }

    public static void nextTextures()
    {
        // Steps through the sets and wraps, so 2 becomes 0.
        selectTexture((textureIndex + 1) % modelResIds.length);
    }

    public static void selectTexture(int index)
    {
        textureIndex = index;
        int[] resIds = modelResIds[textureIndex];
        trackMesh.setTextureResId(resIds[0]);
        modelMesh.setTextureResId(resIds[1]);
        webMesh.setTextureResId(resIds[2]);
        boardMesh.setTextureResId(resIds[3]);
        // The score text shares the board texture so its digits match the board style.
        Board.textBuilder.setTextureResId(resIds[3]);

        ConfigurationManager.getInstance().putInt(Index_CONFIG, textureIndex);
    }

    final static public GroundItem instance = new GroundItem();

    private GroundItem()
    {
        // Terrain is registered when the singleton is created, which happens during static
        // initialization.
        PhysicsManager.instance.setTerrainMesh(groundMesh);

        setPriority(Renderable.PRIORITY.LOW);
    }

    @Override
    public void render(GL10 gl, float elapsedTime)
    {
        modelMesh.bindTexture();
        modelMesh.render();

        trackMesh.bindTexture();
        trackMesh.render();

        webMesh.bindTexture();
        webMesh.render();
    }
}
