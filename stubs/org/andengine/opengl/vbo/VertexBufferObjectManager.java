// Stand-in for the 2D engine's renderer (no registry serves it): nothing is drawn, so it holds nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
