// Stand-in for Mojang's com.mojang.blaze3d.vertex.VertexConsumer (plain version for running the mod off-game).
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

/** Builds one vertex at a time: position first, then its attributes, then m_5752_ ends it. */
public interface VertexConsumer {
    VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z);

    VertexConsumer m_85950_(float r, float g, float b, float a);

    VertexConsumer m_7421_(float u, float v);

    VertexConsumer m_85969_(int packedLight);

    VertexConsumer m_5601_(float nx, float ny, float nz);

    void m_5752_();
}
