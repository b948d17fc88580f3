// Stand-in for Minecraft's AABB: a box in the world.
package net.minecraft.world.phys;

public record AABB(Vec3 min, Vec3 max) {
    public static AABB m_165882_(Vec3 center, double xSize, double ySize, double zSize) {
        return new AABB(new Vec3(center.f_82479_ - xSize / 2, center.f_82480_ - ySize / 2, center.f_82481_ - zSize / 2),
                new Vec3(center.f_82479_ + xSize / 2, center.f_82480_ + ySize / 2, center.f_82481_ + zSize / 2));
    }

    public boolean contains(Vec3 p) {
        // Inclusive on both faces, while Minecraft's AABB excludes the max faces.
        return p.f_82479_ >= min.f_82479_ && p.f_82479_ <= max.f_82479_ && p.f_82480_ >= min.f_82480_
                && p.f_82480_ <= max.f_82480_ && p.f_82481_ >= min.f_82481_ && p.f_82481_ <= max.f_82481_;
    }
}
