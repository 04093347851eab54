/*
 * Shared part of a device's init request: a display name, a resolution and two RExtenderAbility
 * entries giving the highest and lowest decoding capability. Instances come either empty, to be
 * filled by setters, or from the four-argument constructor; RExtenderInit nests one of these as
 * its options.
 */
package org.fenratia.huijian.hd.basemodule.entry.initialize.request;

import org.fenratia.huijian.hd.basemodule.entry.IBaseEntry;

/**
 * 不同的设备公用部分
 */
public class RExtenderOptions extends IBaseEntry {
    /**
     * 分辨率
     */
    private RResolution resolution;
    /**
     * 最大能力
     */
    private RExtenderAbility max_ability;
    /**
     * 最小能力
     */
    private RExtenderAbility min_ability;
    /**
     * 设备名称
     */
    private String name;

    public RExtenderOptions() {
    }

    /**
     * Parameter order differs from field order: name comes first, then resolution, maximum and
     * minimum ability; swapping the two ability arguments compiles without error because they
     * share a type.
     */
    public RExtenderOptions(String name, RResolution resolution, RExtenderAbility max_ability, RExtenderAbility min_ability) {
        this.name = name;
        this.resolution = resolution;
        this.max_ability = max_ability;
        this.min_ability = min_ability;
    }

    public RResolution getResolution() {
        return resolution;
    }

    public void setResolution(RResolution resolution) {
        this.resolution = resolution;
    }

    public RExtenderAbility getMax_ability() {
        return max_ability;
    }

    public void setMax_ability(RExtenderAbility max_ability) {
        this.max_ability = max_ability;
    }

    public RExtenderAbility getMin_ability() {
        return min_ability;
    }

    public void setMin_ability(RExtenderAbility min_ability) {
        this.min_ability = min_ability;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "RExtenderOptions{" +
                "name='" + name + '\'' +
                ", resolution=" + resolution +
                ", max_ability=" + max_ability +
                ", min_ability=" + min_ability +
                '}';
    }
}
