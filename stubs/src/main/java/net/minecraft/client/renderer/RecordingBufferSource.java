// Stand-in for the game's buffer source during a render pass: records the vertices drawn, per render type.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class RecordingBufferSource implements MultiBufferSource {
    /** One finished vertex: position already transformed by the pose matrix it was given with. */
    public record Vertex(Vector3f position, float r, float g, float b, float a, float u, float v, int light, Vector3f normal) {
    }

    private final Map<RenderType, List<Vertex>> vertices = new LinkedHashMap<>();

    @Override
    public VertexConsumer m_6299_(RenderType type) {
        return new Recorder(vertices.computeIfAbsent(type, t -> new ArrayList<>()));
    }

    public List<Vertex> vertices(RenderType type) {
        return vertices.getOrDefault(type, List.of());
    }

    public List<Vertex> allVertices() {
        List<Vertex> all = new ArrayList<>();
        vertices.values().forEach(all::addAll);
        return all;
    }

    private static final class Recorder implements VertexConsumer {
        private final List<Vertex> out;
        private Vector3f position;
        private float r = 1, g = 1, b = 1, a = 1, u, v;
        private int light;
        private Vector3f normal = new Vector3f();

        Recorder(List<Vertex> out) {
            this.out = out;
        }

        @Override
        public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
            position = pose.transformPosition(new Vector3f(x, y, z));
            return this;
        }

        @Override
        public VertexConsumer m_85950_(float r, float g, float b, float a) {
            this.r = r;
            this.g = g;
            this.b = b;
            this.a = a;
            return this;
        }

        @Override
        public VertexConsumer m_7421_(float u, float v) {
            this.u = u;
            this.v = v;
            return this;
        }

        @Override
        public VertexConsumer m_85969_(int packedLight) {
            this.light = packedLight;
            return this;
        }

        @Override
        public VertexConsumer m_5601_(float nx, float ny, float nz) {
            this.normal = new Vector3f(nx, ny, nz);
            return this;
        }

        @Override
        public void m_5752_() {
            // Colour, UV, light and normal carry over to the next vertex from this Recorder. Only
            // the position is cleared, and a vertex ended without one is recorded at the origin.
            out.add(new Vertex(position == null ? new Vector3f() : position, r, g, b, a, u, v, light, normal));
            position = null;
        }
    }
}
